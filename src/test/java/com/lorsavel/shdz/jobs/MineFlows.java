package com.lorsavel.shdz.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.lorsavel.common.util.MD5Utils;
import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.ui.activity.PayPasswordInputActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stub.server.Backend;

/**
 * Shared steps of the tests of the jobs that start on the Mine tab: taps, swipes and key presses
 * as the user makes them, the pay password set on the screens, and the other side's part
 * sent over the stand-in's routes as that person's own session sends it.
 */
final class MineFlows {

    static final String PIN = "123456";

    private MineFlows() {
    }

    /** Back, as the user presses it. */
    static Device back(Device device) {
        device.current().onBackPressed();
        return device.follow();
    }

    /** The shown view with the id (tabs keep hidden fragments with the same ids), else Device.find's. */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(Device device, int id) {
        List<View> found = new ArrayList<>();
        collect(device.current().getWindow().getDecorView(), id, found);
        return found.isEmpty() ? device.find(id) : (T) found.get(0);
    }

    private static void collect(View view, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    static String text(Device device, int id) {
        return ((TextView) shown(device, id)).getText().toString();
    }

    /** A finger pulling the refresh layout down (refresh) or up (load more) by 300 pixels. */
    static Device pull(Device device, int id, boolean down) {
        OrderFlows.drag(device, shown(device, id), down ? 300 : -300);
        return device;
    }

    /** Scrolls the list to its end, as the user's swipes do, then pulls up there for the next page. */
    static Device loadMore(Device device, int listId, int refreshId) {
        RecyclerView list = device.find(listId);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return pull(device.follow(), refreshId, false);
    }

    /** loadMore with the network down (the stand-in answers no connection), then up again. */
    static Device loadMoreOffline(Device device, int listId, int refreshId) {
        Device.backend().setOffline(true);
        try {
            return loadMore(device, listId, refreshId);
        } finally {
            Device.backend().setOffline(false);
        }
    }

    /** Types into a field key by key, as a keyboard does (each key through the field's filters). */
    static Device keys(Device device, int id, String text) {
        EditText field = device.find(id);
        field.requestFocus();
        for (char c : text.toCharArray()) {
            field.getText().append(c);
        }
        return device.follow();
    }

    /**
     * The pay password set on SetPayPasswordActivity: the number and its SMS code (smsType 5) checked, then the six
     * digits; on the screen that follows them.
     */
    static Device setPayPassword(Device device, String role, String mobile, String pin) {
        device.type(R.id.edit_text_phone, mobile).click(R.id.get_code);
        device.type(R.id.edit_text_verification, Device.backend().smsCode(role, mobile, "5")).click(R.id.next);
        device.current(PayPasswordInputActivity.class);
        return device.type(R.id.edit, pin);
    }

    /** PIN as the pay password (role: Backend.CUSTOMER or WORKER), set as the screens send it, code checked first. */
    static void payPassword(String role, String token, String mobile) {
        String api = "api/" + role + "/v1/";
        Phone.postJson(api + "sendVerifyCode", null, "smsType", "5", "checkMobile", 1, "mobile", mobile);
        Phone.postJson(api + "checkVerifyCode", null, "smsType", "5", "mobile", mobile,
                "verifyCode", Device.backend().smsCode(role, mobile, "5"));
        Phone.ok(Phone.postForm(api + "payPwd", token, "payPwd", MD5Utils.toMD5(PIN)));
    }

    /** A bank card added as the worker's add-card screen sends it. */
    static void bankCard(String token, String number) {
        Phone.postForm("api/bankCard/v1/add", token, "cardNumber", number);
    }

    /** A patient added as AddPatientActivity sends it; its memberId (the last of the customer's list). */
    static int patient(String token, String name, String mobile, String idCard) {
        Phone.postJson("api/customer/v1/familyMember/add", token, "name", name, "mobile", mobile, "idCard", idCard);
        JsonArray members = Phone.get("api/customer/v1/familyMember/list", token).getAsJsonArray("data");
        return members.get(members.size() - 1).getAsJsonObject().get("memberId").getAsInt();
    }

    /** A new unpaid order (代办挂号, 58 yuan) for a new patient 张三, at hospital 1; its number. */
    static String order(String token) {
        return order(token, patient(token, "张三", "13800000000", "610102199001011234"), 1, 1);
    }

    /** A new unpaid order for 代办挂号 (58 yuan, no extras), placed as ChooseServiceActivity places it; its number. */
    static String order(String token, int memberId, int hospitalId, int deptId) {
        return Phone.postJson("api/customer/serviceOrder/v1/create", token, "memberId", memberId, "hospitalId", hospitalId,
                "deptId", deptId, "serviceTime", String.valueOf(System.currentTimeMillis() + 86_400_000L), "remark", "",
                "totalAmount", 58.0, "serviceId", 3, "extraServiceList", new ArrayList<>())
                .get("data").getAsString();
    }

    /** The balance payment of an order as the pay dialog sends it; the answer's message. */
    static String payOrder(String token, String orderNo, String pin) {
        return Phone.postForm("api/customer/serviceOrder/v1/balancePay", token,
                "orderNo", orderNo, "payAmount", 58.0, "payPwd", MD5Utils.toMD5(pin)).get("message").getAsString();
    }

    /**
     * A paid order served: a worker (another phone) accepts it, the operator moves it to 待评价,
     * and the customer tips 5 yuan from the balance as the order screen sends it.
     */
    static void serveAndTip(String token, String orderNo) {
        int id = Device.backend().orderByNo(orderNo).id;
        OrderFlows.accept(id);
        Device.backend().setOrderStatus(id, 5);
        String answer = Phone.postForm("api/customer/serviceOrder/v1/reward/balancePay/1", token,
                "orderNo", orderNo, "payAmount", 5.0, "payPwd", MD5Utils.toMD5(PIN)).get("message").getAsString();
        if (!answer.equals("打赏成功")) {
            throw new IllegalStateException(answer);
        }
    }

    /** Stores a PNG on the stand-in's OSS bucket under the key, as another phone's upload does. */
    static void upload(String key) {
        byte[] png = Device.backend().object("shdz/static/service_on.png");
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Device.backend().baseUrl() + "xian442/" + key).openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(png);
            }
            if (c.getResponseCode() != 200) {
                throw new IllegalStateException("upload " + c.getResponseCode());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
