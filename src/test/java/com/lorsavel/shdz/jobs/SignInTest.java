package com.lorsavel.shdz.jobs;

import static org.junit.Assert.assertEquals;

import com.lorsavel.common.util.MD5Utils;
import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.ui.activity.ChooseIdentityActivity;
import com.lorsavel.shdz.ui.activity.MainActivity;
import com.lorsavel.shdz.ui.activity.VerificationLoginActivity;
import com.lorsavel.shdz.ui.activity.worker.WorkerMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.Backend;

/** Sign-in of customers and workers, and what later launches do with the stored session. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** Password sign-in; the customer lands on the home screen, an approved worker on the worker home. */
    @Test
    public void passwordSignIn() {
        String customer = Users.newMobile();
        Device device = SignFlows.signOut(Users.customer(customer)).click(R.id.user);
        Users.signIn(device, customer, Users.PASSWORD).current(MainActivity.class);

        String worker = Users.approvedWorker();
        Users.signIn(SignFlows.signOut(device).click(R.id.worker), worker, Users.PASSWORD).current(WorkerMainActivity.class);
        assertEquals(worker, SharedPreferencesUtil.getString(device.current(), "server_mobile", ""));
    }

    /** SMS-code sign-in, for a customer and for an approved worker. */
    @Test
    public void smsCodeSignIn() {
        String customer = Users.newMobile();
        Device device = SignFlows.signOut(Users.customer(customer)).click(R.id.user).click(R.id.verification_login);
        codeSignIn(device, Backend.CUSTOMER, customer).current(MainActivity.class);

        String worker = Users.approvedWorker();
        SignFlows.signOut(device).click(R.id.worker).click(R.id.verification_login);
        codeSignIn(device, Backend.WORKER, worker).current(WorkerMainActivity.class);
    }

    /** A customer who forgot the password sets a new one with an SMS code and is signed in. */
    @Test
    public void forgottenPassword() {
        String mobile = Users.newMobile();
        Device device = SignFlows.signOut(Users.customer(mobile)).click(R.id.user).click(R.id.forget_pwd)
                .type(R.id.edit_text_phone, mobile).click(R.id.get_code);
        device.type(R.id.edit_text_verification, Device.backend().smsCode(Backend.CUSTOMER, mobile, "3"))
                .type(R.id.edit_text_new_pwd, "abcd1234").click(R.id.login).current(MainActivity.class);
        assertEquals(MD5Utils.toMD5("abcd1234"), Device.backend().account(Backend.CUSTOMER, mobile).password);
    }

    /** A later launch opens the customer home, or routes a worker by authStatus. */
    @Test
    public void laterLaunchFollowsTheStoredSession() {
        Users.customer(Users.newMobile());
        Device device = Device.launch();
        device.current(MainActivity.class);

        String worker = Users.newMobile();
        Users.registerWorker(worker);
        Users.signIn(SignFlows.signOut(device).click(R.id.worker), worker, Users.PASSWORD);
        Device.launch().findText("资料审核中");
        Device.backend().rejectWorker(worker, "name");
        Device.launch().findText("资料认证失败");
        Device.backend().approveWorker(worker);
        Device.launch().current(WorkerMainActivity.class);
    }

    /** A session the server no longer knows (code -1) brings up SMS-code sign-in through ReLoginReceiver. */
    @Test
    public void expiredSessionAsksToSignInAgain() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        Device.backend().expireSession(Backend.CUSTOMER, mobile);
        // The order tab's list request answers -1 (the mine tab would also open the identity choice itself).
        device.click(R.id.order_layout).current(VerificationLoginActivity.class);
        assertEquals(1, device.activities().size());
        assertEquals("", SignFlows.token(device));
        codeSignIn(device, Backend.CUSTOMER, mobile).current(MainActivity.class);
    }

    /** An HTTP error whose body has code 503 (account disabled) clears the session and opens the identity choice. */
    @Test
    public void disabledAccountIsSignedOut() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        Device.backend().disableAccount(Backend.CUSTOMER, mobile);
        device.click(R.id.mine_layout).current(ChooseIdentityActivity.class);
        assertEquals("账号已被停用，请联系客服", device.toast());
        assertEquals("", SignFlows.token(device));
    }

    /** On VerificationLoginActivity: the number, a code sent to it, 登录. */
    private static Device codeSignIn(Device device, String role, String mobile) {
        device.type(R.id.edit_text_phone, mobile).click(R.id.get_code);
        return device.type(R.id.edit_text_verification, Device.backend().smsCode(role, mobile, "2")).click(R.id.login);
    }
}
