/*
 * Exercises the profile and account screens reached from the Mine tab, for a customer or a worker
 * signed in under a fresh mobile. Each test then checks the backend: balance, name, phone number,
 * password, avatar object and certification images. Screens are reached by clicks and left through
 * MineFlows.back. Results are read from toasts, view texts and the intents Device records in
 * external. masked rebuilds the app's phone mask, and waitForPicture waits until Glide has
 * finished a real bitmap load.
 */
package com.lorsavel.shdz.jobs;

import static com.lorsavel.shdz.jobs.MineFlows.back;
import static com.lorsavel.shdz.jobs.MineFlows.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stub.server.Backend.CUSTOMER;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.ui.activity.AboutUsActivity;
import com.lorsavel.shdz.ui.activity.EditNameActivity;
import com.lorsavel.shdz.ui.activity.MainActivity;
import com.lorsavel.shdz.ui.activity.PrivacyPolicyActivity;
import com.lorsavel.shdz.ui.activity.SettingActivity;
import com.lorsavel.shdz.ui.activity.SuccessActivity;
import com.lorsavel.shdz.ui.activity.worker.CertificationInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The profile jobs from the Mine tab and SettingActivity, and 关于我们 / 联系客服. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Keeps the first three characters and everything from index 7 on: 13812345678 gives
     * 138****5678. The mobile needs at least seven characters.
     */
    private static String masked(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** Waits until the view shows a picture that Glide loaded, not its default_icon placeholder, a bitmap too. */
    private static void waitForPicture(Device device, ImageView view) {
        // Polls until the Glide request stored in the view's custom target tag is complete and the
        // drawable is a BitmapDrawable. An unfinished load, or any drawable that is not a bitmap,
        // keeps it waiting.
        device.waitFor(() -> {
            Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            return request instanceof Request && ((Request) request).isComplete() && view.getDrawable() instanceof BitmapDrawable;
        });
    }

    /** The customer's name, masked mobile and balance; a pull refreshes them. */
    @Test
    public void mineTab() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        Device.backend().setBalance(CUSTOMER, mobile, 66.5);
        device.click(R.id.mine_layout);
        // A new customer's default name is 顾客 plus the mobile from index 7 on.
        assertEquals("顾客" + mobile.substring(7), text(device, R.id.user_name));
        assertEquals(masked(mobile), text(device, R.id.user_phone_num));
        assertEquals("66.5", text(device, R.id.accountBalance));
        // The balance is raised to 88 at the backend; the tab shows 88.0 only after the pull
        // refresh.
        Device.backend().setBalance(CUSTOMER, mobile, 88);
        MineFlows.pull(device, R.id.refresh, true);
        assertEquals("88.0", text(device, R.id.accountBalance));
    }

    /** The picked image uploaded through the OSS SDK, edit/profile, shown in SettingActivity and on the Mine tab. */
    @Test
    public void changeAvatar() throws IOException {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        // The PNG bytes are read from the backend's object store and handed to the picker, so the
        // uploaded object can be compared byte for byte.
        byte[] png = Device.backend().object("shdz/static/service_on.png");
        SignFlows.pickerAnswersWithPicture(device, png);

        device.click(R.id.mine_layout).click(R.id.setting).click(R.id.photo_layout);
        // The wait ends on the success toast; by then the account's profile name is set.
        device.waitFor(() -> "头像修改成功".equals(device.toast()));
        String name = Device.backend().account(CUSTOMER, mobile).profile;
        assertTrue(name, name.matches("c_profile_\\d+\\.jpg"));
        String key = null;
        // Keeps the last key ending in /profile/ plus the name. If none matches, key stays null
        // and the comparison below fails.
        for (String k : Device.backend().objectKeys()) {
            key = k.endsWith("/profile/" + name) ? k : key;
        }
        assertArrayEquals(png, Device.backend().object(key));
        waitForPicture(device, device.find(R.id.photo));

        // MineFlows.back returns to the Mine tab, whose user_icon must also finish loading the new
        // picture.
        waitForPicture(device, MineFlows.shown(back(device), R.id.user_icon));
        MineFlows.pull(device, R.id.refresh, true);
        // After the refresh, the app stores the full URL: the base URL, then xian442/, then the
        // object key.
        assertEquals(Device.backend().baseUrl() + "xian442/" + key,
                SharedPreferencesUtil.getString(device.current(), "profilePath", ""));
    }

    /** EditNameActivity stores the name; SettingActivity and the Mine tab show it through updateName. */
    @Test
    public void changeName() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        device.click(R.id.mine_layout).click(R.id.setting).click(R.id.name).current(EditNameActivity.class);
        device.type(R.id.name, "李四").clickText("提交").current(SettingActivity.class);
        assertEquals("修改成功", device.toast());
        assertEquals("李四", text(device, R.id.name));
        assertEquals("李四", text(back(device), R.id.user_name));
        assertEquals("李四", Device.backend().account(CUSTOMER, mobile).name);
    }

    /** The new number checked with smsType 6; the new token works, and sign-in takes the new number only. */
    @Test
    public void changePhoneNumber() {
        String mobile = Users.newMobile();
        String newMobile = Users.newMobile();
        Device device = Users.customer(mobile);
        device.click(R.id.mine_layout).click(R.id.setting).click(R.id.phone_num);
        device.type(R.id.edit_text_phone, newMobile).click(R.id.get_code);
        // The smsType 6 code is read for the new number, not the old one.
        device.type(R.id.edit_text_verification, Device.backend().smsCode(CUSTOMER, newMobile, "6"))
                .click(R.id.commit).current(SuccessActivity.class);
        assertEquals("绑定成功", text(device, R.id.tip));
        // Two backs reach the Mine tab, and the pull reloads the masked number.
        MineFlows.pull(back(back(device)), R.id.refresh, true);
        assertEquals(masked(newMobile), text(device, R.id.user_phone_num));

        // After logout and choosing the customer entry, the old number is refused, while the new
        // one signs in with the unchanged password.
        device.click(R.id.setting).click(R.id.logout).click(R.id.user);
        Users.signIn(device, mobile, Users.PASSWORD);
        assertEquals("该手机号未注册", device.toast());
        Users.signIn(device, newMobile, Users.PASSWORD).current(MainActivity.class);
    }

    /** A new login password with an SMS code (smsType 3); sign-in then takes the new password only. */
    @Test
    public void changeLoginPassword() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        device.click(R.id.mine_layout).click(R.id.pwd_setting_layout).click(R.id.change_login_pwd);
        device.type(R.id.edit_text_phone, mobile).click(R.id.get_code);
        // The smsType 3 code is read for the same mobile, and both password fields take the same
        // value.
        device.type(R.id.edit_text_verification, Device.backend().smsCode(CUSTOMER, mobile, "3"))
                .type(R.id.edit_text_new_pwd, "87654321").type(R.id.edit_text_confirm_pwd, "87654321").click(R.id.save);
        assertEquals("密码修改成功", device.toast());

        // After logout, the old password gives 密码错误 and the new one reaches MainActivity.
        back(device).click(R.id.setting).click(R.id.logout).click(R.id.user);
        Users.signIn(device, mobile, Users.PASSWORD);
        assertEquals("密码错误", device.toast());
        Users.signIn(device, mobile, "87654321").current(MainActivity.class);
    }

    /** The Mine tab and the certification info for a worker: the certified badge; the name, ID number and the four uploaded images. */
    @Test
    public void certificationInfo() {
        // The images are uploaded before the worker is created, so they are in place when the
        // certification screen loads them.
        for (String document : new String[] {"profile", "holdingIdCard", "graduationCertificate", "healthCertificate"}) {
            MineFlows.upload("shdz/prod/server/" + document + "/" + document + ".jpg");
        }
        String mobile = Users.newMobile();
        Device device = Users.worker(mobile).click(R.id.mine_layout);
        assertTrue(device.find(R.id.certification_status).isShown());
        assertEquals(masked(mobile), text(device, R.id.user_phone_num));
        device.click(R.id.certification_info_layout).current(CertificationInfoActivity.class);
        // The shown name is 陪护 plus the mobile from index 7 on.
        assertEquals("陪护" + mobile.substring(7), text(device, R.id.id_card_name));
        assertEquals("61010219900101123X", text(device, R.id.id_card_number));
        for (int id : new int[] {R.id.work_permit, R.id.id_card, R.id.proof_of_qualifications, R.id.health_certificate}) {
            waitForPicture(device, device.find(id));
        }
    }

    /** 关于我们 shows the app name and version and opens the dialer and the privacy page; 联系客服 opens the dialer. */
    @Test
    public void aboutUsAndCustomerService() {
        Device device = Users.customer(Users.newMobile());
        device.click(R.id.mine_layout).click(R.id.about_us_layout).current(AboutUsActivity.class);
        assertEquals("陪诊服务", text(device, R.id.app_name));
        assertEquals("1.0", text(device, R.id.version_code));
        device.click(R.id.call);
        // device.external records outgoing intents in order: index 0 is the 关于我们 call and index 1
        // the 联系客服 dial.
        assertEquals("tel:000-00000000", device.external.get(0).getData().toString());
        device.click(R.id.privacyAgreementLayout).current(PrivacyPolicyActivity.class);
        assertEquals("隐私政策", text(device, R.id.tv_title));
        back(back(device)).click(R.id.call_customer_service_layout);
        assertEquals(Intent.ACTION_DIAL, device.external.get(1).getAction());
        assertEquals("tel:000-55501234", device.external.get(1).getData().toString());
    }

    /** An empty name is refused. */
    @Test
    public void emptyNameIsRefused() {
        String mobile = Users.newMobile();
        Device device = Users.customer(mobile);
        device.click(R.id.mine_layout).click(R.id.setting).click(R.id.name).clickText("提交");
        assertEquals("请输入昵称", device.toast());
        device.current(EditNameActivity.class);
        // The refused submit leaves the default name at the backend.
        assertEquals("顾客" + mobile.substring(7), Device.backend().account(CUSTOMER, mobile).name);
    }

    /** A worker who taps the avatar or the name row is told to ask customer service. */
    @Test
    public void workerCannotChangeAvatarOrName() {
        String mobile = Users.newMobile();
        Device device = Users.worker(mobile).click(R.id.mine_layout).click(R.id.setting);
        for (int row : new int[] {R.id.photo_layout, R.id.name}) {
            // The toast is reset each round, so the second row cannot pass on the first row's
            // toast; no dialog may open either.
            ShadowToast.reset();
            device.click(row).current(SettingActivity.class);
            assertEquals("如需修改请联系客服", device.toast());
            assertNull(device.dialog());
        }
    }
}
