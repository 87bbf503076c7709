/*
 * Collects invoice details for a set of orders and submits them as an invoice record. Callers
 * launch it through startActivity with the total amount and order IDs, which initView reads back
 * and shows. Tapping unit or person switches the invoice type and whether the taxpayer ID field is
 * visible. Commit runs check and posts all fields, together with the order IDs, amount and type,
 * to invoiceRecordSubmit. On code 200 it returns RESULT_OK carrying finish=true and closes.
 */
package com.lorsavel.shdz.ui.activity;

import android.app.Activity;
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
import com.lorsavel.shdz.databinding.ActivityBillingInformationBinding;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.UserApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BillingInformationActivity extends BaseActivity implements View.OnClickListener {

    ActivityBillingInformationBinding binding;

    /**
     * Request code used when launching for a result, so callers can match the returned RESULT_OK
     * in onActivityResult.
     */
    public static final int FINISH_REQUEST_CODE = 1111;
    /**
     * Read from the "amount" extra in initView, falling back to 0 when the extra is absent.
     */
    double amount;
    /**
     * Replaced in initView by the extra; it becomes null if the launching intent lacks "orderIds".
     */
    ArrayList<String> orderIds = new ArrayList<>();
    /**
     * 1.个人发票 2.单位发票
     */
    int type = 2;

    /**
     * Launches with startActivityForResult, so the argument must be an Activity, not just a
     * Context, to receive the result.
     */
    public static void startActivity(Activity activity, double amount, ArrayList<String> orderIds) {
        Intent intent = new Intent(activity, BillingInformationActivity.class);
        intent.putExtra("amount", amount);
        intent.putStringArrayListExtra("orderIds", orderIds);
        activity.startActivityForResult(intent, FINISH_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        binding = ActivityBillingInformationBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("开票信息");
        Intent intent = getIntent();
        if (intent != null) {
            amount = intent.getDoubleExtra("amount", 0);
            orderIds = intent.getStringArrayListExtra("orderIds");
        }
        // String concatenation uses Double.toString, so 100 shows as "100.0" and 12.5 as "12.5".
        binding.amount.setText(amount + "");
        binding.unit.setOnClickListener(this);
        binding.person.setOnClickListener(this);
        binding.commit.setOnClickListener(this);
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

    @Override
    public void onClick(View view) {
        // One listener handles all three buttons. The two type buttons only change state; only
        // commit talks to the server.
        switch (view.getId()) {
            case R.id.unit: {
                binding.identificationNumberLayout.setVisibility(View.VISIBLE);
                // Type 2 (unit invoice) makes the taxpayer number mandatory in check.
                type = 2;
                break;
            }
            case R.id.person: {
                binding.identificationNumberLayout.setVisibility(View.GONE);
                // Type 1 only hides the taxpayer field; any text already typed in it is still sent
                // with the request.
                type = 1;
                break;
            }
            case R.id.commit: {
                if (!check()) {
                    return;
                }
                // Sent as a mixed map: the order ID list, the amount as a double, the type as an
                // int, and every text field trimmed, whether empty or not.
                Map<String, Object> params = new HashMap<>();
                params.put("orderIds", orderIds);
                params.put("invoiceAmount", amount);
                params.put("invoiceType", type);
                params.put("taxpayerIdentificationNum", binding.editIdentificationNumber.getText().toString().trim());
                params.put("invoiceTitle", binding.editUnitName.getText().toString().trim());
                params.put("contactName", binding.editContactName.getText().toString().trim());
                params.put("contactMobile", binding.editContactPhone.getText().toString().trim());
                params.put("contactEmail", binding.editContactEmail.getText().toString().trim());
                params.put("remark", binding.remarkEdit.getText().toString().trim());
                showNormalProgressDialog("");
                RetrofitClient.getInstance(this).getApi(UserApi.class)
                        .invoiceRecordSubmit(params)
                        .compose(RxScheduler.Flo_io_main())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(bean -> {
                            dismissNormalProgressDialog();
                            // The server message is shown for success and failure alike; only code
                            // 200 closes the screen.
                            ToastUtils.showToast(this, bean.getMessage());
                            if (bean.getCode() == 200) {
                                Intent intent = new Intent();
                                // The caller receives RESULT_OK with finish=true under the request
                                // code used in startActivity.
                                intent.putExtra("finish", true);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }, e -> {
                            dismissNormalProgressDialog();
                            App.showError(e);
                        });
                break;
            }
        }
    }

    /**
     * Returns false after showing a toast for the first missing field. The title is required for
     * both types and the taxpayer number only for type 2. Phone and email are tested for presence
     * only, not format.
     */
    private boolean check() {
        if (binding.editUnitName.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast(this, "请输入单位名称");
            return false;
        }
        if (type == 2 && binding.editIdentificationNumber.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast(this, "请填写纳税人识别号码");
            return false;
        }
        if (binding.editContactName.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast(this, "请输入联系人姓名");
            return false;
        }
        if (binding.editContactPhone.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast(this, "请输入联系电话");
            return false;
        }
        if (binding.editContactEmail.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast(this, "请输入收件人电子邮箱");
            return false;
        }
        return true;
    }
}
