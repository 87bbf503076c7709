/*
 * Collects a worker's name, ID number and up to four certificate photos, uploads the photos to OSS
 * object storage, then either registers a new account or resubmits an edited verification. With
 * type 0 every field is required; with any other type the server's current record is loaded first,
 * its flagged fields are marked as errors, and only those become required. Picking a photo runs a
 * permission request, then the picture selector, then onActivityResult, which appends a one-entry
 * map to photoList. On submit, check validates the fields, submit starts one upload per photo and
 * stores its generated name in uploadImagePath at the same index, and upload sends the request
 * once every upload has succeeded.
 */
package com.lorsavel.shdz.ui.activity.worker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorsavel.common.util.MD5Utils;
import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.common.widget.CustomDialog;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.AuthInfo;
import com.lorsavel.shdz.databinding.ActivityVerifiedBinding;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.UserApi;
import com.lorsavel.shdz.utils.GlideEngine;
import com.lorsavel.shdz.utils.OssUploadConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class VerifiedActivity extends BaseActivity implements View.OnClickListener {

    ActivityVerifiedBinding binding;
    /**
     * Request codes are passed to the picture selector and come back in onActivityResult, which
     * uses them to tell which of the four photo slots was filled.
     */
    private static final int REQUEST_CODE_WORK_PERMIT = 1001;
    private static final int REQUEST_CODE_ID_CARD = 1002;
    private static final int REQUEST_CODE_PROOF_OF_QUALIFICATIONS = 1003;
    private static final int REQUEST_CODE_HEALTH_CERTIFICATE = 1004;

    // 所需的全部权限
    private static String[] PERMISSION_STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Set to true in onActivityResult when a photo is picked for the matching slot; check reads
     * them to decide whether a required photo is still missing.
     */
    private boolean profileIsChoose;
    private boolean holdingIdCardIsChoose;
    private boolean graduationCertificateIsChoose;
    private boolean healthCertificateIsChoose;

    /**
     * Plain password and mobile from the launching intent; only the type 0 registration request
     * uses them, and it sends the password as an MD5 hash.
     */
    private String pwd;
    private String mobile;
    private AuthInfo authInfo;
    /**
     * Field names that check must find filled before submitting: all six for type 0, or only those
     * the server flagged as errors otherwise.
     */
    private List<String> needCheckList = new ArrayList<>();
    /**
     * Generated object names, kept at the same index as the photoList entry they were made for, so
     * upload can pair each photo key with its name.
     */
    private List<String> uploadImagePath = new ArrayList<>();
    /**
     * 0 means a new registration; any other value means editing an existing verification.
     */
    private int type = 0;
    /**
     * Number of OSS uploads that have reported success in the current submit; upload runs when it
     * reaches photoList.size().
     */
    private int successCount = 0;
    /**
     * Each entry is a one-entry map from a slot key such as s_profile_ to the compressed local
     * image path.
     */
    private List<Map<String, String>> photoList = new ArrayList<>();
    private Dialog verifyDialog;

    /**
     * Starts this screen with the password, mode and mobile as extras that onCreate reads back.
     */
    public static void startActivity(Context mContext, String pwd, int type, String mobile) {
        Intent mIntent = new Intent(mContext, VerifiedActivity.class);
        mIntent.putExtra("pwd", pwd);
        mIntent.putExtra("type", type);
        mIntent.putExtra("mobile", mobile);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            pwd = intent.getStringExtra("pwd");
            // A missing type extra gives -1, so it takes the edit path; only a null intent leaves
            // the field at its default of 0.
            type = intent.getIntExtra("type", -1);
            mobile = intent.getStringExtra("mobile");
        }

        // A new registration requires every field, so nothing needs to be fetched; the edit path
        // fills needCheckList later, in showView.
        if (type == 0) {
            needCheckList.add("name");
            needCheckList.add("idCard");
            needCheckList.add("profile");
            needCheckList.add("holdingIdCard");
            needCheckList.add("graduationCertificate");
            needCheckList.add("healthCertificate");
        } else {
            getAuthInfo();
        }
    }

    /**
     * Loads the current verification record; code 200 counts as success, any other code shows the
     * server message, and errors go to App.showError.
     */
    private void getAuthInfo() {
        showNormalProgressDialog("");
        RetrofitClient.getInstance(this).getApi(UserApi.class)
                .getAuthInfo()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(data -> {
                    dismissNormalProgressDialog();
                    if (data.getCode() == 200) {
                        authInfo = data.getData();
                        showView(data.getData());
                    } else {
                        ToastUtils.showToast(this, data.getMessage());
                    }
                }, throwable -> {
                    dismissNormalProgressDialog();
                    App.showError(throwable);
                });
    }

    /**
     * Fills the form with the server's saved name, ID number and four images, then marks the
     * fields listed as errors; only those fields are added to needCheckList, so check ignores
     * fields the server accepted.
     */
    private void showView(AuthInfo data) {
        binding.idCardName.setText(data.getServerAuth().getName());
        binding.idCardNumber.setText(data.getServerAuth().getIdCard());
        Glide.with(this).load(data.getServerAuth().getProfile()).into(binding.workPermit);
        Glide.with(this).load(data.getServerAuth().getHoldingIdCard()).into(binding.idCard);
        Glide.with(this).load(data.getServerAuth().getGraduationCertificate()).into(binding.proofOfQualifications);
        Glide.with(this).load(data.getServerAuth().getHealthCertificate()).into(binding.healthCertificate);

        addErrorFields(data.getErrorFields());

        if (errorList.contains("name")) {
            binding.nameError.setVisibility(View.VISIBLE);
            needCheckList.add("name");
        }
        if (errorList.contains("idCard")) {
            binding.idCardError.setVisibility(View.VISIBLE);
            needCheckList.add("idCard");
        }

        if (errorList.contains("profile")) {
            binding.profileError.setVisibility(View.VISIBLE);
            needCheckList.add("profile");
        }

        if (errorList.contains("holdingIdCard")) {
            binding.holdingIdCardError.setVisibility(View.VISIBLE);
            needCheckList.add("holdingIdCard");
        }

        if (errorList.contains("graduationCertificate")) {
            binding.graduationCertificateError.setVisibility(View.VISIBLE);
            needCheckList.add("graduationCertificate");
        }

        if (errorList.contains("healthCertificate")) {
            binding.healthCertificateError.setVisibility(View.VISIBLE);
            needCheckList.add("healthCertificate");
        }
    }

    /**
     * Field names the server rejected, filled by addErrorFields and read by showView.
     */
    private List<String> errorList = new ArrayList<>();

    private void addErrorFields(String errorFields) {
        // The separator is escaped because split takes a regex; for example "name|profile" gives
        // ["name", "profile"]. An empty string gives one empty element, which matches no field
        // name.
        String[] fields = errorFields.split("\\|");
        errorList.addAll(Arrays.asList(fields));
    }

    @Override
    public View getLayout() {
        // The binding is created here, and every other method that touches views reads it.
        binding = ActivityVerifiedBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("实名认证");
        binding.workPermit.setOnClickListener(this);
        binding.idCard.setOnClickListener(this);
        binding.proofOfQualifications.setOnClickListener(this);
        binding.healthCertificate.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each of the four image views asks for permissions with its own request code, so the
        // chosen picture returns to the matching slot.
        switch (v.getId()) {
            case R.id.work_permit:
                requestPermission(REQUEST_CODE_WORK_PERMIT);
                break;

            case R.id.id_card:
                requestPermission(REQUEST_CODE_ID_CARD);
                break;

            case R.id.proof_of_qualifications:
                requestPermission(REQUEST_CODE_PROOF_OF_QUALIFICATIONS);
                break;

            case R.id.health_certificate:
                requestPermission(REQUEST_CODE_HEALTH_CERTIFICATE);
                break;

            case R.id.submit:
                check();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first missing required one with a toast;
     * a field outside needCheckList is never required even when empty.
     */
    private void check() {
        if (TextUtils.isEmpty(binding.idCardName.getText().toString().trim()) && needCheckList.contains("name")) {
            ToastUtils.showToast(this, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(binding.idCardNumber.getText().toString().trim()) && needCheckList.contains("idCard")) {
            ToastUtils.showToast(this, "请输入身份证号码");
            return;
        }
        if (!profileIsChoose && needCheckList.contains("profile")) {
            ToastUtils.showToast(this, "请上传工作证头像");
            return;
        }
        if (!holdingIdCardIsChoose && needCheckList.contains("holdingIdCard")) {
            ToastUtils.showToast(this, "请上传手持身份证");
            return;
        }
        if (!graduationCertificateIsChoose && needCheckList.contains("graduationCertificate")) {
            ToastUtils.showToast(this, "请上传学历证明");
            return;
        }
        if (!healthCertificateIsChoose && needCheckList.contains("healthCertificate")) {
            ToastUtils.showToast(this, "请上传健康证明");
            return;
        }

        // The success count is reset before each submit so uploads from an earlier attempt are not
        // counted again.
        successCount = 0;
        submit();
    }

    /**
     * Starts one OSS upload on the main thread; the success and failure callbacks are posted back
     * to the main thread before they touch state or the UI.
     */
    private void uploadOss(final File file, String objectKey) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OssUploadConfig.getInstance(VerifiedActivity.this).initOss().upload(objectKey, file.getPath(), new OssUploadConfig.UploadCallback() {
                    @Override
                    public void onSuccess(PutObjectResult result) {
                        // Counts on the main thread, so that uploads finishing together lose no count.
                        runOnUiThread(() -> {
                            successCount++;
                            // The request is sent only once every queued photo has succeeded; on
                            // any failure the progress dialog is closed and nothing is sent.
                            if (successCount == photoList.size()) {
                                upload();
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        // The toast needs the main thread's Looper.
                        runOnUiThread(() -> {
                            dismissNormalProgressDialog();
                            ToastUtils.showToast(VerifiedActivity.this, "图像上传失败");
                        });
                    }
                });
            }
        });
    }

    /**
     * Builds and sends the final request once the photos are stored; without a saved device ID it
     * stops and closes the progress dialog instead.
     */
    private void upload() {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getString(this, "deviceId", ""))) {
            dismissNormalProgressDialog();
            ToastUtils.showToast(this, "获取设备码中，请稍后");
            return;
        }

        Map<String, String> params = new HashMap<>();
        if (type == 0) {
            params.put("mobile", mobile);
            params.put("password", MD5Utils.toMD5(pwd));
            params.put("name", binding.idCardName.getText().toString().trim());
            params.put("idCard", binding.idCardNumber.getText().toString().trim());

            // Matches each photo by substring of its slot key and sends the generated name plus
            // .jpg, not the full OSS path. For example, s_holding_id_card_ contains "id", so its
            // name goes to holdingIdCard.
            for (int i = 0; i < photoList.size(); i++) {
                if (getKey(photoList.get(i)).contains("profile")) {
                    params.put("profile", uploadImagePath.get(i) + ".jpg");
                }
                if (getKey(photoList.get(i)).contains("graduation")) {
                    params.put("graduationCertificate", uploadImagePath.get(i) + ".jpg");
                }
                if (getKey(photoList.get(i)).contains("health")) {
                    params.put("healthCertificate", uploadImagePath.get(i) + ".jpg");
                }
                if (getKey(photoList.get(i)).contains("id")) {
                    params.put("holdingIdCard", uploadImagePath.get(i) + ".jpg");
                }
            }
            // Both the device type and the saved device ID are sent with the registration.
            params.put("deviseType", "1");
            params.put("devise", SharedPreferencesUtil.getString(this, "deviceId", ""));

            RetrofitClient.getInstance(this).getApi(UserApi.class).serverRegister(params)
                    .compose(RxScheduler.Flo_io_main())
                    .as(bindAutoDispose())
                    .subscribe(basicData -> {
                        dismissNormalProgressDialog();
                        // Both requests treat code 201 as success, store the returned data as the
                        // token and open CertificatingActivity with 0.
                        if (basicData.getCode() == 201) {
                            SharedPreferencesUtil.putString(this, "token", basicData.getData());
                            CertificatingActivity.startActivity(this, 0);
                        } else {
                            ToastUtils.showToast(this, basicData.getMessage());
                        }
                    }, throwable -> {
                        dismissNormalProgressDialog();
                        App.showError(throwable);
                    });
        } else {
            if (needCheckList.contains("name")) {
                params.put("name", binding.idCardName.getText().toString().trim());
            } else {
                params.put("name", binding.idCardName.getText().toString().trim());
            }
            if (needCheckList.contains("idCard")) {
                params.put("idCard", binding.idCardNumber.getText().toString().trim());
            } else {
                params.put("idCard", binding.idCardNumber.getText().toString().trim());
            }

            // 未上传的图片字段传空，已上传的不被覆盖
            for (int i = 0; i < photoList.size(); i++) {
                if (getKey(photoList.get(i)).contains("profile") && needCheckList.contains("profile")) {
                    params.put("profile", uploadImagePath.get(i) + ".jpg");
                } else if (!params.containsKey("profile")) {
                    params.put("profile", "");
                }
                if (getKey(photoList.get(i)).contains("graduation") && needCheckList.contains("graduationCertificate")) {
                    params.put("graduationCertificate", uploadImagePath.get(i) + ".jpg");
                } else if (!params.containsKey("graduationCertificate")) {
                    params.put("graduationCertificate", "");
                }
                if (getKey(photoList.get(i)).contains("health") && needCheckList.contains("healthCertificate")) {
                    params.put("healthCertificate", uploadImagePath.get(i) + ".jpg");
                } else if (!params.containsKey("healthCertificate")) {
                    params.put("healthCertificate", "");
                }
                if (getKey(photoList.get(i)).contains("id") && needCheckList.contains("holdingIdCard")) {
                    params.put("holdingIdCard", uploadImagePath.get(i) + ".jpg");
                } else if (!params.containsKey("holdingIdCard")) {
                    params.put("holdingIdCard", "");
                }
            }

            // Resubmits the edited verification with the same success handling as registration.
            RetrofitClient.getInstance(this).getApi(UserApi.class)
                    .editAuth(params)
                    .compose(RxScheduler.Flo_io_main())
                    .as(bindAutoDispose())
                    .subscribe(basicData -> {
                        dismissNormalProgressDialog();
                        if (basicData.getCode() == 201) {
                            SharedPreferencesUtil.putString(this, "token", basicData.getData());
                            CertificatingActivity.startActivity(this, 0);
                        } else {
                            ToastUtils.showToast(this, basicData.getMessage());
                        }
                    }, throwable -> {
                        dismissNormalProgressDialog();
                        App.showError(throwable);
                    });
        }
    }

    /**
     * Queues one upload per picked photo; the uploads finish asynchronously, and upload runs from
     * the last success callback.
     */
    private void submit() {
        showNormalProgressDialog("上传中");
        // 与photoList按下标对应，重新提交时需清空
        uploadImagePath.clear();
        for (int i = 0; i < photoList.size(); i++) {
            // The name is built by string concatenation, so the numbers are appended rather than
            // added. For example, key s_profile_ with 500 seconds and random 7 gives
            // s_profile_5007. The random part ranges from 0 to 98.
            String name = getKey(photoList.get(i)) + System.currentTimeMillis() / 1000 + new Random().nextInt(99);

            // Each of the four keys set in onActivityResult matches exactly one of these
            // substrings, so each entry starts exactly one upload and the success count can reach
            // photoList.size().
            if (getKey(photoList.get(i)).contains("profile")) {
                File profileFile = new File(getValue(photoList.get(i)));
                // The OSS object key is the fixed prefix, RetrofitClient.dir, a folder chosen by
                // photo kind, the generated name and .jpg.
                uploadOss(profileFile, "shdz" + RetrofitClient.dir + "profile/" + name + ".jpg");
            }
            if (getKey(photoList.get(i)).contains("graduation")) {
                File graduationCert = new File(getValue(photoList.get(i)));
                uploadOss(graduationCert, "shdz" + RetrofitClient.dir + "graduationCert/" + name + ".jpg");
            }
            if (getKey(photoList.get(i)).contains("health")) {
                File healthCert = new File(getValue(photoList.get(i)));
                uploadOss(healthCert, "shdz" + RetrofitClient.dir + "healthCert/" + name + ".jpg");
            }
            if (getKey(photoList.get(i)).contains("id")) {
                File idCard = new File(getValue(photoList.get(i)));
                uploadOss(idCard, "shdz" + RetrofitClient.dir + "idCard/" + name + ".jpg");
            }

            // Added even before the upload finishes, so the index stays aligned with photoList.
            uploadImagePath.add(name);
        }
        // 没有图片需要上传时直接提交
        if (photoList.isEmpty()) {
            upload();
        }
    }

    /**
     * Returns the value of the first key in the map's key set, or an empty string for an empty
     * map; the maps in photoList hold one entry, so this is the image path.
     */
    private String getValue(Map<String, String> map) {
        Set<String> keys = map.keySet();
        Iterator<String> it = keys.iterator();
        if (it.hasNext()) {
            return map.get(it.next());
        }
        return "";
    }

    /**
     * Returns the first key in the map's key set, or an empty string for an empty map; for
     * photoList entries this is the slot key.
     */
    private String getKey(Map<String, String> map) {
        Set<String> keys = map.keySet();
        Iterator<String> it = keys.iterator();
        if (it.hasNext()) {
            return it.next();
        }
        return "";
    }

    /**
     * Builds a centred, screen-width dialog that cannot be cancelled; its button closes the dialog
     * and finishes the activity.
     */
    private void showVerifyDialog() {
        verifyDialog = new Dialog(this, R.style.CenterDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.verify_dialog, null);
        // The minimum width is set to the display width so the dialog spans the screen.
        view.setMinimumWidth(((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth());
        TextView tvKnow = view.findViewById(R.id.know);
        verifyDialog.setContentView(view);
        //获取当前Activity所在的窗体
        Window dialogWindow = verifyDialog.getWindow();
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.x = 0;//设置x坐标
        params.y = 0;//设置y坐标
        dialogWindow.setAttributes(params);
        //禁止取消
        verifyDialog.setCancelable(false);

        tvKnow.setOnClickListener(v -> {
            verifyDialog.dismiss();
            finish();
        });

        verifyDialog.show();
    }

    /**
     * Asks for storage and camera permissions together; RxPermissions.request emits true only when
     * all of them are granted, and then the picker opens for the given slot.
     */
    private void requestPermission(final int requestCode) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(PERMISSION_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean permission) {
                        if (permission) {
                            choosePic(requestCode);
                        } else {
                            // When permission is refused, confirming opens this app's system
                            // settings page, and cancelling finishes the activity.
                            final CustomDialog dialog = new CustomDialog(VerifiedActivity.this).builder();
                            dialog.setGone().setTitle("权限设置", "#333333").setMsg("使用拍照或选择照片功能，请前往设置界面确认开启存储以及拍照权限", "#666666")
                                    .setPositiveButton("确定", view -> {
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        //跳转权限设置界面
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }).setNegativeButton("取消", view -> {
                                finish();
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }).show();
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
     * Opens the gallery for a single image, with the camera allowed and compression at quality 80;
     * the result returns to onActivityResult under the same request code.
     */
    private void choosePic(final int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .compressQuality(80)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or missing data change nothing. Each accepted pick appends a new map to
        // photoList and leaves earlier entries in place, then shows the compressed image in its
        // slot.
        if (resultCode == RESULT_OK && data != null) {
            Map<String, String> map = new HashMap<>();
            switch (requestCode) {
                case REQUEST_CODE_WORK_PERMIT:
                    profileIsChoose = true;
                    // The slot key chosen here decides the OSS folder in submit and the request
                    // parameter in upload, by substring.
                    map.put("s_profile_", PictureSelector.obtainMultipleResult(data).get(0).getCompressPath());
                    photoList.add(map);
                    setPhoto(data, binding.workPermit);
                    break;

                case REQUEST_CODE_ID_CARD:
                    holdingIdCardIsChoose = true;
                    map.put("s_holding_id_card_", PictureSelector.obtainMultipleResult(data).get(0).getCompressPath());
                    photoList.add(map);
                    setPhoto(data, binding.idCard);
                    break;

                case REQUEST_CODE_PROOF_OF_QUALIFICATIONS:
                    graduationCertificateIsChoose = true;
                    map.put("s_graduation_cert", PictureSelector.obtainMultipleResult(data).get(0).getCompressPath());
                    photoList.add(map);
                    setPhoto(data, binding.proofOfQualifications);
                    break;

                case REQUEST_CODE_HEALTH_CERTIFICATE:
                    healthCertificateIsChoose = true;
                    map.put("s_health_cert_", PictureSelector.obtainMultipleResult(data).get(0).getCompressPath());
                    photoList.add(map);
                    setPhoto(data, binding.healthCertificate);
                    break;
            }
        }
    }

    /**
     * Shows the first selected item's compressed file in the given view, which is the same path
     * stored in photoList.
     */
    private void setPhoto(Intent data, ImageView iv) {
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        Glide.with(this)
                .load(medias.get(0).getCompressPath())
                .into(iv);
    }

    /**
     * The network-state and error callbacks are overridden with empty bodies, so this screen does
     * nothing on those events.
     */
    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
