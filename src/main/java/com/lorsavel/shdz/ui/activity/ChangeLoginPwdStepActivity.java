/*
 * Lets a user reset the login password by phone. getVerificationCode sends an SMS request for the
 * entered number while a 60-second TimeCount locks the get-code button. save checks the form, then
 * posts the device id, the code, the MD5 of the new password and the phone number. Both requests
 * run on an IO thread, deliver results on the main thread and are disposed at ON_DESTROY. The
 * binding from getLayout must exist before initView builds the timer and wires the two click
 * listeners, and onDestroy relies on that timer having been created.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.MD5Utils;
import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.app.Constant;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityChangeLoginPwdStepBinding;
import com.lorsavel.shdz.net.APIService;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class ChangeLoginPwdStepActivity extends BaseActivity implements View.OnClickListener {

    ActivityChangeLoginPwdStepBinding binding;

    /**
     * Starts this screen with a plain intent that carries no extras, since the form needs no input
     * from the caller.
     */
    public static void startActivity(Context context) {
        Intent starter = new Intent(context, ChangeLoginPwdStepActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        // Inflated here rather than in onCreate; initView reads binding and so relies on this
        // having run first.
        binding = ActivityChangeLoginPwdStepBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("修改密码");
        // 60000 ms in total with 1000 ms ticks gives the one-minute resend lock; hasCode starts
        // false, so a reset shows the first-time label.
        timeCount = new TimeCount(60000, 1000, binding.getCode);
        timeCount.setHasGetCode(false);
        binding.getCode.setOnClickListener(this);
        binding.save.setOnClickListener(this);
    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Created in initView and dereferenced with no null check in onDestroy.
     */
    private TimeCount timeCount;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops further ticks, but CountDownTimer does not call onFinish after a cancel, so
        // it is called by hand to re-enable the button and restore its label.
        timeCount.cancel();
        timeCount.onFinish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the two views wired in initView send clicks here.
        switch (v.getId()) {
            case R.id.get_code:
                getVerificationCode();
                break;
            case R.id.save:
                save();
                break;
        }
    }

    private void save() {
        // Only a stored role equal to Constant.USER goes on; a missing role reads as -1, and for
        // any other role the click does nothing.
        if (SharedPreferencesUtil.getInt(this, "user_role", -1) == Constant.USER) {
            if (TextUtils.isEmpty(binding.editTextPhone.getText().toString().trim())) {
                ToastUtils.showToast(this, "请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(binding.editTextVerification.getText().toString().trim())) {
                ToastUtils.showToast(this, "请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(binding.editTextNewPwd.getText().toString().trim())) {
                ToastUtils.showToast(this, "请输入密码");
                return;
            }
            // Length is measured on the untrimmed text, so spaces count toward the eight
            // characters; for example "abc 1234" passes, while "abcdefg" (7 characters) is
            // rejected.
            if (binding.editTextNewPwd.getText().toString().length() < 8) {
                ToastUtils.showToast(this, "密码不少于八位字符，请重新输入");
                return;
            }
            // Both fields are compared after trimming, so "pass1234 " and "pass1234" count as
            // matching.
            if (!TextUtils.equals(binding.editTextNewPwd.getText().toString().trim(), binding.editTextConfirmPwd.getText().toString().trim())) {
                ToastUtils.showToast(this, "两次输入的密码不一致");
                return;
            }
            // The device id must already be stored; the request is refused until it is.
            if (TextUtils.isEmpty(SharedPreferencesUtil.getString(this, "deviceId", ""))) {
                ToastUtils.showToast(this, "获取设备码中，请稍后");
                return;
            }
            showNormalProgressDialog("");
            Map<String, Object> map = new HashMap<>();
            map.put("devise", SharedPreferencesUtil.getString(this, "deviceId", ""));
            // deviseType is always "1", and the code is sent untrimmed, unlike the phone number.
            map.put("deviseType", "1");
            map.put("verifyCode", binding.editTextVerification.getText().toString());
            // Only the MD5 of the raw new password is sent, including any surrounding spaces.
            map.put("newPwd", MD5Utils.toMD5(binding.editTextNewPwd.getText().toString()));
            map.put("mobile", binding.editTextPhone.getText().toString().trim());
            RetrofitClient.getInstance(this).getApi(APIService.class).customForgetPwd(map)
                    .compose(RxScheduler.Flo_io_main())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(baseObjectBean -> {
                        dismissNormalProgressDialog();
                        ToastUtils.showToast(this, baseObjectBean.getMessage());
                        // The server message is toasted for every response; only code 201 counts
                        // as success, and then the returned data is saved as the token before the
                        // screen closes.
                        if (baseObjectBean.getCode() == 201) {
                            SharedPreferencesUtil.putString(this, "token", baseObjectBean.getData());
                            finish();
                        }
                    }, throwable -> {
                        dismissNormalProgressDialog();
                        App.showError(throwable);
                    });
        }
    }


    private void getVerificationCode() {
        if (TextUtils.isEmpty(binding.editTextPhone.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号码");
            return;
        }
        // Only a minimum of 11 characters is checked; longer input is passed on unchanged.
        if (binding.editTextPhone.getText().toString().trim().length() < 11) {
            ToastUtils.showToast(this, "请输入正确手机号");
            return;
        }
        // The lock starts before the request is sent, so a failed request still blocks resending
        // for the full minute; setting hasCode to true makes the later reset read as a retry.
        timeCount.start();
        timeCount.setHasGetCode(true);
        Map<String, Object> map = new HashMap<>();
        map.put("smsType", "3");
        map.put("checkMobile", 1);
        map.put("mobile", binding.editTextPhone.getText().toString().trim());
        RetrofitClient.getInstance(this).getApi(APIService.class).sendVerifyCode(map)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(baseObjectBean -> {
                    // Here 200 means the code was sent, unlike the 201 that save waits for.
                    if (baseObjectBean.getCode() == 200) {
                        ToastUtils.showToast(this, "验证码已发送");
                    } else {
                        ToastUtils.showToast(this, baseObjectBean.getMessage());
                    }
                }, App::showError);
    }

    /**
     * Drives the get-code button. Each tick disables and greys the button and shows the remaining
     * seconds, and onFinish re-enables it with a label chosen by hasCode.
     */
    static class TimeCount extends CountDownTimer {

        private TextView textCount;
        private boolean hasCode;

        TimeCount(long millisInFuture, long countDownInterval, TextView textCount) {
            super(millisInFuture, countDownInterval);
            this.textCount = textCount;
        }

        void setHasGetCode(boolean isGetCode) {
            hasCode = isGetCode;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            textCount.setEnabled(false);
            textCount.setTextColor(Color.parseColor("#CCCCCC"));
            // Integer division drops the remainder; for example, 45500 ms left shows 45s.
            textCount.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            textCount.setEnabled(true);
            textCount.setTextColor(Color.parseColor("#2D0202"));
            if (hasCode) {
                textCount.setText("重新获取");
            } else {
                textCount.setText("获取验证码");
            }
        }
    }
}
