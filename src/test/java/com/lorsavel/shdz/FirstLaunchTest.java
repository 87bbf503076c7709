/*
 * Follows the first launch through Device, from the guide to the identity choice and on to login,
 * checking the preferences each step writes: is_show_guide is cleared, and user_role becomes 0 for
 * the user role and 1 for the worker role.
 */
package com.lorsavel.shdz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.shdz.ui.activity.ChooseIdentityActivity;
import com.lorsavel.shdz.ui.activity.GuideActivity;
import com.lorsavel.shdz.ui.activity.LoginAndRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first launch shows the guide, then the identity choice, which stores the role. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Test
    public void guideThenIdentityChoice() {
        Device device = Device.launch();
        device.current(GuideActivity.class);
        device.click(R.id.ignore).current(ChooseIdentityActivity.class);
        // Reading with a default of true means the assertion fails if the flag was never written.
        assertFalse(SharedPreferencesUtil.getBoolean(device.current(), "is_show_guide", true));
        // The guide finished itself, so the identity choice is the only screen left.
        assertEquals(1, device.activities().size());
    }

    @Test
    public void choosingARoleStoresItAndOpensLogin() {
        Device device = Device.launch().click(R.id.ignore);
        device.click(R.id.user).current(LoginAndRegisterActivity.class);
        assertEquals(0, SharedPreferencesUtil.getInt(device.current(), "user_role", -1));

        // A later launch skips the guide.
        device = Device.launch();
        device.click(R.id.worker).current(LoginAndRegisterActivity.class);
        // The worker role stores 1, replacing the 0 stored by the earlier choice.
        assertEquals(1, SharedPreferencesUtil.getInt(device.current(), "user_role", -1));
    }
}
