package com.lorsavel.shdz.jobs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorsavel.common.util.MD5Utils;
import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.bean.OrderBean;
import com.lorsavel.shdz.bean.WillServiceAcceptOrder;
import com.lorsavel.shdz.ui.activity.OrderDetailActivity;
import com.lorsavel.shdz.ui.activity.worker.ReceiverSuccessActivity;
import com.lorsavel.shdz.ui.activity.worker.WorkerMainActivity;
import com.lorsavel.shdz.ui.fragment.OrderListFragment;
import com.lorsavel.shdz.ui.fragment.worker.ReceiveOrdersFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.Backend;

/**
 * For the worker's jobs: the customers' part, done from another phone over the stand-in's routes
 * with the bodies the app sends (sign-up, a patient, a pay password after an smsType 5 check,
 * orders placed as ChooseServiceActivity places them and paid from the balance), and the worker's
 * steps on the waiting list and the orders tab.
 */
final class WorkerFlows {

    /** Where the worker's location fix puts them: at 武汉市中心医院 (hospital 71). */
    static final String AT_HOSPITAL_71 = "30.5900,114.3000,武汉市,420100";

    private WorkerFlows() {
    }

    /** A customer signed in on another phone. */
    static final class Customer {
        final String mobile;
        final String token;
        final int patientId;

        private Customer(String mobile) {
            this.mobile = mobile;
            token = Phone.ok(Phone.register(Backend.CUSTOMER, mobile, "mobile", mobile, "name", "顾客" + mobile.substring(7),
                    "password", MD5Utils.toMD5(Users.PASSWORD), "sex", "1", "deviseType", "1", "devise", "another-phone"))
                    .get("data").getAsString();
            // The ID number makes the patient a woman.
            patientId = MineFlows.patient(token, "病人" + mobile.substring(7), mobile, "610102199001011242");
            MineFlows.payPassword(Backend.CUSTOMER, token, mobile);
            Device.backend().setBalance(Backend.CUSTOMER, mobile, 10000);
        }

        /** Places an order for 代办挂号 (58 yuan, no extras) at the hospital and pays it from the balance. */
        int paidOrder(int hospitalId, int deptId) {
            String orderNo = MineFlows.order(token, patientId, hospitalId, deptId);
            String paid = MineFlows.payOrder(token, orderNo, MineFlows.PIN);
            if (!paid.equals("支付成功")) {
                throw new IllegalStateException(paid);
            }
            return Device.backend().orderByNo(orderNo).id;
        }

        /** The ids in the customer's order list under a status tab. */
        List<Integer> orderIds(int status) {
            List<Integer> ids = new ArrayList<>();
            JsonObject answer = Phone.ok(Phone.get("api/customer/serviceOrder/v1/list?pageIndex=1&status=" + status, token));
            for (JsonElement row : answer.getAsJsonObject("data").getAsJsonArray("list")) {
                ids.add(row.getAsJsonObject().get("id").getAsInt());
            }
            return ids;
        }

        /** The customer cancels the order (OrderDetailActivity's cancel). */
        void cancel(int orderId) {
            Phone.ok(Phone.postJson("api/customer/serviceOrder/v1/cancel/" + orderId, token));
        }

        /** An evaluation as CommentActivity sends it. */
        void evaluate(int orderId, String tag, int score, String content) {
            Phone.ok(Phone.postJson("api/customer/serviceOrder/v1/orderEvaluate", token, "orderId", orderId,
                    "evaluateTagList", List.of(tag), "evaluateScore", score, "content", content));
        }
    }

    /** The rows of the waiting list (ReceiveOrdersFragment) as its adapter holds them. */
    static List<WillServiceAcceptOrder> waiting(Device device) {
        RecyclerView list = device.find(R.id.list);
        return ((ReceiveOrdersFragment.ReceiveOrderAdapter) list.getAdapter()).getData();
    }

    static List<Integer> waitingIds(Device device) {
        List<Integer> ids = new ArrayList<>();
        for (WillServiceAcceptOrder order : waiting(device)) {
            ids.add(order.getId());
        }
        return ids;
    }

    /** The shown row of a waiting order. */
    static View waitingRow(Device device, int orderId) {
        int index = waitingIds(device).indexOf(orderId);
        if (index < 0) {
            throw new AssertionError("order " + orderId + " is not waiting on " + device.screen());
        }
        return row(device, device.find(R.id.list), index);
    }

    /** The view of a list's data item, scrolled into sight. */
    private static View row(Device device, RecyclerView list, int index) {
        int position = index + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(position);
        device.follow();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list of the worker's orders tab (OrderFragment) on its current page. */
    static RecyclerView ownList(Device device) {
        device.current(WorkerMainActivity.class);
        return OrderFlows.orderList(device);
    }

    /** Order id to the status label of its row, as the current page of the orders tab shows them. */
    static Map<Integer, String> ownOrders(Device device) {
        RecyclerView list = ownList(device);
        BaseQuickAdapter<OrderBean, ?> adapter = (OrderListFragment.OrderListAdapter) list.getAdapter();
        Map<Integer, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            TextView status = row(device, list, i).findViewById(R.id.status);
            rows.put(adapter.getData().get(i).getId(), status.getText().toString());
        }
        return rows;
    }

    /** Opens an order from the current page of the orders tab. */
    static Device openOwn(Device device, int orderId) {
        RecyclerView list = ownList(device);
        BaseQuickAdapter<OrderBean, ?> adapter = (OrderListFragment.OrderListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId() == orderId) {
                return device.click(row(device, list, i));
            }
        }
        throw new AssertionError("order " + orderId + " is not on the page: " + device.screen());
    }

    /**
     * The worker opens the waiting order and accepts it, then looks at the accepted
     * order (WorkerMainActivity's orders tab).
     */
    static Device accept(Device device, int orderId) {
        device.click(waitingRow(device, orderId)).current(OrderDetailActivity.class);
        device.clickText("确认接单").current(ReceiverSuccessActivity.class);
        return device.click(R.id.look_order);
    }

    /**
     * On a page of the orders tab, the worker opens the order and confirms its
     * button ("开始服务" or "结束服务").
     */
    static Device confirm(Device device, String page, int orderId, String button) {
        device.clickText(page);
        openOwn(device, orderId).clickText(button);
        return device.clickText("确定");
    }

    static Customer customer() {
        return new Customer(Users.newMobile());
    }
}
