/*
 * Drives sign-up end to end on Robolectric. Each test taps through the app's screens with Device,
 * reads the SMS code from Device.backend(), and then checks both the screen reached and the stored
 * account or uploaded objects. Worker tests either register on the form, feeding pictures through
 * SignFlows, or register from another phone with Users.registerWorker. In the second case
 * approveWorker or rejectWorker sets the review state before the password sign-in. The picker must
 * be primed with pickerAnswersWithPicture before any pick. Numbers come from Users.newMobile, so
 * each test works on a number no earlier test used.
 */
package com.lorsavel.shdz.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.lorsavel.common.util.MD5Utils;
import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.ui.activity.LoginAndRegisterActivity;
import com.lorsavel.shdz.ui.activity.MainActivity;
import com.lorsavel.shdz.ui.activity.PrivacyPolicyActivity;
import com.lorsavel.shdz.ui.activity.ProtocolActivity;
import com.lorsavel.shdz.ui.activity.RegisterActivity;
import com.lorsavel.shdz.ui.activity.worker.CertificatingActivity;
import com.lorsavel.shdz.ui.activity.worker.VerifiedActivity;
import com.lorsavel.shdz.ui.activity.worker.WorkerMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Backend;
import stub.server.Model;

/** Sign-up of customers and workers, and the worker's review. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /** A new customer registers with an SMS code and is signed in on the home screen. */
    @Test
    public void customerRegisters() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        // The account is read back by role and number. Users.customer ticked R.id.man, which the
        // backend holds as sex "1", and the password is stored as its MD5 rather than in clear.
        Model.Account account = Device.backend().account(Backend.CUSTOMER, mobile);
        assertEquals("1", account.sex);
        assertEquals(MD5Utils.toMD5(Users.PASSWORD), account.password);
        // The stored token is the session: the mine tab loads the new profile with it.
        device.click(R.id.mine_layout).findText(account.name);
    }

    /** Registering a number that already has an account signs in instead (code 201). */
    @Test
    public void registeredNumberSignsInInstead() {
        String mobile = Users.newMobile();
        // Signing out after registering leaves a number that already has an account, and the test
        // then walks the register path again with that same number.
        Device device = SignFlows.signOut(Users.customer(mobile)).click(R.id.user).click(R.id.type_register)
                .type(R.id.edit_text_phone, mobile).click(R.id.get_code);
        device.type(R.id.edit_text_pwd, Device.backend().smsCode(Backend.CUSTOMER, mobile, "1"))
                .click(R.id.user_agreement).click(R.id.login);
        // No name-and-password screen follows: the existing account is signed in straight away and
        // a token is stored.
        device.current(MainActivity.class);
        assertFalse(SignFlows.token(device).isEmpty());
    }

    /** A worker registers with a password, real name, ID number and four uploaded pictures. */
    @Test
    public void workerRegisters() throws Exception {
        String mobile = Users.newMobile();
        // Starts from a fresh launch, dismisses the first screen with R.id.ignore and takes the
        // worker side of the identity choice.
        Device device = Device.launch().click(R.id.ignore).click(R.id.worker).click(R.id.type_register)
                .type(R.id.edit_text_phone, mobile).click(R.id.get_code);
        device.type(R.id.edit_text_pwd, Device.backend().smsCode(Backend.WORKER, mobile, "1"))
                .click(R.id.user_agreement).click(R.id.login);
        // After the SMS code the worker types the password twice, and only then does the identity
        // form, VerifiedActivity, appear.
        device.type(R.id.edit_text_new_pwd, Users.PASSWORD).type(R.id.edit_text_confirm_pwd, Users.PASSWORD)
                .click(R.id.next).current(VerifiedActivity.class);
        device.type(R.id.id_card_name, "王芳").type(R.id.id_card_number, "61010219900101122X");
        // The picker is primed once, so every later tap on a slot gets the same picture back and
        // all four slots carry identical bytes.
        SignFlows.pickerAnswersWithPicture(device, SignFlows.PICTURE);
        for (int slot : new int[] {R.id.work_permit, R.id.id_card, R.id.proof_of_qualifications, R.id.health_certificate}) {
            // Each pick first sleeps 850 ms to get past the picker's 800 ms tap throttle, so the
            // four taps take well over three seconds of wall clock.
            SignFlows.pick(device, slot);
        }
        // Submission finishes asynchronously, so the test waits until CertificatingActivity is on
        // top instead of checking right after the click.
        device.click(R.id.submit).waitFor(() -> device.current() instanceof CertificatingActivity);
        device.findText("资料审核中");
        assertFalse(SignFlows.token(device).isEmpty());

        Model.Account worker = Device.backend().account(Backend.WORKER, mobile);
        // authStatus is 0 right after submission, the state the screen reports as 资料审核中.
        assertEquals(0, worker.authStatus);
        assertEquals("61010219900101122X", worker.idCard);
        assertEquals(MD5Utils.toMD5(Users.PASSWORD), worker.password);
        // Each field holds a file name, and uploaded finds the object whose key ends with "/" plus
        // that name. The name is also the assertion message, so a failure shows which field's
        // bytes differ.
        for (String name : new String[] {worker.profile, worker.holdingIdCard, worker.graduationCertificate, worker.healthCertificate}) {
            assertArrayEquals(name, SignFlows.PICTURE, SignFlows.uploaded(name));
        }
    }

    /** The agreement and the privacy policy show the stand-in's HTML under its title. */
    @Test
    public void agreementAndPrivacyPages() {
        // Both pages open from the worker register screen, and MineFlows.back returns to it
        // between them.
        Device device = Device.launch().click(R.id.ignore).click(R.id.worker).click(R.id.type_register);
        assertPage(device.click(R.id.agreement), ProtocolActivity.class, "护工服务协议");
        assertPage(MineFlows.back(device).click(R.id.privacy), PrivacyPolicyActivity.class, "隐私政策");
    }

    /**
     * Checks that the given activity is on top, that the title bar shows the title, and that the
     * HTML given to the WebView carries the same title as an h3 heading.
     */
    private static void assertPage(Device device, Class<? extends android.app.Activity> page, String title) {
        device.current(page);
        assertEquals(title, ((TextView) device.find(R.id.tv_title)).getText().toString());
        WebView web = device.find(R.id.web_view);
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, so this reads
        // the content the activity handed over without rendering it.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>" + title + "</h3>"));
    }

    /** A worker under review refreshes; once the stand-in approves, the worker home opens. */
    @Test
    public void workerUnderReviewRefreshesIntoHome() {
        String mobile = Users.newMobile();
        // Registered from another phone and left unreviewed, so the sign-in lands on
        // CertificatingActivity.
        Users.registerWorker(mobile);
        Device device = Users.signIn(Device.launch().click(R.id.ignore).click(R.id.worker), mobile, Users.PASSWORD);
        device.current(CertificatingActivity.class);
        // Under review, R.id.re_cer keeps the same screen. After approveWorker the same tap opens
        // WorkerMainActivity, so the button asks the server anew each time.
        device.click(R.id.re_cer).current(CertificatingActivity.class);
        device.findText("资料审核中");
        Device.backend().approveWorker(mobile);
        device.click(R.id.re_cer).current(WorkerMainActivity.class);
    }

    /** A rejected worker sees the stored data, must redo only the flagged picture, and resubmits it. */
    @Test
    public void rejectedWorkerResubmits() throws Exception {
        String mobile = Users.newMobile();
        // The review flags the "profile" field, so of the error marks only profile_error shows on
        // the form.
        Device device = signInRejected(mobile, "profile");
        device.current(CertificatingActivity.class);
        device.findText("资料认证失败");

        device.click(R.id.re_cer).current(VerifiedActivity.class);
        // The form is filled from the stored account. registerWorker named the worker 陪护 plus the
        // number's last four digits: for 13900000012, substring(7) gives 0012.
        assertEquals("陪护" + mobile.substring(7), ((TextView) device.find(R.id.id_card_name)).getText().toString());
        assertEquals("61010219900101123X", ((TextView) device.find(R.id.id_card_number)).getText().toString());
        assertTrue(device.find(R.id.profile_error).isShown());
        assertFalse(device.find(R.id.holdingIdCard_error).isShown());
        // Submitting without a new picture for the flagged field is refused with a toast that asks
        // for the work-permit photo.
        device.click(R.id.submit);
        assertEquals("请上传工作证头像", device.toast());

        SignFlows.pickerAnswersWithPicture(device, SignFlows.PICTURE);
        // The object count is taken before resubmitting, so the test can show that exactly one new
        // upload happened.
        int objects = Device.backend().objectKeys().size();
        SignFlows.pick(device, R.id.work_permit).click(R.id.submit)
                .waitFor(() -> device.current() instanceof CertificatingActivity);
        device.findText("资料审核中");
        Model.Account worker = Device.backend().account(Backend.WORKER, mobile);
        assertEquals(0, worker.authStatus);
        // Only one new object: the unflagged pictures are not sent again, and holdingIdCard keeps
        // the name registerWorker gave it, while profile now points at the picture picked in the
        // work_permit slot.
        assertEquals(objects + 1, Device.backend().objectKeys().size());
        assertArrayEquals(SignFlows.PICTURE, SignFlows.uploaded(worker.profile));
        assertEquals("holdingIdCard.jpg", worker.holdingIdCard);
    }

    /** Submitted before the push service has handed a device id: asked to wait, with no spinner left. */
    @Test
    public void submitBeforeDeviceId() {
        Device device = signInRejected(Users.newMobile(), "name");
        device.click(R.id.re_cer).current(VerifiedActivity.class);
        // Blanking the stored deviceId makes submit stop with a wait toast and stay on
        // VerifiedActivity.
        SharedPreferencesUtil.putString(device.current(), "deviceId", "");
        device.click(R.id.submit).current(VerifiedActivity.class);
        assertEquals("获取设备码中，请稍后", device.toast());
        // device.dialog() must be null, so no progress dialog may be left showing after this early
        // stop.
        assertNull(device.dialog());
    }

    /** A picture upload fails with the network down: told so on the form, with no spinner left. */
    @Test
    public void failedUploadIsShown() throws Exception {
        Device device = signInRejected(Users.newMobile(), "profile");
        device.click(R.id.re_cer).current(VerifiedActivity.class);
        SignFlows.pickerAnswersWithPicture(device, SignFlows.PICTURE);
        SignFlows.pick(device, R.id.work_permit);
        // The network goes down only after the pick, so the picture is already in the slot and the
        // failure comes from the upload at submit.
        Device.backend().setOffline(true);
        // The finally block restores the network even if the toast never appears, so later work
        // with Device.backend() is not left offline.
        try {
            device.click(R.id.submit).waitFor(() -> "图像上传失败".equals(device.toast()));
        } finally {
            Device.backend().setOffline(false);
        }
        // After the failed upload the form stays open and no progress dialog remains.
        device.current(VerifiedActivity.class);
        assertNull(device.dialog());
    }

    /** A registered worker whose review failed on that field, signed in. */
    private static Device signInRejected(String mobile, String field) {
        // Registers from another phone, rejects the review on the named field, then signs in with
        // the password; the callers check which screen opened.
        Users.registerWorker(mobile);
        Device.backend().rejectWorker(mobile, field);
        return Users.signIn(Device.launch().click(R.id.ignore).click(R.id.worker), mobile, Users.PASSWORD);
    }

    /** The checks sign-up rests on: an empty field, the agreement not ticked, a wrong SMS code, a short password. */
    @Test
    public void signUpChecks() {
        String mobile = Users.newMobile();
        Device device = Device.launch().click(R.id.ignore).click(R.id.user).click(R.id.type_register);
        // With no number typed, asking for a code is refused at once with a toast.
        device.click(R.id.get_code);
        assertEquals("请输入手机号码", device.toast());

        device.type(R.id.edit_text_phone, mobile).click(R.id.get_code);
        String code = Device.backend().smsCode(Backend.CUSTOMER, mobile, "1");
        device.type(R.id.edit_text_pwd, code).click(R.id.login);
        // The correct code is refused because the agreement box has not been ticked yet.
        assertEquals("请阅读并同意三好代诊用户协议", device.toast());

        // Ticks the agreement and types a code sure to differ from the real one: if the real code
        // is 000000 it types 111111, otherwise 000000.
        device.click(R.id.user_agreement).type(R.id.edit_text_pwd, code.equals("000000") ? "111111" : "000000").click(R.id.login);
        assertEquals("验证码错误", device.toast());
        device.current(LoginAndRegisterActivity.class);

        // With the real code the flow reaches RegisterActivity, where a seven-character password
        // is one short of the eight the app requires.
        device.type(R.id.edit_text_pwd, code).click(R.id.login);
        device.type(R.id.edit_text_name, "顾客").click(R.id.woman).type(R.id.edit_text_pwd, "1234567").click(R.id.register);
        assertEquals("密码不少于八位字符，请重新输入", device.toast());
        device.current(RegisterActivity.class);
        // The failed password check left no account for the number.
        assertNull(Device.backend().account(Backend.CUSTOMER, mobile));
    }
}
