/*
 * Start screen where the user chooses between user and worker. The choice is saved as "user_role"
 * in shared preferences, and the login screen then opens for that role. A true "jumpLogin" extra
 * skips the choice: onCreate saves the worker role and opens worker login at once, while this
 * screen stays beneath it.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.Constant;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityChooseIdentityBinding;

public class ChooseIdentityActivity extends BaseActivity implements View.OnClickListener {

    ActivityChooseIdentityBinding binding;

    /**
     * Starts this screen without extras, so the role choice is shown.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ChooseIdentityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.white).init();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as false, and the normal choice screen is shown.
            boolean isJumpLogin = intent.getBooleanExtra("jumpLogin", false);
            if (isJumpLogin) {
                SharedPreferencesUtil.putInt(this, "user_role", Constant.WORKER);
                LoginAndRegisterActivity.startActivity(this, LoginAndRegisterActivity.WORKER);
            }
        }
    }

    @Override
    public View getLayout() {
        binding = ActivityChooseIdentityBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {

        binding.user.setOnClickListener(this);
        binding.worker.setOnClickListener(this);
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    @Override
    public void onClick(View v) {
        // Each button saves its role before opening login, so the saved role is already in place
        // when the login screen starts.
        switch (v.getId()) {
            case R.id.user:
                //选择了用户
                LogUtils.d("click choose --> user");
                SharedPreferencesUtil.putInt(v.getContext(), "user_role", Constant.USER);
                LoginAndRegisterActivity.startActivity(v.getContext(), LoginAndRegisterActivity.USER);
                break;
            case R.id.worker:
                //选择了陪护员
                LogUtils.d("click choose --> worker");
                SharedPreferencesUtil.putInt(v.getContext(), "user_role", Constant.WORKER);
                LoginAndRegisterActivity.startActivity(v.getContext(), LoginAndRegisterActivity.WORKER);
                break;
            default:
                break;
        }
    }
}
