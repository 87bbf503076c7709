/*
 * Lets the user change their name. A commit item in the toolbar menu sends the trimmed text of the
 * name field through UserApi.editName. On a 200 reply it announces the new name with an
 * "updateName" local broadcast carrying it under "name", then closes. Empty or all-space input is
 * rejected before any request is made.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityEditNameBinding;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.UserApi;

public class EditNameActivity extends BaseActivity {
    ActivityEditNameBinding binding;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, EditNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        binding = ActivityEditNameBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("修改姓名");
        getToolBar().inflateMenu(R.menu.menu_commit);
        // Returning false leaves the click unconsumed; only the commit item triggers a submit.
        getToolBar().setOnMenuItemClickListener(item -> {
            if(item.getItemId() == R.id.commit){
                submitChangeNickName();
            }
            return false;
        });
    }

    private void submitChangeNickName() {
        // Trimming first means an entry of only spaces counts as empty and is refused.
        if(TextUtils.isEmpty(binding.name.getText().toString().trim())){
            ToastUtils.showToast(this,"请输入昵称");
            return;
        }

        // The dialog stays up until one of the two callbacks dismisses it.
        showNormalProgressDialog("");

        RetrofitClient.getInstance(this).getApi(UserApi.class)
                .editName(binding.name.getText().toString().trim())
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(bean -> {
                    dismissNormalProgressDialog();
                    // The server message is shown for every reply; on 200 a fixed success message
                    // follows it.
                    ToastUtils.showToast(this,bean.getMessage());
                    if(bean.getCode() == 200){
                        ToastUtils.showToast(this,"修改成功");
                        Intent intent = new Intent();
                        intent.setAction("updateName");
                        // The name is read from the field again when the reply arrives, trimmed
                        // the same way as in the request.
                        intent.putExtra("name",binding.name.getText().toString().trim());
                        // LocalBroadcastManager keeps the broadcast inside this app; only
                        // receivers registered for "updateName" get it.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        finish();
                    }else{
                        ToastUtils.showToast(this,bean.getMessage());
                    }
                }, (Throwable e) -> {
                    // On a network or parse error the dialog is closed and the screen stays open
                    // with the typed name kept.
                    dismissNormalProgressDialog();
                    App.showError(e);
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
