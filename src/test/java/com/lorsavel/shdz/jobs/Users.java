package com.lorsavel.shdz.jobs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorsavel.common.util.MD5Utils;
import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.ui.activity.MainActivity;
import com.lorsavel.shdz.ui.activity.worker.WorkerMainActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import stub.server.Backend;

/**
 * Signed-in users for the jobs' tests: a customer registered on the app's own screens, and a worker
 * who registered from another phone (over the stand-in's routes), was approved by the operator (the
 * stand-in's Java API) and signs in on the login screen.
 */
public final class Users {

    public static final String PASSWORD = "12345678";
    private static int count;

    private Users() {
    }

    /** A number that no account has yet. */
    public static synchronized String newMobile() {
        return String.format("139%08d", ++count);
    }

    /** J2's path: a new customer registered through the screens, on MainActivity. */
    public static Device customer(String mobile) {
        Device device = Device.launch().click(R.id.ignore).click(R.id.user);
        device.click(R.id.type_register).type(R.id.edit_text_phone, mobile).click(R.id.get_code);
        device.type(R.id.edit_text_pwd, Device.backend().smsCode(Backend.CUSTOMER, mobile, "1"))
                .click(R.id.user_agreement).click(R.id.login);
        device.type(R.id.edit_text_name, "顾客" + mobile.substring(7)).click(R.id.man)
                .type(R.id.edit_text_pwd, PASSWORD).click(R.id.register);
        device.current(MainActivity.class);
        return device;
    }

    /** An approved worker who signs in with the password, on WorkerMainActivity. */
    public static Device worker(String mobile) {
        registerWorker(mobile);
        Device.backend().approveWorker(mobile);
        Device device = signIn(Device.launch().click(R.id.ignore).click(R.id.worker), mobile, PASSWORD);
        device.current(WorkerMainActivity.class);
        return device;
    }

    /** Password sign-in on LoginAndRegisterActivity. */
    public static Device signIn(Device device, String mobile, String password) {
        return device.type(R.id.edit_text_phone, mobile).type(R.id.edit_text_pwd, password).click(R.id.login);
    }

    /** A worker's sign-up as the app sends it, from another phone; the account waits for review. */
    public static void registerWorker(String mobile) {
        Map<String, Object> code = new HashMap<>();
        code.put("smsType", "1");
        code.put("checkMobile", 2);
        code.put("mobile", mobile);
        post("api/server/v1/sendVerifyCode", code);
        Map<String, Object> check = new HashMap<>();
        check.put("mobile", mobile);
        check.put("verifyCode", Device.backend().smsCode(Backend.WORKER, mobile, "1"));
        check.put("devise", "another-phone");
        check.put("deviseType", "1");
        post("api/server/v1/checkRegisterVerifyCode", check);
        Map<String, Object> register = new HashMap<>();
        register.put("mobile", mobile);
        register.put("password", MD5Utils.toMD5(PASSWORD));
        register.put("name", "陪护" + mobile.substring(7));
        register.put("idCard", "61010219900101123X");
        for (String document : new String[] {"profile", "holdingIdCard", "graduationCertificate", "healthCertificate"}) {
            register.put(document, document + ".jpg");
        }
        register.put("devise", "another-phone");
        register.put("deviseType", "1");
        JsonObject answer = post("api/server/v1/register", register);
        if (answer.get("code").getAsInt() != 201) {
            throw new IllegalStateException(answer.toString());
        }
    }

    private static JsonObject post(String path, Map<String, Object> body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Device.backend().baseUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, JsonObject.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
