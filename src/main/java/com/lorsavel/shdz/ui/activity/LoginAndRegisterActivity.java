/*
 * Provides one screen with two modes held in loginType: password login and SMS-code registration.
 * The shared submit button dispatches on that mode. Password login sends the phone, the MD5 of the
 * password and the stored device id; on code 201 it saves the returned token and routes by the
 * stored "user_role". Registration first requests an SMS code, which starts the 60-second
 * TimeCount on the get-code label. Checking the code either opens the registration screens (200)
 * or treats the phone as already registered (201) and routes the same way as login. Workers are
 * routed through getServerInfo according to their auth status.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.MD5Utils;
import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.app.Constant;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityLoginAndRegisterBinding;
import com.lorsavel.shdz.net.APIService;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.ui.activity.worker.CertificatingActivity;
import com.lorsavel.shdz.ui.activity.worker.RegisterNextActivity;
import com.lorsavel.shdz.ui.activity.worker.WorkerMainActivity;
import com.lorsavel.shdz.utils.UserDataUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginAndRegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * USER and WORKER are the values passed as the USER_TYPE extra; LOGIN and REGISTER are the two
     * values of loginType.
     */
    public static final int USER = 101;
    public static final int WORKER = 102;
    public static final String USER_TYPE = "userType";
    public static final int LOGIN = 201;
    public static final int REGISTER = 202;
    private ActivityLoginAndRegisterBinding binding;
    /**
     * Starts in password-login mode; only the type_login and type_register clicks change it.
     */
    private int loginType = LOGIN;
    private TimeCount timeCount;
    private boolean isCheckAgreement;
    private int userType;


    public static void startActivity(Context context, int userType) {
        Intent intent = new Intent(context, LoginAndRegisterActivity.class);
        intent.putExtra(USER_TYPE, userType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.white).init();
    }

    @Override
    public View getLayout() {
        binding = ActivityLoginAndRegisterBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // -1 is kept when the launching intent carries no USER_TYPE extra.
            userType = intent.getIntExtra(USER_TYPE, -1);
        }
        binding.typeLogin.setOnClickListener(this);
        binding.typeRegister.setOnClickListener(this);
        binding.forgetPwd.setOnClickListener(this);
        binding.verificationLogin.setOnClickListener(this);
        binding.login.setOnClickListener(this);
        binding.getCode.setOnClickListener(this);
        binding.userAgreement.setOnClickListener(this);
        binding.agreement.setOnClickListener(this);
        binding.privacy.setOnClickListener(this);

        // Ticks every 1000 ms over 60000 ms and drives the get_code label; its hasCode flag
        // chooses the label shown once the countdown finishes.
        timeCount = new TimeCount(60000, 1000, binding.getCode); // 手机验证码60秒倒计时
        timeCount.setHasGetCode(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code:
                getVerificationCode();
                break;
            case R.id.user_agreement:
                // Registration refuses to proceed until this flag is true, and the checkbox image
                // mirrors it.
                isCheckAgreement = !isCheckAgreement;
                binding.agreementCheck.setImageResource(isCheckAgreement ? R.drawable.check : R.drawable.uncheck);
                break;
            case R.id.agreement:
                ProtocolActivity.startActivity(v.getContext());
                break;
            case R.id.privacy:
                PrivacyPolicyActivity.startActivity(v.getContext());
                break;
            case R.id.verification_login:
                VerificationLoginActivity.startActivity(v.getContext());
                break;
            case R.id.forget_pwd:
                ForgetPwdActivity.startActivity(v.getContext());
                break;
            case R.id.login:
                // The same button submits a password login or checks the registration code,
                // depending on the mode chosen by the tabs.
                if (loginType == LOGIN) { // 密码登录
                    customerLoginByPwd();
                } else if (loginType == REGISTER) { // 校验验证码
                    customerCheckRegisterVerifyCode();
                } else {
                    LogUtils.e("can not find loginType --> error");
                }
                break;
            case R.id.type_login:
                loginType = LOGIN;
                binding.typeRegister.setTypeface(Typeface.DEFAULT);
                binding.typeRegister.setTextSize(18);
                binding.typeLogin.setTextSize(21);
                binding.typeLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.forgetPwd.setVisibility(View.VISIBLE);
                binding.verificationLogin.setVisibility(View.VISIBLE);
                binding.login.setText("登录");
                binding.imageType.setImageResource(R.drawable.password);
                binding.editTextPwd.setHint("请输入密码");
                // The editTextPwd field is reused for both modes, so the hint, icon and input type
                // must be switched together with loginType.
                binding.editTextPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.getCode.setVisibility(View.GONE);
                binding.userAgreement.setVisibility(View.GONE);
                break;
            case R.id.type_register:
                loginType = REGISTER;
                binding.typeLogin.setTypeface(Typeface.DEFAULT);
                binding.typeLogin.setTextSize(18);
                binding.typeRegister.setTextSize(21);
                binding.typeRegister.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.forgetPwd.setVisibility(View.INVISIBLE);
                binding.verificationLogin.setVisibility(View.INVISIBLE);
                binding.login.setText("下一步");
                binding.imageType.setImageResource(R.drawable.verification);
                binding.editTextPwd.setHint("请输入验证码");
                // In register mode the same field takes the numeric SMS code, and the get-code
                // button and agreement row are shown.
                binding.editTextPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
                binding.getCode.setVisibility(View.VISIBLE);
                binding.userAgreement.setVisibility(View.VISIBLE);
                // The agreement title depends on UserDataUtils.isUser(), not on the userType
                // extra.
                binding.agreement.setText(UserDataUtils.isUser() ? "《三好代诊用户协议》" : "《三好代诊护工协议》");
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    private void customerLoginByPwd() {
        // The phone and password are checked for emptiness after trimming; the MD5 below is taken
        // of the raw, untrimmed password text.
        if (TextUtils.isEmpty(binding.editTextPhone.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(binding.editTextPwd.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入密码");
            return;
        }

        showNormalProgressDialog("");
        Map<String, Object> map = new HashMap<>();
        // A device id must already be stored under "deviceId"; without it the request is
        // abandoned, and the dialog just shown is dismissed first.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getString(this, "deviceId", ""))) {
            dismissNormalProgressDialog();
            ToastUtils.showToast(this, "获取设备码中，请稍后");
            return;
        }
        map.put("devise", SharedPreferencesUtil.getString(this, "deviceId", ""));
        map.put("deviseType", "1");
        map.put("password", MD5Utils.toMD5(binding.editTextPwd.getText().toString()));
        map.put("mobile", binding.editTextPhone.getText().toString().trim());

        RetrofitClient.getInstance(this).getApi(APIService.class).customPasswordLogin(map)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    dismissNormalProgressDialog();

                    // This endpoint reports a successful login with code 201 and puts the token in
                    // data; any other code only shows the server message.
                    if (bean.getCode() == 201) {
                        SharedPreferencesUtil.putString(this, "token", bean.getData());
                        if (SharedPreferencesUtil.getInt(this, "user_role", -1) == Constant.USER) {
                            Intent intent = new Intent(LoginAndRegisterActivity.this, MainActivity.class);
                            // Clearing the task makes MainActivity the only activity left, so
                            // pressing back cannot return to this login screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            getServerInfo();
                        }
                    } else {
                        ToastUtils.showToast(this, bean.getMessage());
                    }
                }, throwable -> {
                    dismissNormalProgressDialog();
                    App.showError(throwable);
                });
    }

    /**
     * 注册校验验证码
     */
    private void customerCheckRegisterVerifyCode() {
        if (TextUtils.isEmpty(binding.editTextPhone.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(binding.editTextPwd.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }

        // Unlike password login, the agreement must be accepted here before the code is checked.
        if (!isCheckAgreement) {
            ToastUtils.showToast(this, UserDataUtils.isUser() ? "请阅读并同意三好代诊用户协议" : "请阅读并同意三好代诊护工协议");
            return;
        }

        if (TextUtils.isEmpty(SharedPreferencesUtil.getString(this, "deviceId", ""))) {
            ToastUtils.showToast(this, "获取设备码中，请稍后");
            return;
        }

        // Here the dialog is shown only after every precondition has passed, so the early returns
        // have nothing to dismiss.
        showNormalProgressDialog("");
        Map<String, Object> map = new HashMap<>();
        map.put("devise", SharedPreferencesUtil.getString(this, "deviceId", ""));
        map.put("deviseType", "1");
        map.put("verifyCode", binding.editTextPwd.getText().toString().trim());
        map.put("mobile", binding.editTextPhone.getText().toString().trim());

        RetrofitClient.getInstance(this).getApi(APIService.class).checkRegisterVerifyCode(map)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    // Code 200 means the code is valid for a new account, so the phone number
                    // moves on to the matching registration screen. Code 201 means the number
                    // already has an account and a token is returned, so it is handled like a
                    // login.
                    if (bean.getCode() == 200) {
                        dismissNormalProgressDialog();

                        if (UserDataUtils.isUser()) {
                            RegisterActivity.startActivity(this, binding.editTextPhone.getText().toString().trim());
                        } else {
                            RegisterNextActivity.startActivity(this,binding.editTextPhone.getText().toString().trim());
                        }
                    } else if (bean.getCode() == 201) {
                        dismissNormalProgressDialog();
                        SharedPreferencesUtil.putString(this, "token", bean.getData().toString());
                        // A user_role matching neither Constant.USER nor Constant.WORKER (for
                        // example the default -1) stores the token but navigates nowhere.
                        if (SharedPreferencesUtil.getInt(this, "user_role", -1) == Constant.USER) {
                            startActivity(new Intent(LoginAndRegisterActivity.this, MainActivity.class));
                        } else if (SharedPreferencesUtil.getInt(this, "user_role", -1) == Constant.WORKER) {
                            getServerInfo();
                        }
                    } else {
                        dismissNormalProgressDialog();
                        ToastUtils.showToast(this, bean.getMessage());
                    }
                }, throwable -> {
                    dismissNormalProgressDialog();
                    App.showError(throwable);
                });
    }

    private void getServerInfo() {
        RetrofitClient.getInstance(this).getApi(APIService.class).getServerData()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        // authStatus 1 opens the worker main screen and saves the server data to
                        // preferences. Values -1 and 0 open CertificatingActivity with that
                        // status. Any other value leaves this screen open with no message.
                        if (bean.getData().getAuthStatus() == 1) {
                            startActivity(new Intent(LoginAndRegisterActivity.this, WorkerMainActivity.class));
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
                }, throwable -> {
                    App.showError(throwable);
                    // A network failure here closes the login screen, even though a token may
                    // already have been saved.
                    finish();
                });
    }

    /**
     * 获取短信验证码
     */
    private void getVerificationCode() {
        if (TextUtils.isEmpty(binding.editTextPhone.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号码");
            return;
        } else if (binding.editTextPhone.getText().toString().trim().length() < 11) {
            ToastUtils.showToast(this, "请输入正确手机号");
            return;
        }

        // The countdown starts before the request is sent, so the button is disabled even if
        // sending the SMS later fails. hasCode is set so the finished label offers to get the code
        // again.
        timeCount.start();  // 开始计时
        timeCount.setHasGetCode(true);

        Map<String, Object> map = new HashMap<>();
        map.put("smsType", "1");
        // smsType "1" and checkMobile 2 are sent as given; how the server reads them is not
        // defined here.
        map.put("checkMobile", 2);
        map.put("mobile", binding.editTextPhone.getText().toString().trim()); // 目标手机号

        RetrofitClient.getInstance(this).getApi(APIService.class).sendVerifyCode(map)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        getVerificationCodeSuccess();
                    } else {
                        ToastUtils.showToast(this, bean.getMessage());
                    }
                }, App::showError);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks. Calling onFinish directly then resets the label and
        // re-enables the button, because cancel alone does not trigger onFinish.
        timeCount.cancel();
        timeCount.onFinish();
    }

    public void getVerificationCodeSuccess() {
        ToastUtils.showToast(this, "验证码已发送");
    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * Disables its TextView and counts down in whole seconds while running, then re-enables it
     * when finished or when onFinish is called directly.
     */
    static class TimeCount extends CountDownTimer {
        private TextView textCount;
        private boolean hasCode;

        TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);  //参数：总时间，间隔时间
            this.textCount = textView;
        }

        void setHasGetCode(boolean hasGetCode) {
            this.hasCode = hasGetCode;
        }

        @Override
        public void onTick(long millisUntilFinished) {  //计时过程
            textCount.setEnabled(false);
            textCount.setTextColor(Color.parseColor("#CCCCCC"));
            // Integer division floors the seconds: 45300 ms left shows 45s, and 999 ms shows 0s.
            textCount.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {  //计时完毕时触发
            textCount.setEnabled(true);
            textCount.setTextColor(Color.parseColor("#2D0202"));
            // The label goes back to the initial get-code text unless a code was requested during
            // this countdown.
            if (hasCode) {
                textCount.setText("重新获取");
            } else {
                textCount.setText("获取验证码");
            }
        }
    }

}
