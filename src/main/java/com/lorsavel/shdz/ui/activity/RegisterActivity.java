/*
 * Registers a new account for the mobile number passed in by startActivity. It checks the name,
 * sex, password length and stored device id in that order, and stops at the first failure with a
 * toast. It then sends a map with the MD5 of the password. A 201 response stores the returned
 * token under "token" and opens MainActivity as a fresh task.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.MD5Utils;
import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.BaseObjectBean;
import com.lorsavel.shdz.databinding.ActivityRegisterBinding;
import com.lorsavel.shdz.net.APIService;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    /**
     * Taken from the "mobile" extra; no other code on this page sets it.
     */
    private String mobile;
    /**
     * Holds "1" or "0" from the radio buttons. It stays null until one of them is checked.
     */
    private String sex;

    public static void startActivity(Context context, String mobile) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");
        }
    }

    ActivityRegisterBinding binding;

    @Override
    public View getLayout() {
        binding = ActivityRegisterBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("注册");

        binding.register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doRegister();

            }
        });
    }

    private void doRegister() {
        // The woman check runs second, so if both report checked, "0" wins. If neither is checked,
        // sex stays empty and the sex toast stops registration.
        if (binding.man.isChecked()) {
            sex = "1";
        }
        if (binding.woman.isChecked()) {
            sex = "0";
        }
        if (TextUtils.isEmpty(binding.editTextName.getText().toString().trim())) {
            ToastUtils.showToast(RegisterActivity.this, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            ToastUtils.showToast(RegisterActivity.this, "请选择性别");
            return;
        }
        if (TextUtils.isEmpty(binding.editTextPwd.getText().toString())) {
            ToastUtils.showToast(RegisterActivity.this, "请输入密码");
            return;
        }

        // Counts characters of the untrimmed password, so "1234567" (seven characters) is rejected
        // and spaces count toward the eight.
        if (binding.editTextPwd.getText().toString().length() < 8) {
            ToastUtils.showToast(RegisterActivity.this, "密码不少于八位字符，请重新输入");
            return;
        }
        // The device id must already be stored under "deviceId". Until then, registration is
        // refused with a toast.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getString(this, "deviceId", ""))) {

            ToastUtils.showToast(RegisterActivity.this, "获取设备码中，请稍后");
            return;
        }

        showNormalProgressDialog("");
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("name", binding.editTextName.getText().toString().trim());
        // Only the MD5 of the password is sent, never the raw text.
        map.put("password", MD5Utils.toMD5(binding.editTextPwd.getText().toString()));
        map.put("sex", sex);
        map.put("deviseType", "1");
        map.put("devise", SharedPreferencesUtil.getString(this, "deviceId", ""));

        RetrofitClient.getInstance(RegisterActivity.this).getApi(APIService.class)
                .customerRegister(map)
                .compose(RxScheduler.<BaseObjectBean<String>>Flo_io_main())
                .as(AutoDispose.<BaseObjectBean<String>>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(
                        bean -> {
                            dismissNormalProgressDialog();
                            // This request treats code 201 as success. Any other code shows the
                            // server message.
                            if (bean.getCode() == 201) {
                                SharedPreferencesUtil.putString(RegisterActivity.this, "token", bean.getData());
                                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                                // Clearing the task means Back from MainActivity cannot return to
                                // this page.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                ToastUtils.showToast(RegisterActivity.this, bean.getMessage());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismissNormalProgressDialog();
                                App.showError(throwable);
                            }

                        });
    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    @Override
    public void onError(Throwable t) {

    }
}
