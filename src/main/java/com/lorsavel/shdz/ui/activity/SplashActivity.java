/*
 * Chooses the first real screen on launch after a 500 ms pause in initView. The guide is shown
 * while the "is_show_guide" preference is true (the default). Otherwise a signed-out device goes
 * to ChooseIdentityActivity, an isUser() account goes to MainActivity, and any other account waits
 * for getServerInfo to pick by auth status. The "lookOrder" extra is passed on to whichever main
 * screen opens.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivitySplashBinding;
import com.lorsavel.shdz.net.APIService;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.ui.activity.worker.CertificatingActivity;
import com.lorsavel.shdz.ui.activity.worker.WorkerMainActivity;
import com.lorsavel.shdz.utils.UserDataUtils;

public class SplashActivity extends BaseActivity {
    ActivitySplashBinding binding;
    /**
     * Copied from the "lookOrder" extra and forwarded as "lookOrder" to MainActivity or as
     * "lookAcceptOrder" to WorkerMainActivity.
     */
    private boolean setTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        binding = ActivitySplashBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        setTab = false;
        if (getIntent() != null) {
            setTab = getIntent().getBooleanExtra("lookOrder", false);
            LogUtils.d("-----setTab-----    setTab = " + setTab);
        } else {
            LogUtils.d("-----setTab-----    getIntent = null");
        }
        try {
            // Runs on the thread that calls initView and blocks it for half a second before
            // navigating.
            Thread.sleep(500);
            // Defaults to true, so on a fresh install the guide comes first.
            if (SharedPreferencesUtil.getBoolean(this, "is_show_guide", true)) {
                startActivity(new Intent(this, GuideActivity.class));
                finish();
            } else {
                if (UserDataUtils.isLogin(this)) {
                    if (UserDataUtils.isUser()) {
                        startActivity(new Intent(this, MainActivity.class).putExtra("lookOrder", setTab));
                        finish();
                    } else {
                        // This branch does not finish here; the splash stays open until the
                        // request answers.
                        getServerInfo();
                    }
                } else {
                    startActivity(new Intent(this, ChooseIdentityActivity.class));
                    finish();
                }

            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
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

    /**
     * Status 1 opens WorkerMainActivity, and -1 or 0 opens CertificatingActivity with that status.
     * Another status with code 200 leaves the splash open, and a non-200 code returns to identity
     * selection with the server message.
     */
    private void getServerInfo() {
        RetrofitClient.getInstance(this).getApi(APIService.class)
                .getServerData()
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        if (bean.getData().getAuthStatus() == 1) {
                            startActivity(new Intent(this, WorkerMainActivity.class).putExtra("lookAcceptOrder", setTab));
                            finish();
                        }
                        if (bean.getData().getAuthStatus() == -1) {
                            CertificatingActivity.startActivity(this, -1);
                            finish();
                        }
                        if (bean.getData().getAuthStatus() == 0) {
                            CertificatingActivity.startActivity(this, 0);
                            finish();
                        }
                    } else {
                        ChooseIdentityActivity.startActivity(this);
                        ToastUtils.showToast(this, bean.getMessage());
                        finish();
                    }
                }, error -> {
                    // A network error only reports through App.showError and the splash stays
                    // open.
                    App.showError(error);
                });
    }
}
