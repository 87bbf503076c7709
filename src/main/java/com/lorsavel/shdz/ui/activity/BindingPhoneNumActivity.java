/*
 * Binds a new mobile number to the account using an SMS code. The get-code button validates the
 * phone, starts a 60-second TimeCount that disables and relabels the button, and asks the API to
 * send a code. Commit sends the phone and code to editMobile. On response code 201 it stores the
 * returned data as the "token" preference, opens a success screen and finishes. TimeCount is
 * created in initView and reset in onDestroy, so those two must run in that order.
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
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityBindingPhoneNumBinding;
import com.lorsavel.shdz.net.APIService;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.UserApi;

import java.util.HashMap;
import java.util.Map;

public class BindingPhoneNumActivity extends BaseActivity {

    ActivityBindingPhoneNumBinding binding;

    /**
     * Plain start with no result; the outcome is reported through SuccessActivity instead.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BindingPhoneNumActivity.class));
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        binding = ActivityBindingPhoneNumBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("绑定手机号");
        // 60 000 ms in total with 1 000 ms ticks, bound to the get-code button that it disables
        // and relabels.
        timeCount = new TimeCount(60000, 1000, binding.getCode);
        // False keeps the initial label when a countdown ends before any code was requested.
        timeCount.setHasGetCode(false);
        binding.getCode.setOnClickListener(view -> getVerificationCode());
        binding.commit.setOnClickListener(view -> {
            // Commit only checks for empty input; the length check lives in getVerificationCode.
            if (TextUtils.isEmpty(binding.editTextPhone.getText().toString().trim())) {
                ToastUtils.showToast(this, "请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(binding.editTextVerification.getText().toString().trim())) {
                ToastUtils.showToast(this, "请输入验证码");
                return;
            }
            showNormalProgressDialog("");
            RetrofitClient.getInstance(this).getApi(UserApi.class)
                    .editMobile(binding.editTextPhone.getText().toString().trim(), binding.editTextVerification.getText().toString())
                    .compose(RxScheduler.Flo_io_main())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                            this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(bean -> {
                        dismissNormalProgressDialog();
                        // Success here is code 201, not the 200 used for sending the code. The
                        // response data replaces the stored token.
                        if (bean.getCode() == 201) {
                            SharedPreferencesUtil.putString(this, "token", bean.getData());
                            SuccessActivity.startActivity(
                                    view.getContext(),
                                    "绑定手机号",
                                    "绑定成功",
                                    "已成功绑定新的手机号"
                            );
                            finish();
                        } else {
                            ToastUtils.showToast(this, bean.getMessage());
                        }
                    }, e -> {
                        dismissNormalProgressDialog();
                        App.showError(e);
                    });
        });
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        if (TextUtils.isEmpty(binding.editTextPhone.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号码");
            return;
        }
        // Only shorter input is rejected: 10 characters fail, while 11 or more pass.
        if (binding.editTextPhone.getText().toString().trim().length() < 11) {
            ToastUtils.showToast(this, "请输入正确手机号");
            return;
        }
        // The countdown starts before the request goes out, so the button stays disabled for the
        // full minute even if sending fails.
        timeCount.start();
        // From now on, the label shown when the countdown ends is the retry text.
        timeCount.setHasGetCode(true);
        Map<String, Object> params = new HashMap<>();

        params.put("smsType", "6");
        params.put("checkMobile", 2);
        params.put("mobile", binding.editTextPhone.getText().toString().trim());
        RetrofitClient.getInstance(this).getApi(APIService.class)
                .sendVerifyCode(params)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                        this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        ToastUtils.showToast(this, "验证码已发送");
                    } else {
                        ToastUtils.showToast(this, bean.getMessage());
                    }
                }, App::showError);
    }

    private TimeCount timeCount;

    /**
     * Static, so it holds no reference to the activity, only to the TextView it updates.
     */
    static class TimeCount extends CountDownTimer {

        /**
         * Chooses the label onFinish shows: the retry text once a code was requested, the initial
         * prompt otherwise.
         */
        private boolean hasCode;
        private TextView textCount;

         TimeCount(long millisInFuture, long countDownInterval, TextView textCount) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            this.textCount = textCount;
        }

        void setHasGetCode(boolean hasGetCode) {
            hasCode = hasGetCode;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Runs each second. Integer division truncates, so 59 400 ms remaining shows as 59s.
            this.textCount.setEnabled(false);//防止重复点击
            this.textCount.setTextColor(Color.parseColor("#CCCCCC"));
            this.textCount.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its normal color.
            this.textCount.setEnabled(true);
            this.textCount.setTextColor(Color.parseColor("#2D0202"));
            if (hasCode) {
                this.textCount.setText("重新获取");
            } else {
                this.textCount.setText("获取验证码");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops the ticks without calling onFinish, so onFinish is called directly to put
        // the button back in its enabled state.
        timeCount.cancel();
        timeCount.onFinish();
    }
}
