package com.lorsavel.shdz.jobs;

import com.google.gson.JsonObject;
import com.lorsavel.common.util.MD5Utils;
import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.ui.activity.MainActivity;
import com.lorsavel.shdz.ui.activity.worker.WorkerMainActivity;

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

    /** A new customer registered through the sign-up screens, on MainActivity. */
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
        JsonObject answer = Phone.register(Backend.WORKER, mobile, "mobile", mobile, "password", MD5Utils.toMD5(PASSWORD),
                "name", "陪护" + mobile.substring(7), "idCard", "61010219900101123X", "profile", "profile.jpg",
                "holdingIdCard", "holdingIdCard.jpg", "graduationCertificate", "graduationCertificate.jpg",
                "healthCertificate", "healthCertificate.jpg", "devise", "another-phone", "deviseType", "1");
        if (answer.get("code").getAsInt() != 201) {
            throw new IllegalStateException(answer.toString());
        }
    }

    /** A worker registered from another phone and approved; the number. */
    public static String approvedWorker() {
        String mobile = newMobile();
        registerWorker(mobile);
        Device.backend().approveWorker(mobile);
        return mobile;
    }
}
