/*
 * Shows the recharge options from the server in a three-column grid, lets the user select one and
 * choose Alipay ("ZFB") or WeChat Pay ("WX"), then asks the server for payment data and hands it
 * to the matching payment helper. Both payment callbacks end in queryPayResult, which asks the
 * server about the order number saved in getPayInfo. A confirmed payment either broadcasts
 * "refreshRecharge" and closes, or fetches the balance and returns it as the activity result,
 * depending on fromType. The calls must run in order: initView loads the options, the recharge
 * button needs a selected option, and getPayInfo sets rechargeOrderNo before any callback can
 * query it.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.PayResult;
import com.lorsavel.shdz.bean.RechargeRule;
import com.lorsavel.shdz.databinding.ActivityRechargeBinding;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.UserApi;
import com.lorsavel.shdz.utils.ArithUtil;
import com.lorsavel.shdz.utils.WeChatPayUtils;
import com.lorsavel.shdz.utils.alipay.PayUtil;
import com.lorsavel.shdz.wxapi.WXPayResultCallback;

public class RechargeActivity extends BaseActivity implements View.OnClickListener, PayUtil.OnResultCallback, WXPayResultCallback {

    /**
     * The view binding is created in getLayout, and every later view access goes through it.
     */
    ActivityRechargeBinding binding;
    private RechargeListAdapter adapter;
    private PayUtil payUtil;
    private static final int Ali_PAY = 101;
    private static final int WX_PAY = 102;
    /**
     * Defaults to Alipay, so payment uses Alipay unless the WeChat row is tapped.
     */
    private String payType = "ZFB";
    public static final int FROM_PAY_PAGE = 2;
    public static final int FROM_ACCOUNT_DETAIL = 1;
    /**
     * Read from the "fromType" extra and set to -1 when the extra is missing, so only
     * FROM_ACCOUNT_DETAIL takes the broadcast-and-finish path after payment.
     */
    private int fromType;
    /**
     * Holds the descriptions of all options, one per line, appended by getRechargeRule.
     */
    private String description = "";
    /**
     * -1 means no option is selected; onClick resets it to this before scanning the list.
     */
    private int rechargeId = -1;
    private double rechargeAmount=0;
    /**
     * Set from the pay-info response and later sent to queryPayResult to identify the order.
     */
    private String rechargeOrderNo="";


    /**
     * Pass FROM_ACCOUNT_DETAIL or FROM_PAY_PAGE so the activity knows how to report a successful
     * payment.
     */
    public static void startActivity(Context context, int fromType) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("fromType", fromType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            fromType = intent.getIntExtra("fromType", -1);
        }
    }

    @Override
    public View getLayout() {
        binding = ActivityRechargeBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("充值");

        binding.rechargeList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rechargeList.setNestedScrollingEnabled(false);
        adapter = new RechargeListAdapter(this, R.layout.recharge_item);
        binding.rechargeList.setAdapter(adapter);
        // Keeps at most one option checked. Tapping an unchecked item checks it, unchecks every
        // other item and redraws the whole list. Tapping the checked item unchecks only that item,
        // which can leave nothing selected. Example: with item 1 checked, tapping item 2 checks 2
        // and unchecks 1.
        adapter.setOnItemClickListener((quickAdapter, view, index) -> {
            if (!adapter.getData().get(index).isCheck()) {
                adapter.getData().get(index).setCheck(true);
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (index != i) {
                        adapter.getData().get(i).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                adapter.getData().get(index).setCheck(false);
                adapter.notifyItemChanged(index);
            }


        });
        binding.aliPayLayout.setOnClickListener(this);
        binding.wxPayLayout.setOnClickListener(this);
        binding.recharge.setOnClickListener(this);
        // Loads the options as soon as the views and adapter exist, so the list fills in after the
        // request finishes.
        getRechargeRule();
    }

    /**
     * 获取充值列表
     */
    private void getRechargeRule() {
        // Fetches the options, replaces the adapter data with them, and shows their descriptions
        // joined by newlines below the grid. A non-200 code shows the server message instead.
        showNormalProgressDialog("");
        RetrofitClient.getInstance(this).getApi(UserApi.class)
                .getRechargeRule()
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    dismissNormalProgressDialog();
                    if (result.getCode() == 200) {
                        adapter.setNewData(result.getData());
                        // Each option's description is appended with a trailing newline to the
                        // shared description field.
                        for (RechargeRule rechargeRule : result.getData()) {
                            description += rechargeRule.getDescription() + "\n";
                        }
                        binding.description.setText(description);
                    } else {
                        ToastUtils.showToast(this, result.getMessage());
                    }
                }, throwable -> {
                    dismissNormalProgressDialog();
                    App.showError(throwable);
                });
    }

    @Override
    public void onClick(View view) {

        // The two payment rows swap the check images and set payType. The recharge button sends
        // the current payType with the selected option.
        switch (view.getId()) {
            case R.id.wx_pay_layout:
                binding.aliCheck.setImageResource(R.drawable.pay_way);
                binding.wxCheck.setImageResource(R.drawable.pay_way_check);
                payType = "WX";
                break;
            case R.id.ali_pay_layout:
                binding.aliCheck.setImageResource(R.drawable.pay_way_check);
                binding.wxCheck.setImageResource(R.drawable.pay_way);
                payType = "ZFB";
                break;
            case R.id.recharge:
                rechargeId = -1;
                // Uses the first checked option and keeps its amount for the pay-info request.
                for (RechargeRule item : adapter.getData()) {
                    if (item.isCheck()) {
                        rechargeId = item.getId();
                        rechargeAmount=item.getRechargeAmount();
                        break;
                    }
                }
                if (rechargeId == -1) {
                    ToastUtils.showToast(this, "请选择充值金额");
                    return;
                }
                getPayInfo(payType, rechargeId);
                break;
        }
    }

    /**
     * Sends the payment type, the amount saved in onClick and the option id. On code 200 it stores
     * the order number and starts the payment with the returned data. Other codes show the server
     * message.
     */
    private void getPayInfo(String payType, int id) {
        showNormalProgressDialog("");

        RetrofitClient.getInstance(this)
                .getApi(UserApi.class)
                .rechargePay(payType,rechargeAmount,id)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        dismissNormalProgressDialog();
                        if (result.getCode() == 200) {
                            rechargeOrderNo=result.getData().getRechargeOrderNo();
                            startPay(payType, result.getData().getPaymentResponse());
                        } else {
                            ToastUtils.showToast(RechargeActivity.this, "获取支付信息失败");
                        }
                    } else {
                        dismissNormalProgressDialog();
                        ToastUtils.showToast(RechargeActivity.this, result.getMessage());
                    }
                }, throwable -> {
                    dismissNormalProgressDialog();
                    App.showError(throwable);
                });
    }

    /**
     * Plain string dispatch: a payType other than "ZFB" or "WX" starts no payment.
     */
    private void startPay(String payType, PayResult result) {
        if (payType.equals("ZFB")) {
            alipay(result);
        }
        if (payType.equals("WX")) {
            pay4Wechat(result);
        }
    }

    private void pay4Wechat(PayResult result) {
        WeChatPayUtils.pay4WX(this, result.getWxDataMap());
        // Registers this activity so the WeChat helper reports back through wxPayResult.
        WeChatPayUtils.setCallback(this);
    }

    private void alipay(PayResult result) {
        // Creates the Alipay helper once and reuses it for later payments, with this activity as
        // its result callback.
        if (payUtil == null) {
            payUtil = new PayUtil(this);
            payUtil.setOnResultCallback(this);
        }
        // An empty sign starts no payment, so no callback arrives and no query follows.
        if (!TextUtils.isEmpty(result.getZfbSign())) {
            payUtil.pay(result.getZfbSign());
        }

    }

    /**
     * 查询余额，并作为结果返回上一页
     */
    private void getBalance() {
        // Returns the server balance to the caller in the "recharge" extra with RESULT_OK, then
        // closes. A non-200 code shows a toast and keeps the page open.
        RetrofitClient.getInstance(this).getApi(UserApi.class)
                .getBalance()
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    dismissNormalProgressDialog();
                    if (result.getCode() == 200) {
                        double recharge = result.getData();
                        Intent intent = new Intent();
                        intent.putExtra("recharge", recharge);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showToast(this, result.getMessage());
                    }
                }, throwable -> {
                    dismissNormalProgressDialog();
                    App.showError(throwable);
                });
    }

    /**
     * Inner class so each row can use the activity's resources. The checked flag on each
     * RechargeRule decides how its row is drawn.
     */
    public class RechargeListAdapter extends BaseQuickAdapter<RechargeRule, BaseViewHolder> {

        private Context context;

        public RechargeListAdapter(Context context, int layoutId) {
            super(layoutId);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder holder, RechargeRule item) {
            holder.setText(R.id.price, item.getName());
            // Shows the recharge amount plus the gift amount, cut down to an int and followed by
            // "币". Example: 100 + 20.5 gives 120.5, which shows as "120币".
            holder.setText(R.id.integral, (int) ArithUtil.add(item.getRechargeAmount(), item.getGiftAmount()) + "币");
            LinearLayout layout = holder.getView(R.id.layout);
            // Unchecked rows use a gray outline with dark text. The checked row uses a green
            // background with white text.
            if (!item.isCheck()) {
                layout.setBackgroundResource(R.drawable.gray_storken_radius_shape);
                holder.setTextColor(R.id.price, context.getResources().getColor(R.color.color_333));
                holder.setTextColor(R.id.integral, context.getResources().getColor(R.color.color_333));
            } else {
                layout.setBackgroundResource(R.drawable.green_bg_with_corners_shape);
                holder.setTextColor(R.id.price, context.getResources().getColor(R.color.white));
                holder.setTextColor(R.id.integral, context.getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    /**
     * The Alipay and WeChat results both go through the same query.
     */
    @Override
    public void onAliPayResult(String result) {
        queryPayResult(result);
    }

    @Override
    public void wxPayResult(String result) {
        queryPayResult(result);
    }

    private void queryPayResult(String resultStatus) {
        // Only the exact string "支付成功" leads to a server check. Any other result string shows a
        // failure toast right away.
        if (TextUtils.equals("支付成功", resultStatus)) {
            showNormalProgressDialog("支付结果查询中");
            RetrofitClient.getInstance(this).getApi(UserApi.class)
                    .queryPayResult(rechargeOrderNo)
                    .compose(RxScheduler.Flo_io_main())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(result -> {
                        dismissNormalProgressDialog();

                        if (result.getCode() == 200) {
                            // The server confirms payment only when the data equals 1. Any other
                            // value, or a non-200 code, shows a failure toast.
                            if (result.getData() == 1) {//支付成功
                                // From account detail, a local broadcast tells listeners to
                                // refresh, then the page closes. Otherwise getBalance returns the
                                // new balance to the caller.
                                if (fromType == FROM_ACCOUNT_DETAIL) {
                                    dismissNormalProgressDialog();
                                    Intent intent = new Intent().setAction("refreshRecharge");
                                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                                    this.finish();
                                } else {
                                    ToastUtils.showToast(this, "充值成功");
                                    getBalance();
                                }
                            } else {
                                ToastUtils.showToast(this, "充值失败");
                            }
                        } else {

                            ToastUtils.showToast(this, "充值失败");
                        }
                    }, throwable -> {
                        dismissNormalProgressDialog();
                        App.showError(throwable);
                    });
        } else {
            ToastUtils.showToast(this, "充值失败");
        }

    }


    @Override
    public void onError(Throwable t) {

    }
}
