/*
 * Second registration step: it collects and confirms a password, then hands it, with the mobile
 * number from the launch intent, to VerifiedActivity in mode 0. Validation runs only when the next
 * button is tapped and stops at the first failing check with a toast.
 */
package com.lorsavel.shdz.ui.activity.worker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityRegisterNextBinding;

/**
 * 描述：输入密码页面
 * 包名：com.lorsavel.shdz.ui.activity.worker
 */
public class RegisterNextActivity extends BaseActivity implements View.OnClickListener {
    ActivityRegisterNextBinding binding;
    /**
     * Read from the "mobile" extra. If the extra is absent it stays null and is passed on as null.
     */
    private String mobile;

    public static void startActivity(Context context, String mobile) {
        Intent intent = new Intent(context, RegisterNextActivity.class);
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

    @Override
    public View getLayout() {
        binding = ActivityRegisterNextBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("输入密码");
        binding.next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                // The checks run in order: new password empty, new password shorter than 8,
                // confirmation empty, mismatch. All use trimmed text, so " abcdefgh " counts as 8
                // characters and matches "abcdefgh".
                if (TextUtils.isEmpty(binding.editTextNewPwd.getText().toString().trim())) {
                    ToastUtils.showToast(v.getContext(), "请输入新密码");
                } else if (binding.editTextNewPwd.getText().toString().trim().length() < 8) {
                    ToastUtils.showToast(v.getContext(), "密码不少于8个字符，请重新输入");
                } else if (TextUtils.isEmpty(binding.editTextConfirmPwd.getText().toString().trim())) {
                    ToastUtils.showToast(v.getContext(), "请确认新密码");
                } else if (!TextUtils.equals(binding.editTextNewPwd.getText().toString().trim(), binding.editTextConfirmPwd.getText().toString().trim())) {
                    ToastUtils.showToast(v.getContext(), "密码输入不一致，请重新输入");
                } else {
                    // The trimmed password is forwarded, not the raw field text.
                    VerifiedActivity.startActivity(v.getContext(), binding.editTextNewPwd.getText().toString().trim(), 0, mobile);
                }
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
    public void onError(Throwable throwable) {

    }
}
