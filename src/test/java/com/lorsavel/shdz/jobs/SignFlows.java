package com.lorsavel.shdz.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.shdz.Device;
import com.lorsavel.shdz.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Shared steps of the sign-up, sign-in and sign-out tests. */
final class SignFlows {

    /** A 1x1 PNG, the picture the worker "picks". */
    static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private SignFlows() {
    }

    /** Sign-out from either home screen: 我的, 设置, 退出登录. */
    static Device signOut(Device device) {
        return device.click(R.id.mine_layout).click(R.id.setting).click(R.id.logout);
    }

    static String token(Device device) {
        return SharedPreferencesUtil.getString(device.current(), "token", "");
    }

    /**
     * From now on the picker hands back the picture as PictureSelector does (compressed copy),
     * with the storage and camera permissions granted.
     */
    static void pickerAnswersWithPicture(Device device, byte[] picture) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File file = File.createTempFile("picked", ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), picture);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        device.answer(PictureSelectorWeChatStyleActivity.class.getName(), PictureSelector.putIntentResult(picked));
    }

    /** Taps a picture slot; the picker ignores taps less than 800 ms (wall clock) after the last one. */
    static Device pick(Device device, int slot) throws InterruptedException {
        Thread.sleep(850);
        return device.click(slot);
    }

    /** The stored OSS object that the file name the app sent refers to (keys end with "/" + name). */
    static byte[] uploaded(String name) {
        for (String key : Device.backend().objectKeys()) {
            if (key.endsWith("/" + name)) {
                return Device.backend().object(key);
            }
        }
        return null;
    }
}
