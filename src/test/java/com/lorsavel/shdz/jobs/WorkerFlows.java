package com.lorsavel.shdz.jobs;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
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
import com.lorsavel.shdz.ui.fragment.OrderFragment;
import com.lorsavel.shdz.ui.fragment.OrderListFragment;
import com.lorsavel.shdz.ui.fragment.worker.ReceiveOrdersFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.Backend;

/**
 * For the worker's jobs: the customers' part, done from another phone over the stand-in's routes
 * with the bodies the app sends (sign-up, a patient, a pay password after an smsType 5 check,
 * orders placed as ChooseServiceActivity places them and paid from the balance), another worker's
 * acceptance, and the worker's steps on the waiting list and the orders tab.
 */
final class WorkerFlows {

    static final String PAY_PASSWORD = "123456";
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
            send("POST", "api/customer/v1/sendVerifyCode", null, map("smsType", "1", "checkMobile", 2, "mobile", mobile), false);
            send("POST", "api/customer/v1/checkRegisterVerifyCode", null, map("mobile", mobile,
                    "verifyCode", Device.backend().smsCode(Backend.CUSTOMER, mobile, "1"),
                    "devise", "another-phone", "deviseType", "1"), false);
            token = ok(send("POST", "api/customer/v1/register", null, map("mobile", mobile,
                    "name", "顾客" + mobile.substring(7), "password", MD5Utils.toMD5(Users.PASSWORD), "sex", "1",
                    "deviseType", "1", "devise", "another-phone"), false)).get("data").getAsString();
            // The ID number makes the patient a woman.
            post("v1/familyMember/add", map("name", "病人" + mobile.substring(7), "mobile", mobile,
                    "idCard", "610102199001011242"));
            patientId = Device.backend().patients(mobile).get(0).id;
            post("v1/sendVerifyCode", map("smsType", "5", "checkMobile", 1, "mobile", mobile));
            post("v1/checkVerifyCode", map("smsType", "5", "mobile", mobile,
                    "verifyCode", Device.backend().smsCode(Backend.CUSTOMER, mobile, "5")));
            ok(send("POST", "api/customer/v1/payPwd", token, map("payPwd", MD5Utils.toMD5(PAY_PASSWORD)), true));
            Device.backend().setBalance(Backend.CUSTOMER, mobile, 10000);
        }

        /** Places an order for 代办挂号 (58 yuan, no extras) at the hospital and pays it from the balance. */
        int paidOrder(int hospitalId, int deptId) {
            Map<String, Object> order = map("memberId", patientId, "hospitalId", hospitalId, "deptId", deptId,
                    "serviceTime", String.valueOf(System.currentTimeMillis() + 86_400_000L), "remark", "",
                    "totalAmount", 58.0, "serviceId", 3, "extraServiceList", new ArrayList<>());
            String orderNo = post("serviceOrder/v1/create", order).get("data").getAsString();
            ok(send("POST", "api/customer/serviceOrder/v1/balancePay", token,
                    map("orderNo", orderNo, "payAmount", 58.0, "payPwd", MD5Utils.toMD5(PAY_PASSWORD)), true));
            return Device.backend().orderByNo(orderNo).id;
        }

        /** The ids in the customer's order list under a status tab. */
        List<Integer> orderIds(int status) {
            List<Integer> ids = new ArrayList<>();
            JsonObject answer = ok(send("GET", "api/customer/serviceOrder/v1/list?pageIndex=1&status=" + status, token, null, false));
            for (JsonElement row : answer.getAsJsonObject("data").getAsJsonArray("list")) {
                ids.add(row.getAsJsonObject().get("id").getAsInt());
            }
            return ids;
        }

        /** The customer cancels the order (OrderDetailActivity's cancel). */
        void cancel(int orderId) {
            post("serviceOrder/v1/cancel/" + orderId, null);
        }

        /** An evaluation as CommentActivity sends it. */
        void evaluate(int orderId, String tag, int score, String content) {
            List<String> tags = new ArrayList<>();
            tags.add(tag);
            post("serviceOrder/v1/orderEvaluate", map("orderId", orderId, "evaluateTagList", tags,
                    "evaluateScore", score, "content", content));
        }

        private JsonObject post(String path, Map<String, Object> body) {
            return ok(send("POST", "api/customer/" + path, token, body, false));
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
        for (Fragment tab : device.current(WorkerMainActivity.class).getSupportFragmentManager().getFragments()) {
            if (tab instanceof OrderFragment && tab.isVisible()) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page.isResumed()) {
                        return page.getView().findViewById(R.id.order_list);
                    }
                }
            }
        }
        throw new AssertionError("the orders tab does not show: " + device.screen());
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
     * J39's path: the worker opens the waiting order and accepts it, then looks at the accepted
     * order (WorkerMainActivity's orders tab).
     */
    static Device accept(Device device, int orderId) {
        device.click(waitingRow(device, orderId)).current(OrderDetailActivity.class);
        device.clickText("确认接单").current(ReceiverSuccessActivity.class);
        return device.click(R.id.look_order);
    }

    /**
     * J40/J41's path: on a page of the orders tab, the worker opens the order and confirms its
     * button ("开始服务" or "结束服务").
     */
    static Device confirm(Device device, String page, int orderId, String button) {
        device.clickText(page);
        openOwn(device, orderId).clickText(button);
        return device.clickText("确定");
    }

    /** Another approved worker, on another phone, accepts the order. */
    static void otherWorkerAccepts(int orderId) {
        String mobile = Users.newMobile();
        Users.registerWorker(mobile);
        Device.backend().approveWorker(mobile);
        String token = ok(send("POST", "api/server/v1/login/password", null, map("mobile", mobile,
                "password", MD5Utils.toMD5(Users.PASSWORD), "devise", "another-phone", "deviseType", "1"), false))
                .get("data").getAsString();
        ok(send("POST", "api/server/serviceOrder/v1/accept/" + orderId, token, null, false));
    }

    /**
     * A finger drag on a pull-to-refresh layout: down (pull to refresh) or up (load more, after
     * scrolling the list to its end).
     */
    static void drag(Device device, SmartRefreshLayout layout, boolean down) {
        RecyclerView list = (RecyclerView) layout.getChildAt(0);
        if (!down) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            device.follow();
        }
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        float dy = (down ? 1 : -1) * 200 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        device.follow();
    }

    static Customer customer() {
        return new Customer(Users.newMobile());
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static JsonObject ok(JsonObject answer) {
        int code = answer.get("code").getAsInt();
        if (code != 200 && code != 201) {
            throw new IllegalStateException(answer.toString());
        }
        return answer;
    }

    /** One request to the stand-in: a JSON body, or a form body. */
    private static JsonObject send(String method, String path, String token, Map<String, Object> body, boolean form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Device.backend().baseUrl() + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Authorization", token == null ? "" : token);
            if (body != null) {
                String text;
                if (form) {
                    StringBuilder pairs = new StringBuilder();
                    for (Map.Entry<String, Object> e : body.entrySet()) {
                        pairs.append(pairs.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                                .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                    }
                    text = pairs.toString();
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                } else {
                    text = new Gson().toJson(body);
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                }
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(text.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, JsonObject.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
