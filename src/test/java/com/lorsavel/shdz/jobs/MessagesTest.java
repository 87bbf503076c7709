package com.lorsavel.shdz.jobs;

import static com.lorsavel.shdz.jobs.MineFlows.back;
import static com.lorsavel.shdz.jobs.MineFlows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stub.server.Backend.CUSTOMER;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.ui.activity.FeedBackActivity;
import com.lorsavel.shdz.ui.activity.MainActivity;
import com.lorsavel.shdz.ui.activity.MessageDetailActivity;
import com.lorsavel.shdz.ui.activity.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The operator's messages (home tab) and the user's feedback to the operator (Mine tab). */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /** The unread dot, the list page by page, a tap marks read and opens the detail, 全部删除 empties the list. */
    @Test
    public void messages() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        for (int i = 1; i <= 12; i++) {
            Device.backend().addMessage(CUSTOMER, mobile, "通知" + i, "内容" + i);
        }
        device.click(R.id.mine_layout).click(R.id.home_layout);
        assertTrue(MineFlows.shown(device, R.id.tv_dot).isShown());
        device.click(R.id.news_layout).current(NewsActivity.class);
        RecyclerView list = device.find(R.id.list);
        assertEquals(10, list.getAdapter().getItemCount());
        MineFlows.loadMore(device, R.id.list, R.id.smart_refresh);
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        device.follow().click(OrderFlows.row(device, "通知12")).current(MessageDetailActivity.class);
        assertEquals("内容12", text(device, R.id.content));
        assertEquals(1, Device.backend().messages(CUSTOMER, mobile).get(11).read);

        back(device).clickText("全部删除").findText("是否删除全部消息");
        device.clickText("确定");
        assertEquals("删除成功", device.toast());
        device.findText("暂无数据");
        assertTrue(Device.backend().messages(CUSTOMER, mobile).isEmpty());
        back(device).current(MainActivity.class);
        assertFalse(MineFlows.shown(device, R.id.tv_dot).isShown());
    }

    /** The message list with the network down at a pull: the page that failed comes with the next pull. */
    @Test
    public void failedPageComesNext() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        for (int i = 1; i <= 12; i++) {
            Device.backend().addMessage(CUSTOMER, mobile, "通知" + i, "内容" + i);
        }
        device.click(R.id.news_layout);
        RecyclerView list = device.find(R.id.list);
        MineFlows.loadMoreOffline(device, R.id.list, R.id.smart_refresh);
        assertEquals(10, list.getAdapter().getItemCount());
        MineFlows.loadMore(device, R.id.list, R.id.smart_refresh);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /** FeedBackActivity's counter follows the text; the stand-in stores it. */
    @Test
    public void feedback() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        device.click(R.id.mine_layout).click(R.id.feedback_layout).type(R.id.edit, "预约流程很顺畅");
        assertEquals("7/500", text(device, R.id.edit_count));
        device.click(R.id.commit).current(MainActivity.class);
        assertEquals("提交成功，感谢您的反馈", device.toast());
        assertEquals("预约流程很顺畅", Device.backend().feedback(CUSTOMER, mobile).get(0).content);
    }

    /** The rules of feedback and messages: an empty feedback is refused; 全部删除 with no messages only says so. */
    @Test
    public void emptyFeedbackAndNoMessages() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        device.click(R.id.mine_layout).click(R.id.feedback_layout).click(R.id.commit).current(FeedBackActivity.class);
        assertEquals("请填写反馈内容", device.toast());
        assertTrue(Device.backend().feedback(CUSTOMER, mobile).isEmpty());

        back(device).click(R.id.home_layout).click(R.id.news_layout).clickText("全部删除");
        assertEquals("暂无消息", device.toast());
        assertNull(device.dialog());
    }
}
