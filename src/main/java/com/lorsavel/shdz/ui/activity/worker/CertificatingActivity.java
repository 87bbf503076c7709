/*
 * Shows a worker's real-name verification state and lets them act on it. The launch extra "status"
 * picks the failed (-1) or under-review (0) look. The single reCer button then does one of two
 * things: when failed, it reloads server data and opens VerifiedActivity to resubmit; when under
 * review, it polls the server. Polling replaces status with the server's authStatus, moves to
 * WorkerMainActivity when that is 1, and otherwise redraws one of the same two states. The logout
 * button clears the stored token and user data and returns to identity selection whatever the
 * server answers.
 */
package com.lorsavel.shdz.ui.activity.worker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.ServerData;
import com.lorsavel.shdz.databinding.ActivityVerifiedingBinding;
import com.lorsavel.shdz.net.APIService;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.ui.activity.ChooseIdentityActivity;
import com.lorsavel.shdz.utils.UserDataUtils;

/**
 * 描述：实名认证页
 * 包名：com.lorsavel.shdz.ui.activity.worker
 */
public class CertificatingActivity extends BaseActivity {
    /**
     * Current auth status. The reCer handler reads it at click time, so an update from
     * getServerInfo changes what the next click does.
     */
    private int status;
    private ActivityVerifiedingBinding binding;

    public static void startActivity(Context context, int status) {
        Intent intent = new Intent(context, CertificatingActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        binding = ActivityVerifiedingBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // If the layout has no toolbar, everything below is skipped, including reading status and
        // attaching the reCer and logout listeners.
        if (toolbar == null)
            return;
        TextView textView = toolbar.findViewById(R.id.tv_title);
        textView.setText("实名认证");
        toolbar.setNavigationIcon(R.drawable.white_back);
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // The default -2 matches neither case, so a launch without the extra keeps the layout's
        // default texts, image and reCer visibility.
        status = getIntent().getIntExtra("status", -2);
        switch (status) {
            case -1:
                binding.textStatus.setText("资料认证失败");
                binding.statusDescription.setText("本次审核失败，请重新提\n交认证资料");
                binding.verificationStatus.setImageResource(R.drawable.certification_fail);
                binding.reCer.setVisibility(View.VISIBLE);
                break;
            case 0:
                binding.textStatus.setText("资料审核中");
                binding.statusDescription.setText("资料已提交，审核通过后\n将通知您结果");
                binding.verificationStatus.setImageResource(R.drawable.certificating);
                binding.reCer.setVisibility(View.VISIBLE);
                binding.reCer.setText("刷新");
                break;
        }
        binding.reCer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: launched with 0, a refresh that returns authStatus -1 sets status to
                // -1, so the next tap calls getServerData instead of polling again.
                if (status == -1) {
                    getServerData();
                } else
                    getServerInfo();
            }
        });
        binding.logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    /**
     * Unlike getServerData, no progress dialog is shown here. A non-200 code only toasts the
     * message and leaves status and the views unchanged.
     */
    private void getServerInfo() {
        RetrofitClient.getInstance(this)
                .getApi(APIService.class)
                .getServerData()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(serverDataBaseObjectBean -> {
                    if (serverDataBaseObjectBean.getCode() == 200) {
                        if (serverDataBaseObjectBean.getData().getAuthStatus() == 1) {
                            // lookAcceptOrder is false here, and finish removes this screen so
                            // back does not return to it.
                            startActivity(new Intent(this, WorkerMainActivity.class).putExtra("lookAcceptOrder", false));
                            finish();
                        } else {
                            // Any other status is stored but matches no case, so the views keep
                            // their current state while the next tap still follows the new value.
                            status = serverDataBaseObjectBean.getData().getAuthStatus();
                            switch (status) {
                                case -1:
                                    binding.textStatus.setText("资料认证失败");
                                    binding.statusDescription.setText("本次审核失败，请重新提\n交认证资料");
                                    binding.verificationStatus.setImageResource(R.drawable.certification_fail);
                                    binding.reCer.setVisibility(View.VISIBLE);
                                    break;
                                case 0:
                                    binding.textStatus.setText("资料审核中");
                                    binding.statusDescription.setText("资料已提交，审核通过后\n将通知您结果");
                                    binding.verificationStatus.setImageResource(R.drawable.certificating);
                                    binding.reCer.setVisibility(View.VISIBLE);
                                    binding.reCer.setText("刷新");
                                    break;
                            }
                        }
                    } else ToastUtils.showToast(CertificatingActivity.this, serverDataBaseObjectBean.getMessage());
                }, throwable -> {
                    App.showError(throwable);
                });
    }

    /**
     * Success and failure run identical cleanup: the token is set to "", an empty ServerData is
     * stored, and ChooseIdentityActivity opens with jumpLogin true. This activity is not finished
     * here.
     */
    private void logout() {
        showNormalProgressDialog("正在注销");
        RetrofitClient.getInstance(this)
                .getApi(APIService.class)
                .logout()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(objectBaseObjectBean -> {
                    dismissNormalProgressDialog();
                    SharedPreferencesUtil.putString(CertificatingActivity.this, "token", "");
                    UserDataUtils.setServerDataToSp(CertificatingActivity.this, new ServerData());
                    startActivity(new Intent(this, ChooseIdentityActivity.class).putExtra("jumpLogin", true));
                }, throwable -> {
                    dismissNormalProgressDialog();
                    SharedPreferencesUtil.putString(CertificatingActivity.this, "token", "");
                    UserDataUtils.setServerDataToSp(CertificatingActivity.this, new ServerData());
                    startActivity(new Intent(this, ChooseIdentityActivity.class).putExtra("jumpLogin", true));
                });
    }

    /**
     * Fetches fresh data only to get the mobile number. VerifiedActivity receives an empty
     * password and mode 1, whereas RegisterNextActivity passes the new password and mode 0.
     */
    private void getServerData() {
        showNormalProgressDialog("");
        RetrofitClient
                .getInstance(CertificatingActivity.this)
                .getApi(APIService.class)
                .getServerData()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(serverDataBaseObjectBean -> {
                    dismissNormalProgressDialog();
                    if (serverDataBaseObjectBean.getCode() == 200) {
                        VerifiedActivity.startActivity(CertificatingActivity.this, "", 1, serverDataBaseObjectBean.getData().getMobile());
                    } else ToastUtils.showToast(CertificatingActivity.this, serverDataBaseObjectBean.getMessage());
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
