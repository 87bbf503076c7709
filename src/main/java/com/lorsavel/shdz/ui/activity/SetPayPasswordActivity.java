/*
 * Verifies the user's phone number with an SMS code before opening PayPasswordInputActivity to set
 * or change the pay password. The get-code button validates the number, starts a countdown on that
 * button through TimeCount, and asks the server to send a code with smsType 5. The next button
 * sends the number and code with the same smsType; on code 200 it opens the input screen and
 * closes this one. Next does not require get-code to have been pressed first. The toolbar title
 * depends on whether the stored login data reports an existing pay password.
 */
package com.lorsavel.shdz.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.BaseObjectBean;
import com.lorsavel.shdz.databinding.ActivitySetPayPasswordBinding;
import com.lorsavel.shdz.net.APIService;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.utils.TimeCount;
import com.lorsavel.shdz.utils.UserDataUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class SetPayPasswordActivity extends BaseActivity implements View.OnClickListener {

    private TimeCount timeCount;

    ActivitySetPayPasswordBinding binding;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SetPayPasswordActivity.class));
    }

    /**
     * Lets a caller receive a result callback under its own request code; this activity itself
     * never calls setResult.
     */
    public static void startActivityForResult(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, SetPayPasswordActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        binding = ActivitySetPayPasswordBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // The title is read from login data saved in SharedPreferences, not fetched from the
        // server.
        initToolbar(UserDataUtils.getUserLoginDataBySp(this).isHasPayPwd() ? "修改支付密码" : "设置支付密码");
        // TimeCount gets 60000 ms in total with 1000 ms steps and is tied to the get-code button.
        // Its has-got-code flag starts false and is set to true when a code is requested.
        timeCount = new TimeCount(60000, 1000, binding.getCode);
        timeCount.setHasGetCode(false);
        binding.getCode.setOnClickListener(this);
        binding.next.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onFinish is called on the countdown at destroy. timeCount is assigned in initView, which
        // has to have run by then.
        timeCount.onFinish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code: //获取验证码
                getVerificationCode();
                break;
            case R.id.next: //下一步
                checkVerifyCode();
                break;
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    private void checkVerifyCode() {
        // Both fields are checked only for emptiness here. The 11-character length check applies
        // only when asking for a code.
        if (TextUtils.isEmpty(binding.editTextPhone.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号");
        } else if (TextUtils.isEmpty(binding.editTextVerification.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入验证码");
        } else {
            // The dialog is dismissed in both callbacks, so it stays up until the request ends
            // either way.
            showNormalProgressDialog("");
            Map<String, String> map = new HashMap<>();
            map.put("smsType", "5");
            map.put("verifyCode", binding.editTextVerification.getText().toString().trim());
            map.put("mobile", binding.editTextPhone.getText().toString().trim());
            RetrofitClient.getInstance(this).getApi(APIService.class).checkVerifyCode(map).compose(RxScheduler.Flo_io_main()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(new Consumer<BaseObjectBean>() {
                @Override
                public void accept(BaseObjectBean baseObjectBean) throws Exception {
                    dismissNormalProgressDialog();
                    if (baseObjectBean.getCode() == 200) {
                        // On success the next screen opens and this one finishes, so pressing back
                        // from there does not return here.
                        PayPasswordInputActivity.startActivity(SetPayPasswordActivity.this);
                        finish();
                    } else {
                        ToastUtils.showToast(SetPayPasswordActivity.this, baseObjectBean.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    dismissNormalProgressDialog();
                    App.showError(throwable);
                }
            });
        }
    }

    private void getVerificationCode() {
        if (TextUtils.isEmpty(binding.editTextPhone.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号码");
        } else if (binding.editTextPhone.getText().toString().trim().length() < 11) {
            ToastUtils.showToast(this, "请输入正确手机号");
        } else {
            // The countdown starts when the request is made, not when it succeeds, and neither
            // callback touches it.
            timeCount.start();
            timeCount.setHasGetCode(true);
            Map<String, Object> map = new HashMap<>();
            map.put("smsType", "5");
            // checkMobile is sent as the integer 1, which is why this map is Map<String, Object>,
            // unlike the all-string map in checkVerifyCode.
            map.put("checkMobile", 1);
            map.put("mobile", binding.editTextPhone.getText().toString().trim());
            RetrofitClient.getInstance(this).getApi(APIService.class).sendVerifyCode(map).compose(RxScheduler.Flo_io_main()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(new Consumer<BaseObjectBean>() {
                @Override
                public void accept(BaseObjectBean baseObjectBean) throws Exception {
                    if (baseObjectBean.getCode() == 200) {
                        ToastUtils.showToast(SetPayPasswordActivity.this, "验证码已发送");
                    } else {
                        ToastUtils.showToast(SetPayPasswordActivity.this, baseObjectBean.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    App.showError(throwable);
                }
            });
        }
    }

}
