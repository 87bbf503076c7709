package com.lorsavel.shdz.jobs;

import static org.junit.Assert.assertEquals;

import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.ui.activity.ChooseIdentityActivity;
import com.lorsavel.shdz.ui.activity.LoginAndRegisterActivity;
import com.lorsavel.shdz.ui.activity.worker.CertificatingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-out. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    /** Signing out in Settings clears the token and leaves only the identity choice, also at the next launch. */
    @Test
    public void signOutInSettings() {
        Device device = SignFlows.signOut(Users.customer(Users.newMobile()));
        device.current(ChooseIdentityActivity.class);
        assertEquals(1, device.activities().size());
        assertEquals("", SignFlows.token(device));
        Device.launch().current(ChooseIdentityActivity.class);
    }

    /** A worker under review signs out and lands straight on the worker login. */
    @Test
    public void signOutWhileUnderReview() {
        String mobile = Users.newMobile();
        Users.registerWorker(mobile);
        Device device = Users.signIn(Device.launch().click(R.id.ignore).click(R.id.worker), mobile, Users.PASSWORD);
        device.current(CertificatingActivity.class);
        device.click(R.id.logout).current(LoginAndRegisterActivity.class);
        assertEquals("", SignFlows.token(device));
        assertEquals(1, SharedPreferencesUtil.getInt(device.current(), "user_role", -1));
    }
}
