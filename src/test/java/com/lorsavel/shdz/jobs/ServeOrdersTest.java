package com.lorsavel.shdz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.ui.activity.LookCommentActivity;
import com.lorsavel.shdz.ui.activity.OrderDetailActivity;
import com.lorsavel.shdz.ui.activity.worker.WorkerMainActivity;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Backend;

/** A worker serves the orders they accepted: start and end of service, their orders tab, the masked call, the customer's evaluation. */
@RunWith(RobolectricTestRunner.class)
public class ServeOrdersTest {

    private final WorkerFlows.Customer customer = WorkerFlows.customer();
    private final String mobile = Users.newMobile();

    @After
    public void noLocation() {
        System.clearProperty("shdz.location");
    }

    /** The worker, signed in near hospital 71, has accepted the given new orders there. */
    private Device accepted(int... orders) {
        System.setProperty("shdz.location", WorkerFlows.AT_HOSPITAL_71);
        Device device = Users.worker(mobile);
        for (int order : orders) {
            WorkerFlows.accept(device.click(R.id.home_layout), order);
        }
        return device;
    }

    /** Start service after the confirm dialog; the customer sees the order under 服务中. */
    @Test
    public void startService() {
        int order = customer.paidOrder(71, 1);
        Device device = accepted(order);
        device.clickText("已接单");
        WorkerFlows.openOwn(device, order).clickText("开始服务");
        device.findText("是否确认开始服务？");
        device.clickText("确定").current(WorkerMainActivity.class);
        assertEquals(4, Device.backend().orderStatus(order));
        assertTrue(customer.orderIds(4).contains(order));
    }

    /** End service after the confirm dialog; the customer sees the order under 待评价. */
    @Test
    public void endService() {
        int order = customer.paidOrder(71, 1);
        Device device = WorkerFlows.confirm(accepted(order), "已接单", order, "开始服务");
        device.clickText("服务中");
        WorkerFlows.openOwn(device, order).clickText("结束服务");
        device.findText("是否确认结束服务？");
        device.clickText("确定").current(WorkerMainActivity.class);
        assertEquals(5, Device.backend().orderStatus(order));
        assertTrue(customer.orderIds(5).contains(order));
        assertEquals("已完成", WorkerFlows.ownOrders(device).get(order));
    }

    /** The worker's orders tab: only the orders they accepted, with the worker's labels, by page. */
    @Test
    public void ownOrders() {
        int accepted = customer.paidOrder(71, 1);
        int started = customer.paidOrder(71, 1);
        int waiting = customer.paidOrder(71, 1);
        Device device = WorkerFlows.confirm(accepted(accepted, started), "已接单", started, "开始服务");
        Map<Integer, String> all = WorkerFlows.ownOrders(device.clickText("全部"));
        assertEquals("服务中", all.get(started));
        assertEquals("已接单", all.get(accepted));
        assertEquals(2, all.size());
        assertEquals(Collections.singleton(accepted), WorkerFlows.ownOrders(device.clickText("已接单")).keySet());
        assertEquals(Collections.singleton(started), WorkerFlows.ownOrders(device.clickText("服务中")).keySet());
        assertTrue(WorkerFlows.ownOrders(device.clickText("待支付")).isEmpty());
    }

    /** The worker calls the customer through a masked number. */
    @Test
    public void maskedCall() {
        int order = customer.paidOrder(71, 1);
        Device device = accepted(order).clickText("已接单");
        WorkerFlows.openOwn(device, order).click(R.id.call);
        assertEquals(mobile, ((TextView) device.find(R.id.call_num)).getText().toString());
        device.click(R.id.call);
        Intent dial = device.external.get(device.external.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getDataString(), dial.getDataString().matches("tel:170\\d{8}"));
    }

    /** The masked call for a worker let in from review, who has not opened the Mine tab: the call dialog opens. */
    @Test
    public void callAfterReview() {
        int order = customer.paidOrder(71, 1);
        System.setProperty("shdz.location", WorkerFlows.AT_HOSPITAL_71);
        Users.registerWorker(mobile);
        Device device = Users.signIn(Device.launch().click(R.id.ignore).click(R.id.worker), mobile, Users.PASSWORD);
        Device.backend().approveWorker(mobile);
        device.click(R.id.re_cer).current(WorkerMainActivity.class);
        WorkerFlows.accept(device, order).clickText("已接单");
        WorkerFlows.openOwn(device, order).click(R.id.call);
        assertTrue(device.find(R.id.call_num).isShown());
    }

    /** The worker reads the customer's evaluation of an ended order. */
    @Test
    public void lookEvaluation() {
        int order = customer.paidOrder(71, 1);
        Device device = WorkerFlows.confirm(accepted(order), "已接单", order, "开始服务");
        WorkerFlows.confirm(device, "服务中", order, "结束服务");
        customer.evaluate(order, "准时守约", 4, "很准时");
        device.click(R.id.home_layout).click(R.id.order_layout);
        assertEquals("已评价", WorkerFlows.ownOrders(device).get(order));
        WorkerFlows.openOwn(device, order).clickText("查看评价").current(LookCommentActivity.class);
        device.findText("用户性别：女");
        device.findText("准时守约");
        assertEquals("很准时", ((TextView) device.find(R.id.edit)).getText().toString());
    }

    /** Start on an order the customer cancelled meanwhile, end on one the operator closed: refused, nothing moves. */
    @Test
    public void startOrEndInWrongStatus() {
        int cancelled = customer.paidOrder(71, 1);
        int closed = customer.paidOrder(71, 1);
        Device device = WorkerFlows.confirm(accepted(cancelled, closed), "已接单", closed, "开始服务");

        device.clickText("已接单");
        WorkerFlows.openOwn(device, cancelled);
        customer.cancel(cancelled);
        device.clickText("开始服务").clickText("确定").current(OrderDetailActivity.class);
        assertEquals("当前订单状态无法开始服务", device.toast());
        assertEquals(-1, Device.backend().orderStatus(cancelled));

        MineFlows.back(device).clickText("服务中");
        WorkerFlows.openOwn(device, closed);
        Device.backend().setOrderStatus(closed, 0);
        device.clickText("结束服务").clickText("确定").current(OrderDetailActivity.class);
        assertEquals("当前订单状态无法结束服务", device.toast());
        assertEquals(0, Device.backend().orderStatus(closed));
        assertEquals(0, Device.backend().balance(Backend.WORKER, mobile), 0);
    }
}
