/*
 * Lets the user enter a payment password and submits it to the server. getLayout inflates the view
 * binding that initView then dereferences, so getLayout has to run first. initView wires the
 * input's finish listener, which hashes the entered text, posts it through UserApi.setPayPwd and,
 * on a 200 response, opens the success screen, records that a password now exists and closes this
 * screen.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.MD5Utils;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityPayPasswordInputBinding;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.UserApi;
import com.lorsavel.shdz.utils.UserDataUtils;

public class PayPasswordInputActivity extends BaseActivity {
    ActivityPayPasswordInputBinding binding;

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, PayPasswordInputActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View getLayout() {
        binding = ActivityPayPasswordInputBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("修改支付密码");

        // Fires with the entered string s; only its MD5Utils.toMD5 result is passed to setPayPwd,
        // not the raw text.
        binding.edit.setOnFinishListener(s -> {
            // The request runs on the schedulers RxScheduler.Flo_io_main supplies and is bound to
            // ON_DESTROY, so a reply arriving after the screen is destroyed is disposed of instead
            // of reaching these callbacks.
            RetrofitClient.getInstance(this).getApi(UserApi.class)
                    .setPayPwd(MD5Utils.toMD5(s))
                    .compose(RxScheduler.Flo_io_main())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(bean -> {
                        dismissNormalProgressDialog();
                        // Only code 200 counts as success; any other code shows the server's
                        // message and leaves this screen open.
                        if(bean.getCode() == 200){
                            SuccessActivity.startActivity(this,"设置支付密码","设置成功","您已经成功设置支付密码");
                            // Records locally that a payment password exists; reached only on
                            // success, so a failed call leaves the stored flag untouched.
                            UserDataUtils.saveHasPwd();
                            finish();
                        }else {
                            ToastUtils.showToast(this,bean.getMessage());
                        }
                    },e ->{
                        dismissNormalProgressDialog();
                        App.showError(e);
                    });
        });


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
}
