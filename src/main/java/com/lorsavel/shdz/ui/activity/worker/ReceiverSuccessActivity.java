/*
 * Confirmation screen after an order is accepted, showing the price passed in the launch intent.
 * Both buttons and the toolbar back arrow open WorkerMainActivity. The buttons also send the local
 * "refreshOrderList" broadcast, and the look-order button sets lookAcceptOrder to true.
 */
package com.lorsavel.shdz.ui.activity.worker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorsavel.shdz.R;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityReceiverSuccessBinding;

/**
 * 描述：接单成功
 * 包名：com.lorsavel.shdz.ui.activity.worker
 */
public class ReceiverSuccessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key shared by startActivity and initView, so the price written there is the one read
     * back.
     */
    private static final String PRICE_KEY = "price_key";
    private ActivityReceiverSuccessBinding binding;

    public static void startActivity(Context context, double price) {
        Intent intent = new Intent(context, ReceiverSuccessActivity.class);
        intent.putExtra(PRICE_KEY, price);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        binding = ActivityReceiverSuccessBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // String.valueOf on a double means 25 shows as "¥25.0", and a missing extra shows "¥0.0".
        if (intent != null)
            binding.price.setText("¥" + String.valueOf(intent.getDoubleExtra(PRICE_KEY, 0)));
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Without a toolbar, the method returns before the two buttons get their listener, so
        // tapping them does nothing.
        if (toolbar == null)
            return;
        TextView textView = toolbar.findViewById(R.id.tv_title);
        textView.setText("接单成功");
        toolbar.setNavigationIcon(R.drawable.white_back);
        toolbar.setNavigationOnClickListener(v -> {
            // The back arrow opens WorkerMainActivity without the refresh broadcast and without
            // finishing this screen.
            startActivity(new Intent(this, WorkerMainActivity.class));
        });
        binding.lookOrder.setOnClickListener(this);
        binding.backHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the two buttons registered in initView reach here.
        switch (v.getId()) {
            case R.id.look_order:
                // Both buttons send "refreshOrderList" after opening WorkerMainActivity. Only the
                // "lookAcceptOrder" extra differs between them.
                startActivity(new Intent(this, WorkerMainActivity.class).putExtra("lookAcceptOrder", true));
                LocalBroadcastManager.getInstance(ReceiverSuccessActivity.this).sendBroadcast(new Intent("refreshOrderList"));
                break;
            case R.id.back_home:
                startActivity(new Intent(this, WorkerMainActivity.class));
                LocalBroadcastManager.getInstance(ReceiverSuccessActivity.this).sendBroadcast(new Intent("refreshOrderList"));
                break;
        }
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
