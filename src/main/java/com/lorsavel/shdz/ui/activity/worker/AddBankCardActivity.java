/*
 * Lets the worker submit a bank card number for binding. initView shows the name from the locally
 * cached server data and wires the commit button. commit sends the number with spaces removed. On
 * a 200 response it returns RESULT_OK with a "hasBankCard" extra to a caller that started it for a
 * result, such as the card chooser, and closes.
 */
package com.lorsavel.shdz.ui.activity.worker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityAddBankCardBinding;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.UserApi;
import com.lorsavel.shdz.utils.UserDataUtils;

/**
 * 描述：添加银行卡
 * 包名：com.lorsavel.shdz.ui.activity.worker
 */
public class AddBankCardActivity extends BaseActivity {
    ActivityAddBankCardBinding binding;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AddBankCardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        // binding is assigned here and read by initView and the commit button, so the layout must
        // be inflated before either runs.
        binding = ActivityAddBankCardBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("添加银行卡");
        binding.name.setText(UserDataUtils.getServerDataBySp(this).getName());
        binding.commitCardNum.setOnClickListener(v -> {
            // Trimming and then removing every space turns input like " 1234 5678 " into
            // "12345678". An empty field is still sent, as "".
            commit(binding.cardNum.getText().toString().trim().replaceAll(" ", ""));
        });
    }

    private void commit(String cardNum) {
        showNormalProgressDialog("");
        // The request is disposed at ON_DESTROY, so neither callback runs against a destroyed
        // screen.
        RetrofitClient.getInstance(AddBankCardActivity.this)
                .getCustomApi(UserApi.class, "")
                .bindingBankCard(cardNum)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    // The server message is toasted for every response, success or not. Only code
                    // 200 closes the screen with a result; otherwise the user stays on the form
                    // and can retry.
                    ToastUtils.showToast(AddBankCardActivity.this, bean.getMessage());
                    dismissNormalProgressDialog();
                    if (bean.getCode() == 200) {
                        Intent intent = new Intent();
                        intent.putExtra("hasBankCard", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, throwable -> {
                    dismissNormalProgressDialog();
                    App.showError(throwable);
                });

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
