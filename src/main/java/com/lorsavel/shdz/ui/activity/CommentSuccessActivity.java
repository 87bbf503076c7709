/*
 * Confirms a submitted evaluation by titling the toolbar. For users it also sends a
 * "refreshOrderList" local broadcast once, and makes both the toolbar back icon and the back
 * button open MainActivity.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorsavel.shdz.R;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityCommentSuccessBinding;
import com.lorsavel.shdz.utils.UserDataUtils;

public class CommentSuccessActivity extends BaseActivity {

    ActivityCommentSuccessBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        binding = ActivityCommentSuccessBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Without a toolbar in the layout the method stops here, so no title, broadcast or
        // listeners are set.
        if (null == toolbar) {
            return;
        }

        TextView toolbarTitle = toolbar.findViewById(R.id.tv_title);
        toolbarTitle.setText("评价成功");
        toolbar.setNavigationIcon(R.drawable.white_back);

        // For non-users no listener is attached and no broadcast is sent, so the back icon and
        // back button do nothing on this screen.
        if(UserDataUtils.isUser()){
            toolbar.setNavigationOnClickListener(view -> startActivity(new Intent(this,MainActivity.class)));
            // Sent during setup rather than on a click, so order lists listening for this action
            // refresh while this screen is shown.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("refreshOrderList"));
            binding.back.setOnClickListener(view->{
                startActivity(new Intent(this,MainActivity.class));
            });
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
}
