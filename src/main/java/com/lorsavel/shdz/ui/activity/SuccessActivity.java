/*
 * Shows a fixed confirmation screen whose toolbar title, tip and description come from the three
 * extras put by startActivity. Without an intent it uses built-in phone-binding texts.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivitySuccessBinding;

public class SuccessActivity extends BaseActivity {
    ActivitySuccessBinding binding;

    /**
     * Callers must pass all three texts; a null one becomes a missing extra and an unset view.
     */
    public static void startActivity(Context context, String title, String tip, String tipDescription) {
        Intent intent = new Intent(context, SuccessActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("tip", tip);
        intent.putExtra("tipDescription", tipDescription);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        binding = ActivitySuccessBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        String title, tip, tipDescription;
        Intent intent = getIntent();
        // An intent without these extras yields null strings, not the defaults; the defaults apply
        // only when getIntent() returns null.
        if (intent != null) {
            title = intent.getStringExtra("title");
            tip = intent.getStringExtra("tip");
            tipDescription = intent.getStringExtra("tipDescription");
        } else {
            title = "标题";
            tip = "绑定成功";
            tipDescription = "已成功绑定新的手机号";
        }
        initToolbar(title);
        binding.tip.setText(tip);
        binding.tipDescription.setText(tipDescription);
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
