/*
 * Shows the signed-in account's avatar and name on a settings screen and lets the user change
 * them, bind a phone number or sign out. The account comes from an intent extra: a CustomerData
 * when UserDataUtils.isUser() is true, otherwise a ServerData. An avatar change runs permission
 * request, then the image picker, then onActivityResult, then an OSS upload, then the editProfile
 * call, then a local broadcast. A local receiver, registered in onCreate and removed in onDestroy,
 * listens for "updateName" and updates the shown name.
 */
package com.lorsavel.shdz.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.common.widget.CustomDialog;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.CustomerData;
import com.lorsavel.shdz.bean.ServerData;
import com.lorsavel.shdz.databinding.ActivitySettingBinding;
import com.lorsavel.shdz.net.APIService;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.UserApi;
import com.lorsavel.shdz.utils.GlideEngine;
import com.lorsavel.shdz.utils.OssUploadConfig;
import com.lorsavel.shdz.utils.UserDataUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private ActivitySettingBinding binding;
    /**
     * Filled from the "customer_data" extra only when isUser() is true; in that case serverData
     * stays null.
     */
    private CustomerData customerData;
    /**
     * Filled from the "serverData" extra only when isUser() is false; note the different key style
     * from customerData.
     */
    private ServerData serverData;
    /**
     * Kept as a field so onDestroy can unregister the same instance registered in onCreate.
     */
    private RefreshReceiver refreshReceiver;
    /**
     * Requested together in one call; RxPermissions emits a single true only when every one of the
     * three is granted.
     */
    private static String[] PERMISSION_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Passed to forResult in choosePic and matched in onActivityResult so other results are
     * ignored.
     */
    private final static int REQUEST_CODE_CHOOSE = 1001;
    /**
     * Object name generated when a picture is returned; kept as a field because the upload key and
     * the later editProfile call must use the same value.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("updateName");
        // Registered before initView runs, so a name change broadcast from EditNameActivity
        // reaches this screen while it stays on the back stack.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
    }

    @Override
    public View getLayout() {
        binding = ActivitySettingBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("设置");
        // Logout is wired for every account, even when no data extra arrived; the other rows only
        // get listeners through initListener.
        binding.logout.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            if (UserDataUtils.isUser()) {
                customerData = intent.getParcelableExtra("customer_data");
            } else {
                serverData = intent.getParcelableExtra("serverData");
            }
        }
        // Every case except a customer with customer data takes the else branch, which reads
        // serverData where there is some; without either, no name or photo is shown.
        if (UserDataUtils.isUser() && customerData != null) {
            // Listeners are attached only once account data is present, so without data the photo,
            // name, phone and share rows do nothing when tapped.
            initListener();
            Glide.with(this)
                    .load(customerData.getProfilePath())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(binding.photo);
            binding.name.setText(customerData.getName());

        } else if (serverData != null) {
            initListener();
            Glide.with(this)
                    .load(serverData.getProfile())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(binding.photo);
            binding.name.setText(serverData.getName());
        }
    }

    /**
     * Attaches this activity as click handler for the rows that onClick dispatches on, apart from
     * logout.
     */
    private void initListener() {
        binding.photoLayout.setOnClickListener(this);
        binding.name.setOnClickListener(this);
        binding.phoneNum.setOnClickListener(this);
        binding.share.setOnClickListener(this);
    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name:
                // Only the isUser() account may rename itself; any other account only gets a toast
                // asking it to contact support.
                if (UserDataUtils.isUser()) {
                    EditNameActivity.startActivity(v.getContext());
                } else {
                    ToastUtils.showToast(v.getContext(), "如需修改请联系客服");
                }
                break;
            case R.id.photo_layout:
                // The same role rule applies to the avatar: only isUser() accounts start the
                // permission request, which leads on to the picker.
                if (UserDataUtils.isUser()) {
                    requestPermission();
                } else {
                    ToastUtils.showToast(v.getContext(), "如需修改请联系客服");
                }
                break;
            case R.id.phone_num:
                // Phone binding has no role check and opens for either account type.
                BindingPhoneNumActivity.startActivity(v.getContext());
                break;
            case R.id.logout:
                logout();
                break;
            case R.id.share:
                // Sharing currently only writes a log line.
                LogUtils.i("分享");
                break;
        }

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Shows a progress dialog, calls the logout API, and on success or error alike clears the
     * stored token and stored customer data, then opens ChooseIdentityActivity with NEW_TASK and
     * CLEAR_TASK so no earlier screen stays on the back stack. The local sign-out therefore
     * happens even if the server request fails.
     */
    private void logout() {
        showNormalProgressDialog("正在退出登录");
        RetrofitClient.getInstance(this).getApi(APIService.class)
                .logout()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(bean -> {
                    dismissNormalProgressDialog();
                    // An empty token is what is written to mark the device as signed out.
                    SharedPreferencesUtil.putString(this, "token", "");
                    // A fresh CustomerData overwrites the saved profile so stale account fields
                    // are not read later.
                    UserDataUtils.setCustomerDataToSp(this, new CustomerData());
                    Intent intent = new Intent(this, ChooseIdentityActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }, error -> {
                    dismissNormalProgressDialog();
                    SharedPreferencesUtil.putString(this, "token", "");
                    UserDataUtils.setCustomerDataToSp(this, new CustomerData());
                    Intent intent = new Intent(this, ChooseIdentityActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                });
    }

    /**
     * 请求相机储存权限
     */
    private void requestPermission() {
        new RxPermissions(this)
                .request(PERMISSION_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // True only when all three permissions were granted; then the picker opens
                        // directly.
                        if (aBoolean) {
                            choosePic();
                        } else {
                            // On refusal a dialog explains why both storage and camera access are
                            // needed.
                            final CustomDialog dialog = new CustomDialog(SettingActivity.this).builder();
                            dialog.setGone()
                                    .setTitle("权限设置", "#333333")
                                    .setMsg("使用拍照或选择照片功能，请前往设置界面确认开启存储以及拍照权限", "#666666")
                                    .setPositiveButton("确定", v -> {
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // Opens this app's own details page in system settings,
                                        // identified by the package Uri, so the user can grant the
                                        // permissions by hand.
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }).setNegativeButton("取消", v -> {
                                // Cancelling closes the whole settings screen, not just the
                                // dialog.
                                finish();
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            })
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 选择照片
     */
    private void choosePic() {
        // Opens the image-only gallery for exactly one picture, with a camera button, no crop and
        // 80-quality compression; the chosen item comes back through onActivityResult with
        // REQUEST_CODE_CHOOSE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .isReturnEmpty(false)// 如果没有选择，点了完成是否可以关闭
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 不限定屏幕方向
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选总开关
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .forResult(REQUEST_CODE_CHOOSE);// 结果回调onActivityResult code
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result from another request is ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            if (localMediaList != null && localMediaList.size() > 0) {
                showNormalProgressDialog("正在上传");
                // The compressed copy is uploaded, which exists because compress(true) was set in
                // choosePic.
                File file = new File(localMediaList.get(0).getCompressPath());
                // Uses whole seconds, so 1234567 ms gives "c_profile_1234.jpg"; two picks within
                // the same second would produce the same name.
                photoPath = "c_profile_" + (System.currentTimeMillis() / 1000) + ".jpg";
                OssUploadConfig.getInstance(this)
                        .initOss()
                        .upload("shdz" + RetrofitClient.dir + "profile/" + photoPath,
                                file.getPath(),
                                new OssUploadConfig.UploadCallback() {
                                    @Override
                                    public void onSuccess(PutObjectResult putObjectResult) {
                                        // Moves to the main thread before starting the request,
                                        // because its result handlers touch views and dialogs.
                                        runOnUiThread(() -> {
                                            RetrofitClient.getInstance(SettingActivity.this).getApi(UserApi.class)
                                                    .editProfile(photoPath)
                                                    .compose(RxScheduler.Flo_io_main())
                                                    .as(bindAutoDispose())
                                                    .subscribe(bean -> {
                                                        dismissNormalProgressDialog();
                                                        // Only code 200 updates the avatar and notifies
                                                        // other screens; the server message is toasted
                                                        // whatever the code.
                                                        if (bean.getCode() == 200) {
                                                            // Loads the local compressed file rather than the
                                                            // uploaded copy, so the new avatar shows without
                                                            // another download.
                                                            Glide.with(SettingActivity.this)
                                                                    .load(localMediaList.get(0).getCompressPath())
                                                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                                                    .into(binding.photo);
                                                            // Local broadcast carrying the local file path, for
                                                            // receivers elsewhere that listen for this action to
                                                            // refresh their avatar.
                                                            Intent intent = new Intent("com.lorsavel.shdz.refresh_profilePhoto");
                                                            intent.putExtra("profilePhoto", localMediaList.get(0).getCompressPath());
                                                            LocalBroadcastManager.getInstance(SettingActivity.this).sendBroadcast(intent);
                                                        }
                                                        ToastUtils.showToast(SettingActivity.this, bean.getMessage());
                                                    }, throwable -> {
                                                        dismissNormalProgressDialog();
                                                        App.showError(throwable);
                                                    });
                                        });
                                    }

                                    @Override
                                    public void onFailure() {
                                        // A failed upload only closes the progress dialog; no
                                        // message is shown and editProfile is not called.
                                        dismissNormalProgressDialog();
                                    }
                                });

            }

        }
    }

    /**
     * Inner, non-static class so it can reach binding; it only reacts to "updateName" and shows
     * the "name" extra.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("updateName")) {
                binding.name.setText(intent.getStringExtra("name"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the instance registered in onCreate, so the receiver no longer points at the
        // binding of a finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }
}
