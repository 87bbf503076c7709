/*
 * Resets a forgotten password using an SMS code. The get-code button checks the phone number,
 * starts a 60-second TimeCount that locks the button and shows the seconds left, and requests a
 * code through APIService.sendVerifyCode. For the USER role only, the login button checks the
 * phone, code, password length and a stored device id. It then sends the MD5 of the new password,
 * with the code and device id, to customForgetPwd. A 201 reply stores the returned token and
 * restarts the task at MainActivity. The timer is created in initView and reset in onDestroy.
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
import com.lorsavel.shdz.databinding.ActivityForgetPwdBinding;
import com.lorsavel.shdz.net.APIService;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    ActivityForgetPwdBinding binding;
    /**
     * Created in initView and used by getVerificationCode and onDestroy, so initView must run
     * before either of them.
     */
    private TimeCount timeCount;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        binding = ActivityForgetPwdBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("忘记密码");

        // 60000 ms in total with a tick every 1000 ms, driving the get-code button's text and
        // enabled state.
        timeCount = new TimeCount(60000, 1000, binding.getCode);
        // Starts false, so a reset before any code is requested shows the first-time label.
        timeCount.setHasGetCode(false);

        binding.getCode.setOnClickListener(this);
        binding.login.setOnClickListener(this);
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        if (TextUtils.isEmpty(binding.editTextPhone.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号码");
            return;
        }
        // Only a minimum length is checked here: 10 characters fail, while 11 or more pass.
        if (binding.editTextPhone.getText().toString().trim().length() < 11) {
            ToastUtils.showToast(this, "请输入正确手机号");
            return;
        }
        // The countdown starts before the request goes out, so the button stays locked for the
        // full minute whatever the reply is.
        timeCount.start();
        // From this point on, every reset of the button shows the retry label.
        timeCount.setHasGetCode(true);

        Map<String, Object> params = new HashMap<>();
        params.put("smsType", "3");
        params.put("checkMobile", 1);
        params.put("mobile", binding.editTextPhone.getText().toString().trim());

        RetrofitClient.getInstance(this).getApi(APIService.class).sendVerifyCode(params).compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        getVerificationCodeSuccess();
                    } else {
                        ToastUtils.showToast(this, bean.getMessage());
                    }
                }, (Throwable e) -> {
                    // No dialog was shown for this request, so the error path only reports the
                    // error.
                    App.showError(e);
                });
    }

    /**
     * 获取验证码成功
     */
    private void getVerificationCodeSuccess() {
        ToastUtils.showToast(this, "验证码已发送");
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
    protected void onDestroy() {
        super.onDestroy();
        // CountDownTimer.cancel does not call onFinish, so it is called directly to re-enable the
        // button and restore its label.
        timeCount.cancel();
        timeCount.onFinish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                getVerificationCode();
                break;
            case R.id.login:
                // The whole reset runs only when the stored "user_role" equals Constant.USER; for
                // any other value, including the -1 default when nothing is stored, the click does
                // nothing.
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
                    // Length is measured on the untrimmed text, so spaces count, e.g. "abc 1234"
                    // is 8 characters and passes.
                    if (binding.editTextNewPwd.getText().toString().length() < 8) {
                        ToastUtils.showToast(this, "密码不少于八位字符，请重新输入");
                        return;
                    }
                    // The device id must already be saved under "deviceId"; until it is, the reset
                    // is refused with a wait message and nothing is sent.
                    if (TextUtils.isEmpty(SharedPreferencesUtil.getString(this,"deviceId",""))){
                        ToastUtils.showToast(this,"获取设备码中，请稍后");
                        return;
                    }

                    showNormalProgressDialog("");
                    //自定义忘记密码
                    Map<String, Object> params = new HashMap<>();
                    params.put("devise", SharedPreferencesUtil.getString(this, "deviceId",""));
                    params.put("deviseType", "1");
                    params.put("verifyCode", binding.editTextVerification.getText().toString());
                    // Only the MD5 digest from MD5Utils is sent, not the typed password; the
                    // verify code is sent untrimmed.
                    params.put("newPwd", MD5Utils.toMD5(binding.editTextNewPwd.getText().toString()));
                    params.put("mobile", binding.editTextPhone.getText().toString().trim());

                    RetrofitClient.getInstance(this).getApi(APIService.class).customForgetPwd(params).compose(RxScheduler.Flo_io_main())
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(bean -> {
                                dismissNormalProgressDialog();
                                // Success here is code 201, not 200 as in the code request; the
                                // reply's data is saved as the login token.
                                if (bean.getCode() == 201) {
                                    SharedPreferencesUtil.putString(this, "token", bean.getData());
                                    Intent intent = new Intent(this, MainActivity.class);
                                    // NEW_TASK with CLEAR_TASK empties the task, so this screen
                                    // and everything beneath it are removed and MainActivity
                                    // becomes the only screen.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showToast(this, bean.getMessage());
                                }
                            }, (Throwable e) -> {
                                dismissNormalProgressDialog();
                                App.showError(e);
                            });
                }
                break;
        }
    }

    /**
     * Counts down on the get-code button; the hasCode flag only chooses which label appears when
     * the count ends.
     */
    static class TimeCount extends CountDownTimer {
        private TextView textCount;
        private boolean hasCode;

        void setHasGetCode(boolean hasCode) {
            this.hasCode = hasCode;
        }

        TimeCount(long millisInFuture, long countDownInterval, TextView textCount) {
            super(millisInFuture, countDownInterval);
            this.textCount = textCount;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            textCount.setEnabled(false);
            textCount.setTextColor(Color.parseColor("#CCCCCC"));
            // Integer division truncates, e.g. 42350 ms left shows "重新获取(42s)".
            textCount.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            textCount.setEnabled(true);
            textCount.setTextColor(Color.parseColor("#2D0202"));
            // If a code was requested the retry label is shown, otherwise the first-time label.
            if (hasCode) {
                textCount.setText("重新获取");
            } else {
                textCount.setText("获取验证码");
            }
        }
    }
}
