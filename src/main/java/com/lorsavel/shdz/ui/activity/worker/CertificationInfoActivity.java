/*
 * Displays the worker's submitted certification photos and ID details. onCreate requests the
 * server data right away. On 200 it caches the result through UserDataUtils, keeps it in
 * serverData, and setInfo loads four image URLs with Glide and fills in the name and ID number.
 * Non-200 responses only toast the message.
 */
package com.lorsavel.shdz.ui.activity.worker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.ServerData;
import com.lorsavel.shdz.databinding.ActivityCertificationInfoBinding;
import com.lorsavel.shdz.net.APIService;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.utils.UserDataUtils;

/**
 * 描述：认证照片
 * 包名：com.lorsavel.shdz.ui.activity.worker
 */
public class CertificationInfoActivity extends BaseActivity {
    ActivityCertificationInfoBinding binding;
    /**
     * Holds the last successful response; null until the request succeeds.
     */
    private ServerData serverData;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CertificationInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts right after super.onCreate. setInfo writes into binding, which
        // getLayout assigns, so the binding must exist by the time the response arrives. Disposal
        // at ON_DESTROY keeps a late response from reaching a destroyed screen.
        RetrofitClient.getInstance(this)
                .getApi(APIService.class)
                .getServerData()
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(serverDataBaseObjectBean -> {
                    dismissNormalProgressDialog();
                    if (serverDataBaseObjectBean.getCode() == 200) {
                        // Storing the data refreshes the cached copy that other screens read
                        // through UserDataUtils.getServerDataBySp, as AddBankCardActivity does for
                        // the name.
                        UserDataUtils.setServerDataToSp(this, serverDataBaseObjectBean.getData());
                        serverData = serverDataBaseObjectBean.getData();
                        setInfo(serverData);
                    } else
                        ToastUtils.showToast(this, serverDataBaseObjectBean.getMessage());
                }, throwable -> {
                    dismissNormalProgressDialog();
                    App.showError(throwable);
                });
    }

    private void setInfo(ServerData serverData) {
        // Each image URL goes into its own view, and Glide.with(this) ties every load to this
        // activity's lifecycle.
        Glide.with(this).load(serverData.getProfile()).into(binding.workPermit);
        Glide.with(this).load(serverData.getHoldingIdCard()).into(binding.idCard);
        Glide.with(this).load(serverData.getGraduationCertificate()).into(binding.proofOfQualifications);
        Glide.with(this).load(serverData.getHealthCertificate()).into(binding.healthCertificate);
        binding.idCardName.setText(serverData.getName());
        binding.idCardNumber.setText(serverData.getIdCard());
    }

    @Override
    public View getLayout() {
        binding = ActivityCertificationInfoBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("认证资料");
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
