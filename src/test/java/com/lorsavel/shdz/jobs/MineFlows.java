package com.lorsavel.shdz.jobs;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorsavel.common.util.MD5Utils;
import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.ui.activity.SuccessActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.Backend;

/**
 * Shared steps of the tests of the jobs that start on the Mine tab: taps, swipes and key presses
 * as the user makes them, the pay password set on the screens (J24), and the other side's part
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

    /** Taps the list row that shows the text. */
    static Device row(Device device, String text) {
        View view = device.findText(text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return device.click(view);
    }

    /** A finger pulling the refresh layout down (refresh) or up (load more) by 300 pixels. */
    static Device pull(Device device, int id, boolean down) {
        View layout = shown(device, id);
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        float to = down ? y + 300 : y - 300;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, (y + to) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, to, 0));
        return device.follow();
    }

    /** Scrolls the list to its end, as the user's swipes do, then pulls up there for the next page. */
    static Device loadMore(Device device, int listId, int refreshId) {
        RecyclerView list = device.find(listId);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return pull(device.follow(), refreshId, false);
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

    /** Taps the digits on the pay dialog's keypad. */
    static Device payPad(Device device, String pin) {
        for (char c : pin.toCharArray()) {
            device.clickText(String.valueOf(c));
        }
        return device;
    }

    /** From the Mine tab: 密码设置, 支付密码, the SMS code (smsType 5) checked; on the six-digit screen. */
    static Device verifyForPayPassword(Device device, String role, String mobile) {
        device.click(R.id.pwd_setting_layout).click(R.id.change_pay_pwd);
        device.type(R.id.edit_text_phone, mobile).click(R.id.get_code);
        return device.type(R.id.edit_text_verification, Device.backend().smsCode(role, mobile, "5")).click(R.id.next);
    }

    /** J24 from the Mine tab: the code checked, the six digits set; back on the Mine tab. */
    static Device setPayPassword(Device device, String role, String mobile, String pin) {
        verifyForPayPassword(device, role, mobile).type(R.id.edit, pin).current(SuccessActivity.class);
        return back(back(device));
    }

    /** The signed-in user's session token, as the app keeps it. */
    static String token(Device device) {
        return SharedPreferencesUtil.getString(device.current(), "token", "");
    }

    /** PIN as the pay password (role: Backend.CUSTOMER or WORKER), set as the screens send it, code checked first. */
    static void payPassword(String role, String token, String mobile) {
        String api = "api/" + role + "/v1/";
        send("POST", api + "sendVerifyCode", "", true, "smsType", "5", "checkMobile", 1, "mobile", mobile);
        send("POST", api + "checkVerifyCode", "", true, "smsType", "5", "mobile", mobile,
                "verifyCode", Device.backend().smsCode(role, mobile, "5"));
        send("POST", api + "payPwd", token, false, "payPwd", MD5Utils.toMD5(PIN));
    }

    /** A bank card added as the worker's add-card screen sends it. */
    static void bankCard(String token, String number) {
        send("POST", "api/bankCard/v1/add", token, false, "cardNumber", number);
    }

    /** A new unpaid order (代办挂号, 58 yuan), placed as the customer's session places it; its number. */
    static String order(String token) {
        send("POST", "api/customer/v1/familyMember/add", token, true,
                "name", "张三", "mobile", "13800000000", "idCard", "610102199001011234");
        JsonArray members = send("GET", "api/customer/v1/familyMember/list", token, false).getAsJsonArray("data");
        int memberId = members.get(members.size() - 1).getAsJsonObject().get("memberId").getAsInt();
        return send("POST", "api/customer/serviceOrder/v1/create", token, true, "memberId", memberId,
                "hospitalId", 1, "deptId", 1, "serviceTime", String.valueOf(System.currentTimeMillis() + 86_400_000L),
                "remark", "", "totalAmount", 58.0, "serviceId", 3, "extraServiceList", new ArrayList<>())
                .get("data").getAsString();
    }

    /** The balance payment of an order as the pay dialog sends it; the answer's message. */
    static String payOrder(String token, String orderNo, String pin) {
        return send("POST", "api/customer/serviceOrder/v1/balancePay", token, false,
                "orderNo", orderNo, "payAmount", 58.0, "payPwd", MD5Utils.toMD5(pin)).get("message").getAsString();
    }

    /**
     * A paid order served: a worker (another phone) accepts it, the operator moves it to 待评价,
     * and the customer tips 5 yuan from the balance as the order screen sends it.
     */
    static void serveAndTip(String token, String orderNo) {
        String worker = Users.newMobile();
        Users.registerWorker(worker);
        Device.backend().approveWorker(worker);
        String workerToken = send("POST", "api/server/v1/login/password", "", true, "mobile", worker,
                "password", MD5Utils.toMD5(Users.PASSWORD), "devise", "another-phone", "deviseType", "1")
                .get("data").getAsString();
        int id = Device.backend().orderByNo(orderNo).id;
        send("POST", "api/server/serviceOrder/v1/accept/" + id, workerToken, false);
        Device.backend().setOrderStatus(id, 5);
        String answer = send("POST", "api/customer/serviceOrder/v1/reward/balancePay/1?orderNo=" + orderNo
                + "&payAmount=5.0&payPwd=" + MD5Utils.toMD5(PIN), token, false).get("message").getAsString();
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

    /** A request as the app sends it: a JSON body, or else a form (none without fields). */
    static JsonObject send(String method, String path, String token, boolean json, Object... fields) {
        Map<String, Object> body = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            body.put((String) fields[i], fields[i + 1]);
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Device.backend().baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", token);
            if (!body.isEmpty() || method.equals("POST")) {
                String text;
                if (json) {
                    text = new Gson().toJson(body);
                    c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                } else {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, Object> e : body.entrySet()) {
                        form.append(form.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                                .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                    }
                    text = form.toString();
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(text.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
