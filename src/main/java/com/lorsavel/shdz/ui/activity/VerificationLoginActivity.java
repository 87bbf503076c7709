/*
 * Signs in with a phone number and an SMS code. getVerificationCode checks the number, starts a
 * 60-second TimeCount that locks the "get code" button and requests the SMS. The login click
 * checks the inputs and the stored device id, posts them, and on code 201 stores the returned
 * token. It then opens MainActivity when the saved role equals Constant.USER, or otherwise lets
 * getServerInfo choose a screen by auth status. onDestroy stops the timer and resets the button.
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
import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.app.Constant;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityVerificationLoginBinding;
import com.lorsavel.shdz.net.APIService;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.ui.activity.worker.CertificatingActivity;
import com.lorsavel.shdz.ui.activity.worker.WorkerMainActivity;
import com.lorsavel.shdz.utils.UserDataUtils;

import java.util.HashMap;
import java.util.Map;

public class VerificationLoginActivity extends BaseActivity implements View.OnClickListener {

    private ActivityVerificationLoginBinding binding;
    /**
     * Created in initView and used by both getVerificationCode and onDestroy, so initView must run
     * before either.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        binding = ActivityVerificationLoginBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("验证码登录");
        // 60000 ms in steps of 1000 ms gives about sixty ticks, each showing the remaining whole
        // seconds.
        timeCount = new TimeCount(60000, 1000, binding.getCode);
        // False makes the button read "获取验证码" until a code has been asked for at least once.
        timeCount.setHasGetCode(false);
        binding.getCode.setOnClickListener(this);
        binding.login.setOnClickListener(this);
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
            case R.id.get_code:
                getVerificationCode();
                break;
            case R.id.login:
                if (TextUtils.isEmpty(binding.editTextPhone.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(binding.editTextVerification.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }
                // The device id is read from preferences, and login waits until something else has
                // stored one there.
                if (TextUtils.isEmpty(SharedPreferencesUtil.getString(this, "deviceId", ""))) {
                    ToastUtils.showToast(this, "获取设备码中，请稍后");
                    return;
                }
                showNormalProgressDialog("");
                Map<String, Object> map = new HashMap<>();
                // The stored device id is sent as "devise" with type "1", beside the code and the
                // trimmed phone number.
                map.put("devise", SharedPreferencesUtil.getString(this, "deviceId", ""));
                map.put("deviseType", "1");
                // The code is sent untrimmed, while only the phone number is trimmed.
                map.put("verifyCode", binding.editTextVerification.getText().toString());
                map.put("mobile", binding.editTextPhone.getText().toString().trim());
                RetrofitClient.getInstance(this).getApi(APIService.class)
                        .customVerifyCodeLogin(map)
                        .compose(RxScheduler.Flo_io_main())
                        .as(AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(
                                        this, Lifecycle.Event.ON_DESTROY
                                )))
                        .subscribe(bean -> {
                            dismissNormalProgressDialog();
                            // For this endpoint code 201 marks a successful login and getData()
                            // holds the token; any other code just shows the message.
                            if (bean.getCode() == 201) {
                                SharedPreferencesUtil.putString(this, "token", bean.getData());
                                // Role comes from the "user_role" preference, -1 when missing; any
                                // value other than Constant.USER is treated as a worker account.
                                if (SharedPreferencesUtil.getInt(this, "user_role", -1) == Constant.USER) {
                                    Intent intent = new Intent(this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                } else {
                                    getServerInfo();
                                }
                            } else {
                                ToastUtils.showToast(this, bean.getMessage());
                            }
                        }, error -> {
                            dismissNormalProgressDialog();
                            App.showError(error);
                        });
                break;
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Auth status 1 saves the ServerData and opens WorkerMainActivity on a cleared task, and -1 or
     * 0 opens CertificatingActivity with that status. A non-200 code only shows a toast and keeps
     * this screen.
     */
    private void getServerInfo() {
        RetrofitClient.getInstance(this).getApi(APIService.class)
                .getServerData()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        if (bean.getData().getAuthStatus() == 1) {
                            Intent intent = new Intent(this, WorkerMainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            // The ServerData is saved to preferences only for status 1, after the
                            // start call, before this screen closes.
                            UserDataUtils.setServerDataToSp(this, bean.getData());
                            finish();
                        }
                        if (bean.getData().getAuthStatus() == -1) {
                            CertificatingActivity.startActivity(this, -1);
                            finish();
                        }
                        if (bean.getData().getAuthStatus() == 0) {
                            CertificatingActivity.startActivity(this, 0);
                            finish();
                        }
                    } else {
                        ToastUtils.showToast(this, bean.getMessage());
                    }
                }, error -> {
                    App.showError(error);
                    // On a network error this screen closes after the error is shown.
                    finish();
                });
    }

    private void getVerificationCode() {
        if (TextUtils.isEmpty(binding.editTextPhone.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号码");
            return;
        }
        // Checks only the length: fewer than 11 trimmed characters is rejected, so "1380013" fails
        // while any 11 or more pass.
        if (binding.editTextPhone.getText().toString().trim().length() < 11) {
            ToastUtils.showToast(this, "请输入正确手机号");
            return;
        }
        // The countdown starts before the request, so the button stays locked for 60 s even if
        // sending fails.
        timeCount.start();
        timeCount.setHasGetCode(true);
        Map<String, Object> map = new HashMap<>();
        map.put("smsType", "2");
        // Numeric flag sent beside "smsType" "2"; its meaning is decided by the server.
        map.put("checkMobile", 1);
        map.put("mobile", binding.editTextPhone.getText().toString().trim());
        RetrofitClient.getInstance(this).getApi(APIService.class)
                .sendVerifyCode(map)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                                this, Lifecycle.Event.ON_DESTROY
                        )))
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        getVerificationCodeSuccess();
                    } else {
                        ToastUtils.showToast(this, bean.getMessage());
                    }
                }, App::showError);
    }

    private void getVerificationCodeSuccess() {
        ToastUtils.showToast(this, "验证码已发送");
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, VerificationLoginActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks; calling onFinish by hand then puts the button back to
        // its enabled idle text.
        timeCount.cancel();
        timeCount.onFinish();
    }

    /**
     * Static, so it holds only the TextView and not the activity; it switches one button between a
     * grey disabled countdown and an enabled state.
     */
    static class TimeCount extends CountDownTimer {
        private TextView textCount;
        /**
         * Chooses the onFinish label: "重新获取" after a code was requested, otherwise "获取验证码".
         */
        private boolean hasCode;

        TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            this.textCount = textView;
        }

        void setHasGetCode(boolean hasGetCode) {
            this.hasCode = hasGetCode;
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            textCount.setEnabled(false);
            textCount.setTextColor(Color.parseColor("#CCCCCC"));
            // Integer division drops the fraction, so 59400 ms left shows "重新获取(59s)".
            textCount.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {// 计时完毕时触发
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
