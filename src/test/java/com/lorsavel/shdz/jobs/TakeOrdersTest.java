/*
 * Drives the worker's waiting-order list and order acceptance on Robolectric. A WorkerFlows
 * customer creates paid orders at numbered hospitals, and the worker's position is fed through the
 * shdz.location system property. Because that property is JVM-wide, it is set before Users.worker
 * signs in, and the @After method clears it so the next test starts with no location. Each test
 * instance gets a fresh number through the mobile field.
 */
package com.lorsavel.shdz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.ui.activity.OrderDetailActivity;
import com.lorsavel.shdz.ui.activity.worker.ReceiverSuccessActivity;
import com.lorsavel.shdz.ui.activity.worker.WorkerMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.server.Backend;

/** A worker finds orders waiting to be accepted and accepts one. */
@RunWith(RobolectricTestRunner.class)
public class TakeOrdersTest {

    /**
     * Set once per test method, since JUnit builds a new instance for each one.
     */
    private final String mobile = Users.newMobile();

    @After
    public void noLocation() {
        // Clears the position so that a test setting none, such as the no-location one, is not
        // affected by an earlier test.
        System.clearProperty("shdz.location");
    }

    /**
     * The waiting list by distance, a page at a time (a failed page asked again), by hospital
     * name, refreshed; the unread dot.
     */
    @Test
    public void waitingOrders() {
        WorkerFlows.Customer customer = WorkerFlows.customer();
        int far = customer.paidOrder(42, 7);
        List<Integer> near = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            // Each near order is inserted at the front, so near holds the eleven ids newest first,
            // the order the list shows for orders at the same hospital.
            near.add(0, customer.paidOrder(41, 1));
        }
        // 556 m north of 广州市第一人民医院 (41), 2.6 km from 广州市口腔医院 (42).
        System.setProperty("shdz.location", "23.1350,113.2700,广州市,440100");
        Device device = Users.worker(mobile);

        // The first page holds ten rows, all of them near orders. The eleventh near order and the
        // far one arrive only with the next page.
        assertEquals(near.subList(0, 10), WorkerFlows.waitingIds(device));
        assertEquals("距离：556m", text(WorkerFlows.waitingRow(device, near.get(0)), R.id.distance));
        // A first load-more with the network down fails, and the next one asks for the same page
        // again, so no order is skipped.
        MineFlows.loadMoreOffline(device, R.id.list, R.id.smart_refresh);
        MineFlows.loadMore(device, R.id.list, R.id.smart_refresh);
        List<Integer> ids = WorkerFlows.waitingIds(device);
        assertEquals(near, ids.subList(0, 11));
        assertTrue(ids.contains(far));
        assertEquals("距离：2km", text(WorkerFlows.waitingRow(device, far), R.id.distance));

        // Typing filters the list by hospital name, and clearing with R.id.delete brings back the
        // first page.
        device.type(R.id.search, "口腔");
        assertTrue(WorkerFlows.waitingIds(device).contains(far));
        assertFalse(WorkerFlows.waitingIds(device).contains(near.get(0)));
        device.click(R.id.delete);
        assertEquals(near.subList(0, 10), WorkerFlows.waitingIds(device));

        int newest = customer.paidOrder(41, 1);
        // A pull-to-refresh reloads from the first page, which puts the newest order on top.
        MineFlows.pull(device, R.id.smart_refresh, true);
        assertEquals(newest, (int) WorkerFlows.waitingIds(device).get(0));

        assertEquals(View.GONE, device.find(R.id.tv_dot).getVisibility());
        // A new message for the worker turns the dot on once the home tab is opened again.
        Device.backend().addMessage(Backend.WORKER, mobile, "审核通知", "您的资料已审核通过");
        device.click(R.id.mine_layout).click(R.id.home_layout);
        assertEquals(View.VISIBLE, device.find(R.id.tv_dot).getVisibility());
    }

    /** Without a location fix the waiting list still loads. */
    @Test
    public void waitingOrdersWithoutLocation() {
        WorkerFlows.customer().paidOrder(61, 1);
        assertFalse(WorkerFlows.waiting(Users.worker(mobile)).isEmpty());
    }

    /** A worker signed in near hospital 71 opens the waiting order there. */
    private Device openWaiting(int order) {
        // Set before Users.worker, so the location is in place when the list first loads.
        System.setProperty("shdz.location", WorkerFlows.AT_HOSPITAL_71);
        Device device = Users.worker(mobile);
        device.click(WorkerFlows.waitingRow(device, order)).current(OrderDetailActivity.class);
        return device;
    }

    /** The worker accepts a waiting order and finds it among their own orders. */
    @Test
    public void acceptOrder() {
        int order = WorkerFlows.customer().paidOrder(71, 1);
        Device device = openWaiting(order);
        device.findText("用户姓名：" + Device.backend().order(order).memberName);
        device.findText("用户性别：女");
        device.clickText("确认接单").current(ReceiverSuccessActivity.class);
        assertEquals("¥58.0", ((TextView) device.find(R.id.price)).getText().toString());
        assertEquals(3, Device.backend().orderStatus(order));
        assertEquals(Device.backend().account(Backend.WORKER, mobile).id, Device.backend().order(order).workerId);

        device.click(R.id.look_order).current(WorkerMainActivity.class);
        assertEquals("已接单", WorkerFlows.ownOrders(device).get(order));
        device.click(R.id.home_layout);
        assertFalse(WorkerFlows.waitingIds(device).contains(order));
    }

    /** An order another worker accepted meanwhile is refused and stays theirs; a search that matches nothing shows none. */
    @Test
    public void takenOrderAndEmptySearch() {
        int order = WorkerFlows.customer().paidOrder(71, 1);
        Device device = openWaiting(order);
        // Another worker accepts the order after this detail screen is already open, so this
        // worker's tap hits an order already taken.
        OrderFlows.accept(order);
        device.clickText("确认接单").current(OrderDetailActivity.class);
        assertEquals("该订单已被接单", device.toast());
        assertNotEquals(Device.backend().account(Backend.WORKER, mobile).id, Device.backend().order(order).workerId);
        // The worker's own-orders tab is empty, because the refused order never became theirs.
        assertTrue(WorkerFlows.ownOrders(MineFlows.back(device).click(R.id.order_layout)).isEmpty());

        // A query that matches no hospital empties the list and shows the empty-list text.
        device.click(R.id.home_layout).type(R.id.search, "没有这家医院");
        assertTrue(WorkerFlows.waiting(device).isEmpty());
        device.findText("暂无订单");
    }

    /**
     * Reads the text of one TextView inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
