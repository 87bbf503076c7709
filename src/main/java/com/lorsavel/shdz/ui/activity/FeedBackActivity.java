/*
 * Collects free-text feedback, shows a live "n/500" character counter, and sends the text through
 * UserApi.suggestion. The reply's message is shown whatever the code, and the screen closes only
 * on code 200. After a network error the screen stays open with the text kept.
 */
package com.lorsavel.shdz.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.LogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityFeedBackBinding;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.UserApi;

public class FeedBackActivity extends BaseActivity {
    ActivityFeedBackBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        binding = ActivityFeedBackBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("意见反馈");

        binding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts raw characters, e.g. "hi " shows "3/500"; the 500 is fixed label text,
                // not read from the field.
                binding.editCount.setText(String.valueOf(editable.toString().length()) + "/500");
            }
        });

        binding.commit.setOnClickListener(view -> {
            // Trimming is used only for this check: an entry of only spaces is refused, but text
            // that passes is sent untrimmed.
            if (TextUtils.isEmpty(binding.edit.getText().toString().trim())) {
                ToastUtils.showToast(view.getContext(), "请填写反馈内容");
                return;
            }
            LogUtils.i("提交反馈");
            showNormalProgressDialog("");
            // Disposed at ON_DESTROY, so a reply that arrives after the screen is gone is ignored.
            RetrofitClient.getInstance(view.getContext()).getApi(UserApi.class).suggestion(binding.edit.getText().toString())
                    .compose(RxScheduler.Flo_io_main())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(bean -> {
                        // Dismissed first on both paths so the dialog never outlives the request.
                        dismissNormalProgressDialog();
                        ToastUtils.showToast(this, bean.getMessage());
                        if (bean.getCode() == 200) {
                            finish();
                        }
                    }, (Throwable e) -> {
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
