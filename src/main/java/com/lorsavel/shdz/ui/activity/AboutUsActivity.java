/*
 * Shows a static about page: logo, app name and version from AppUtils, working hours, a dial
 * action and a link to the privacy policy. It makes no network calls, and its error and network
 * callbacks do nothing.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lorsavel.common.util.AppUtils;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends BaseActivity {

    ActivityAboutUsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View getLayout() {
        // binding is assigned here and dereferenced in initView, so this must run before initView.
        binding = ActivityAboutUsBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void initView() {
        initToolbar("关于我们");
        // The same drawable is used as the error fallback, so the logo still shows if the load
        // fails.
        Glide.with(this).load(R.drawable.logo)
                .error(R.drawable.logo)
                .into(binding.icon);
        binding.appName.setText(AppUtils.getAppName(this));
        binding.versionCode.setText(AppUtils.getVersionName(this));
        binding.workTime.setText("9:00-17:00");
        // ACTION_DIAL only opens the dialer with the number filled in, and the user places the
        // call.
        binding.call.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-00000000"))));
        binding.privacyAgreementLayout.setOnClickListener(view -> PrivacyPolicyActivity.startActivity(AboutUsActivity.this));
    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }
}
