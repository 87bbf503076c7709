/*
 * Edits a ServiceAddress handed in under the "serviceAddress" extra and hands the same object back
 * as the result. initView prefills name, phone and address from it. The save button validates the
 * three fields, writes the trimmed text back into that object and marks it complete. It then
 * returns the object under the same extra key with RESULT_OK and closes the screen.
 */
package com.lorsavel.shdz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.ServiceAddress;
import com.lorsavel.shdz.databinding.ActivityAddAddressBinding;

public class AddAddressActivity extends BaseActivity {

    ActivityAddAddressBinding binding;

    /**
     * The address received from the caller. Save changes this same instance rather than creating a
     * new one, so the launching intent must supply it.
     */
    private ServiceAddress serviceAddress;

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        binding = ActivityAddAddressBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("添加地址");
        Intent intent = getIntent();
        if (intent != null) {
            serviceAddress = intent.getParcelableExtra("serviceAddress");
            if (serviceAddress != null) {
                // Null contact fields are turned into empty strings before they are shown, so a
                // partly filled address opens with blank fields.
                binding.editTextName.setText((serviceAddress.getContactName() == null ? "" : serviceAddress.getContactName()));
                binding.editTextPhone.setText((serviceAddress.getContactMobile() == null ? "" : serviceAddress.getContactMobile()));
                binding.editTextAddress.setText(serviceAddress.getContactAddress() == null ? "" : serviceAddress.getContactAddress());
            }
        }
        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, and each failure shows one toast and returns, so only the
                // first problem is reported per tap.
                if (TextUtils.isEmpty(binding.editTextName.getText().toString().trim())) {
                    ToastUtils.showToast(view.getContext(), "请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(binding.editTextPhone.getText().toString().trim())) {
                    ToastUtils.showToast(view.getContext(), "请填写手机号码");
                    return;
                }
                // Only the trimmed length is tested, not the characters: "1380013800" (10
                // characters) is rejected, while any 11-character text passes.
                if (binding.editTextPhone.getText().toString().trim().length() != 11) {
                    ToastUtils.showToast(view.getContext(), "请填写正确手机号码");
                    return;
                }
                if (TextUtils.isEmpty(binding.editTextAddress.getText().toString().trim())) {
                    ToastUtils.showToast(view.getContext(), "请填写地址");
                    return;
                }
                serviceAddress.setContactName(binding.editTextName.getText().toString().trim());
                serviceAddress.setContactMobile(binding.editTextPhone.getText().toString().trim());
                serviceAddress.setContactAddress(binding.editTextAddress.getText().toString().trim());
                // Set on every successful save; the flag travels back to the caller inside the
                // returned object.
                serviceAddress.setComplete(true);
                Intent intent = new Intent();
                // Uses the same key that initView read from, so the caller gets back the object it
                // sent, now updated.
                intent.putExtra("serviceAddress", serviceAddress);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
