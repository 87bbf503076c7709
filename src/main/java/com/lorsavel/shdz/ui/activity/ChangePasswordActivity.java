/*
 * Menu screen offering two password changes. The login-password button opens
 * ChangeLoginPwdStepActivity and the pay-password button opens SetPayPasswordActivity, both
 * started from the clicked view's context. The binding made in getLayout must exist before
 * initView attaches this activity as the listener for both buttons.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lorsavel.shdz.R;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityChangePasswordBinding;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    ActivityChangePasswordBinding binding;

    /**
     * Opens this menu with a plain intent that carries no extras.
     */
    public static void startActivity(Context context) {
        Intent starter = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        binding = ActivityChangePasswordBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();

    }

    @Override
    public void initView() {
        initToolbar("密码修改");

        binding.changeLoginPwd.setOnClickListener(this);
        binding.changePayPwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.change_login_pwd:
                ChangeLoginPwdStepActivity.startActivity(v.getContext());
                break;
            case R.id.change_pay_pwd:
                SetPayPasswordActivity.startActivity(v.getContext());
                break;
        }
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
