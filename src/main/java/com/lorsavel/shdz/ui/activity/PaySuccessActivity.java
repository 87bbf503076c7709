/*
 * Shows a payment-success screen with the paid amount and routes the user back to a main screen
 * chosen by the stored role. startActivity passes the price as a double extra that initView
 * formats behind a ¥ sign. The toolbar back arrow and the two buttons each read the "user_role"
 * preference, with -1 when nothing is stored. They open MainActivity when it equals Constant.USER
 * and WorkerMainActivity otherwise. Only the back arrow also sends a local "refreshOrderList"
 * broadcast.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.Constant;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityPaySuccessBinding;
import com.lorsavel.shdz.ui.activity.worker.WorkerMainActivity;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key shared by startActivity and initView for the paid amount.
     */
    private static final String PRICE_KEY = "price_key";
    ActivityPaySuccessBinding binding;

    public static void startActivity(Context mContext, double price) {
        Intent intent = new Intent(mContext, PaySuccessActivity.class);
        intent.putExtra(PRICE_KEY, price);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View getLayout() {
        binding = ActivityPaySuccessBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra shows 0.0. The double is concatenated as-is, with no rounding to two
            // decimals: 12.5 shows as ¥12.5 and 12 as ¥12.0.
            binding.price.setText("¥" + intent.getDoubleExtra(PRICE_KEY, 0d));
        }
        Toolbar mToolbar = findViewById(R.id.toolbar);
        // Returns early when the layout has no toolbar, which also skips wiring the look_order and
        // back_home buttons below.
        if (mToolbar == null) return;

        TextView tv_title = mToolbar.findViewById(R.id.tv_title);
        tv_title.setText("支付成功");

        mToolbar.setNavigationIcon(R.drawable.white_back);
        mToolbar.setNavigationOnClickListener(view -> {
            // Both branches send the same broadcast and start a screen; they differ only in which
            // screen and in the order of the two steps. Neither branch calls finish().
            if (SharedPreferencesUtil.getInt(PaySuccessActivity.this, "user_role", -1) == Constant.USER) {
                PaySuccessActivity.this.startActivity(new Intent(this, MainActivity.class));
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("refreshOrderList"));
            } else {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("refreshOrderList"));
                PaySuccessActivity.this.startActivity(new Intent(this, WorkerMainActivity.class));
            }
        });

        binding.lookOrder.setOnClickListener(this);
        binding.backHome.setOnClickListener(this);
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
        // Both cases use the same role test as the back arrow. Only look_order for the user role
        // adds the lookOrder=true extra. For any other role both buttons open WorkerMainActivity
        // with no extra, so they behave identically there.
        switch (view.getId()) {
            case R.id.look_order:
                if (SharedPreferencesUtil.getInt(this, "user_role", -1) == Constant.USER) {
                    PaySuccessActivity.this.startActivity(new Intent(this, MainActivity.class).putExtra("lookOrder", true));
                } else {
                   PaySuccessActivity.this.startActivity(new Intent(this, WorkerMainActivity.class));
                }
                break;
            case R.id.back_home:
                if (SharedPreferencesUtil.getInt(PaySuccessActivity.this, "user_role", -1) == Constant.USER) {
                    PaySuccessActivity.this.startActivity(new Intent(this, MainActivity.class));
                } else {
                    PaySuccessActivity.this.startActivity(new Intent(this, WorkerMainActivity.class));
                }
                break;
            default:
                break;
        }
    }

}
