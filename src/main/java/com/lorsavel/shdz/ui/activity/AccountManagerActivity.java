/*
 * Shows the account balance with one action that depends on the account type: users get a recharge
 * button, and other accounts a withdraw button. The balance is fetched in onResume, using
 * getBalance for users and getServerBalance otherwise, and written into the overage view.
 * Responses with a code other than 200 show the server's message, and failures go to
 * App.showError.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityAccountManagerBinding;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.UserApi;
import com.lorsavel.shdz.utils.UserDataUtils;

public class AccountManagerActivity extends BaseActivity implements View.OnClickListener {

    private String recharge;
    ActivityAccountManagerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View getLayout() {
        // binding is assigned here and used by initView, onResume and onClick, so this must run
        // before them.
        binding = ActivityAccountManagerBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void initView() {
        initToolbar("账户余额");
        if (getIntent() != null) {
            recharge = getIntent().getStringExtra("recharge");
        }
        binding.recharge.setOnClickListener(this);
        binding.withdraw.setOnClickListener(this);
        // Hides the button that does not apply, so exactly one of recharge and withdraw stays
        // visible.
        if (!UserDataUtils.isUser()) {
            binding.recharge.setVisibility(View.GONE);
        } else {
            binding.withdraw.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initView refreshes the figure each time the screen returns
        // to the front, such as after coming back from RechargeActivity or WithdrawActivity.
        if (UserDataUtils.isUser()) {
            // The subscription is disposed on ON_DESTROY through AutoDispose, so a late response
            // does not reach the binding after the screen is gone.
            RetrofitClient.getInstance(this).getApi(UserApi.class)
                    .getBalance()
                    .compose(RxScheduler.Flo_io_main())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(bean -> {
                        if (bean.getCode() == 200) {
                            // The Double is turned into text by string concatenation, so it uses
                            // Java's default double format: 12.5 shows as 12.5 and 100 as 100.0.
                            binding.overage.setText("" + bean.getData());
                        } else {
                            ToastUtils.showToast(this, bean.getMessage());
                        }
                    }, App::showError);
        } else {
            RetrofitClient.getInstance(this).getApi(UserApi.class)
                    .getServerBalance()
                    .compose(RxScheduler.Flo_io_main())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(bean -> {
                        if (bean.getCode() == 200) {
                            // Only getBalance() of the ServerWithDraw payload is shown.
                            binding.overage.setText("" + bean.getData().getBalance());
                        } else {
                            ToastUtils.showToast(this, bean.getMessage());
                        }
                    }, App::showError);
        }
    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener. A view set to GONE takes no taps, so only the visible
        // button reaches it.
        switch (v.getId()) {
            case R.id.recharge:
                Intent intent = new Intent(v.getContext(), RechargeActivity.class);
                // The recharge screen is opened with fromType FROM_ACCOUNT_DETAIL for this
                // entry point.
                intent.putExtra("fromType", RechargeActivity.FROM_ACCOUNT_DETAIL);
                startActivity(intent);
                break;
            case R.id.withdraw:
                // Withdraw opens with no extras.
                startActivity(new Intent(v.getContext(), WithdrawActivity.class));
                break;
        }
    }
}
