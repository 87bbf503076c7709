/*
 * Creates a new patient or edits an existing one through the order API. A Patient passed under the
 * "patient" extra prefills the name, phone and ID card fields and switches the screen into edit
 * mode. The submit button validates the fields and sends them as a name/mobile/idCard map. Edit
 * mode calls editPatient with the patient's member ID; otherwise addMember is called. Code 200
 * finishes the screen, while any other code shows the server message and keeps the form open.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.Patient;
import com.lorsavel.shdz.databinding.ActivityAddPatientBinding;
import com.lorsavel.shdz.net.OrderApi;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class AddPatientActivity extends BaseActivity {

    ActivityAddPatientBinding binding;
    /**
     * True only when a Patient extra arrived; it decides which endpoint the submit button calls.
     */
    private boolean isEdit = false;
    /**
     * Kept so the edit request can send its member ID. It stays null in add mode, where it is
     * never read.
     */
    private Patient patient;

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
        binding = ActivityAddPatientBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("添加新患者");
        Intent intent = getIntent();
        if (intent != null) {
            patient = intent.getParcelableExtra("patient");
            if (patient != null) {
                binding.editTextName.setText(patient.getName());
                binding.editTextPhone.setText(patient.getMobile());
                binding.editTextIdCard.setText(patient.getIdCard());
                isEdit = true;
            }
        }

        binding.addPatient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation stops at the first failure, in this order: name, phone, an exact
                // 11-character phone, then ID card. The ID card is only tested for being
                // non-empty.
                if (binding.editTextName.getText().toString().trim().isEmpty()){
                    ToastUtils.showToast(AddPatientActivity.this,"请输入姓名");
                    return;
                }
                if (binding.editTextPhone.getText().toString().trim().isEmpty()){
                    ToastUtils.showToast(AddPatientActivity.this,"请输入手机号");
                    return;
                }
                if (binding.editTextPhone.getText().toString().trim().length() != 11){
                    ToastUtils.showToast(AddPatientActivity.this,"请输入正确手机号");
                    return;
                }
                if (binding.editTextIdCard.getText().toString().trim().isEmpty()){
                    ToastUtils.showToast(AddPatientActivity.this,"请输入身份证号");
                    return;
                }
                // The dialog opened here is closed in both the success and the error callback of
                // either request, so every path dismisses it.
                showNormalProgressDialog("");
                Map<String, String> map = new HashMap<>();
                map.put("name", binding.editTextName.getText().toString().trim());
                map.put("mobile", binding.editTextPhone.getText().toString().trim());
                map.put("idCard", binding.editTextIdCard.getText().toString().trim());
                // Both branches share the same map. They differ only in the endpoint, and in edit
                // mode passing the member ID first.
                if (isEdit) {
                    RetrofitClient.getInstance(AddPatientActivity.this).getApi(OrderApi.class)
                            .editPatient(patient.getMemberId(), map)
                            .compose(RxScheduler.Flo_io_main())
                            .as(bindAutoDispose())
                            .subscribe(bean -> {
                                dismissNormalProgressDialog();
                                // Code 200 is the only success. Finishing without setResult means
                                // the caller sees RESULT_CANCELED with no data, even after a
                                // successful save.
                                if (bean.getCode() == 200) {
                                    finish();
                                }else {
                                    ToastUtils.showToast(AddPatientActivity.this,bean.getMessage());
                                }
                            }, e -> {
                                dismissNormalProgressDialog();
                                // Errors raised by the request go to App.showError, and the form
                                // keeps what was typed.
                                App.showError(e);
                            });
                }else {
                    RetrofitClient.getInstance(AddPatientActivity.this).getApi(OrderApi.class)
                            .addMember(map)
                            .compose(RxScheduler.Flo_io_main())
                            .as(bindAutoDispose())
                            .subscribe(bean -> {
                                dismissNormalProgressDialog();
                                if (bean.getCode() == 200) {
                                    finish();
                                }else {
                                    ToastUtils.showToast(AddPatientActivity.this,bean.getMessage());
                                }
                            }, e -> {
                                dismissNormalProgressDialog();
                                App.showError(e);
                            });
                }

            }
        });
    }
}
