package com.lorsavel.shdz.jobs;

import static com.lorsavel.shdz.jobs.OrderFlows.orderList;
import static com.lorsavel.shdz.jobs.OrderFlows.orderTab;
import static com.lorsavel.shdz.jobs.OrderFlows.row;
import static com.lorsavel.shdz.jobs.OrderFlows.statuses;
import static com.lorsavel.shdz.jobs.OrderFlows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsavel.common.util.MD5Utils;
import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.bean.OrderBean;
import com.lorsavel.shdz.ui.activity.CommentActivity;
import com.lorsavel.shdz.ui.activity.CommentSuccessActivity;
import com.lorsavel.shdz.ui.activity.LookCommentActivity;
import com.lorsavel.shdz.ui.activity.MainActivity;
import com.lorsavel.shdz.ui.activity.OrderDetailActivity;
import com.lorsavel.shdz.ui.fragment.OrderListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import stub.server.Backend;
import stub.server.Model;

/** A customer's orders after placing them, from MainActivity's order tab. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    private final String mobile = Users.newMobile();
    private Device device;

    /** A customer with 1000 in the balance and one order placed and paid on the screens. */
    private Model.Order paidOrder() {
        device = Users.customer(mobile);
        Device.backend().setBalance(Backend.CUSTOMER, mobile, 1000);
        return OrderFlows.placeAndPay(device, mobile);
    }

    /** The first order of the tab, opened. */
    private Device open(String tab) {
        orderTab(device, tab).click(orderList(device).getChildAt(0)).current(OrderDetailActivity.class);
        return device;
    }

    private double balance() {
        return Device.backend().balance(Backend.CUSTOMER, mobile);
    }

    private List<Integer> listed() {
        List<Integer> statuses = new ArrayList<>();
        for (OrderBean order : ((OrderListFragment.OrderListAdapter) orderList(device).getAdapter()).getData()) {
            statuses.add(order.getStatus());
        }
        return statuses;
    }

    /** On the detail of an ended order: 评价, tags, stars and text on CommentActivity, sent. */
    private void evaluate() {
        device.clickText("评价").current(CommentActivity.class);
        device.click(row(device, "准时守约")).click(row(device, "耐心周到"));
        View stars = device.find(R.id.rating_bar);
        OrderFlows.tap(device, stars, stars.getWidth() * 3.5f / 5, stars.getHeight() / 2f);
        device.type(R.id.edit, "很细心").click(R.id.commit_comment);
    }

    /**
     * The all-orders tab lists the orders page by page with their labels (a load-more that
     * failed is asked for again); a tap opens the detail; the tab bar's refresh shows page 1 again.
     */
    @Test
    public void listAndOpenOrders() {
        device = Users.customer(mobile);
        for (int i = 0; i < 11; i++) {
            OrderFlows.placeOrder(device, mobile);
            device.click(R.id.close);
        }
        orderTab(device, "全部");
        RecyclerView list = orderList(device);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        Device.backend().setOffline(true);
        try {
            OrderFlows.drag(device.follow(), (View) list.getParent(), -300);
        } finally {
            Device.backend().setOffline(false);
        }
        OrderFlows.drag(device.follow(), (View) list.getParent(), -300);
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(statuses(device).stream().allMatch("待支付"::equals));

        list.scrollToPosition(10);
        device.follow().click(list.getChildAt(list.getChildCount() - 1)).current(OrderDetailActivity.class);
        assertEquals(Device.backend().orders(Backend.CUSTOMER, mobile).get(0).orderNo, text(device, R.id.order_num));
        assertEquals("待支付", text(device, R.id.status_text));
        assertEquals("西安市中心医院", text(device, R.id.order_hospital));
        assertEquals("去支付  ￥58.0", text(device, R.id.cancel));
        LocalBroadcastManager.getInstance(device.current()).sendBroadcast(new Intent("clickTabBarRefresh"));
        device.follow();
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** A paid order (status 2) is cancelled without a fee; the total goes back to the balance. */
    @Test
    public void cancelOrder() {
        Model.Order order = paidOrder();
        open("全部").clickText("取消订单").findText("是否取消该订单?");
        device.clickText("确定").current(MainActivity.class);
        assertEquals("取消成功", device.toast());
        assertEquals(-1, Device.backend().order(order.id).status);
        assertEquals(1000.0, balance(), 0);
    }

    /** The masked number for the stored mobile, then for a typed one, opens the dialer. */
    @Test
    public void callThroughMaskedNumber() {
        Model.Order order = paidOrder();
        OrderFlows.accept(order.id);
        open("已接单").click(R.id.call).findText(mobile);
        device.clickText("立即呼叫（加密）");
        device.click(R.id.update_num).type(R.id.edit_num, "13700137000").clickText("立即呼叫（加密）");
        assertEquals(2, device.external.size());
        for (Intent dial : device.external) {
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertTrue(dial.getData().getSchemeSpecificPart().matches("170\\d{8}"));
        }
    }

    /** An ended order evaluated with tags, stars and text; CommentSuccessActivity; status 6. */
    @Test
    public void evaluateOrder() {
        Model.Order order = paidOrder();
        OrderFlows.serve(order.id);
        open("待评价");
        evaluate();
        device.current(CommentSuccessActivity.class);
        Model.Order evaluated = Device.backend().order(order.id);
        assertEquals(6, evaluated.status);
        assertEquals(List.of("准时守约", "耐心周到"), evaluated.evaluation.tags);
        assertEquals(4, evaluated.evaluation.score);
        assertEquals("很细心", evaluated.evaluation.content);
    }

    /** The evaluation sent through the app, read back on LookCommentActivity. */
    @Test
    public void viewEvaluation() {
        Model.Order order = paidOrder();
        OrderFlows.serve(order.id);
        open("待评价");
        evaluate();
        device.click(R.id.back);
        open("全部").clickText("查看评价").current(LookCommentActivity.class);
        device.findText("准时守约");
        device.findText("耐心周到");
        assertEquals("很细心", text(device, R.id.edit));
        assertEquals(4f, (float) ReflectionHelpers.getField(device.find(R.id.rating_bar), "star"), 0);
    }

    /**
     * A tip from the balance with the pay password ("打赏成功"), then through Alipay (unpaid).
     * The password is not in a URL: the stand-in's log, as a server's, holds each request's URL.
     */
    @Test
    public void tipTheWorker() {
        Model.Order order = paidOrder();
        OrderFlows.serve(order.id);
        open("待评价").click(R.id.reward).click(row(device, "¥10.0")).click(R.id.confirm);
        assertEquals("10.0", text(device, R.id.price));
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            OrderFlows.payWithBalance(device, mobile);
        } finally {
            System.setOut(out);
        }
        assertEquals("打赏成功", device.toast());
        assertTrue(log.toString().contains("reward/balancePay"));
        assertFalse(log.toString().contains(MD5Utils.toMD5(OrderFlows.PAY_PASSWORD)));
        assertEquals(932.0, balance(), 0);

        device.click(R.id.reward).click(row(device, "¥5.0")).click(R.id.confirm);
        device.click(R.id.alipay_check).clickText("确认支付");
        device.waitFor(() -> "支付失败".equals(device.toast()));
        assertEquals(932.0, balance(), 0);
        device.current(OrderDetailActivity.class);
    }

    /** Each tab lists only its status (paid, status 2, and evaluated, 6, only under 全部), with its label. */
    @Test
    public void tabStatusFilter() {
        device = Users.customer(mobile);
        for (int status = 1; status <= 6; status++) {
            Device.backend().setOrderStatus(OrderFlows.placeOrder(device, mobile).id, status);
            device.click(R.id.close);
        }
        orderTab(device, "全部");
        assertEquals(List.of(6, 5, 4, 3, 2, 1), listed());
        String[] tabs = {"待支付", "已接单", "服务中", "待评价"};
        int[] shown = {1, 3, 4, 5};
        for (int i = 0; i < tabs.length; i++) {
            orderTab(device, tabs[i]);
            assertEquals(List.of(shown[i]), listed());
            assertEquals(List.of(tabs[i]), statuses(device));
        }
    }

    /** Cancelling an accepted order (status 3) costs the stand-in's fee, shown in the dialog and kept. */
    @Test
    public void cancelFeeRule() {
        Model.Order order = paidOrder();
        Device.backend().setOrderStatus(order.id, 3);
        open("已接单").clickText("取消订单").findText("是否取消该订单,若取消需支付11.6元费用？");
        device.clickText("确定");
        assertEquals("取消成功", device.toast());
        assertEquals(-1, Device.backend().order(order.id).status);
        assertEquals(988.4, balance(), 0);
    }

    /** An evaluation needs a tag; a tip with a wrong pay password is refused and charges nothing. */
    @Test
    public void evaluationWithoutTagAndTipWithWrongPassword() {
        Model.Order order = paidOrder();
        OrderFlows.serve(order.id);
        open("待评价").click(R.id.reward).click(row(device, "¥5.0")).click(R.id.confirm);
        device.clickText("确认支付");
        OrderFlows.enterPassword(device, "000000").findText("支付密码错误");
        assertEquals(942.0, balance(), 0);

        device.clickText("×").clickText("评价").type(R.id.edit, "不错").click(R.id.commit_comment);
        assertEquals("请选择服务信息", device.toast());
        device.current(CommentActivity.class);
        assertEquals(5, Device.backend().order(order.id).status);
        assertNull(Device.backend().order(order.id).evaluation);
    }
}
