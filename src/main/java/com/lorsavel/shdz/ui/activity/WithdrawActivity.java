/*
 * Lets the user withdraw money from their balance to a bank card. On creation it loads the card
 * list and the balance with its withdrawal limits, and checks each edit of the amount field
 * against those limits. A tap on withdraw runs local checks, then server verification, then a
 * payment-password dialog whose callbacks submit the withdrawal and open the success screen. The
 * card shown can change in three ways: the initial load, a card chosen in ChooseBankCardActivity,
 * or a reload after a card is added or the refresh broadcast arrives.
 */
package com.lorsavel.shdz.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.MD5Utils;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.pay_dialog.view.PayDialog;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.BankCard;
import com.lorsavel.shdz.bean.ServerWithDraw;
import com.lorsavel.shdz.databinding.ActivityWithdrawBinding;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.UserApi;
import com.lorsavel.shdz.ui.activity.worker.AddBankCardActivity;
import com.lorsavel.shdz.ui.activity.worker.ChooseBankCardActivity;
import com.lorsavel.shdz.utils.CashierInputFilter;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener, PayDialog.PayInterface {
    /**
     * Created in getLayout, so getLayout must run before initView and the network callbacks touch
     * any view.
     */
    ActivityWithdrawBinding binding;
    /**
     * Card the withdrawal is paid to: the first card from the list, or the one picked in the
     * chooser.
     */
    private BankCard bankCard;
    /**
     * These amounts stay 0 until getBalance succeeds, so until then any positive amount counts as
     * over the balance.
     */
    private double balance;
    /**
     * Set only by getBankCardList; onClick refuses to withdraw while it is false.
     */
    private boolean hasBankCard;
    private PayDialog payDialog;
    /**
     * Result of the last amount check in afterTextChanged; onClick reads it instead of checking
     * again.
     */
    private boolean canWithdraw = false;
    private double minWithDrawAmount;
    private double maxWithDrawAmount;
    /**
     * Message for the last failed amount check, shown as a toast when withdraw is tapped while
     * canWithdraw is false.
     */
    private String tip;
    private Receiver receiver;
    /**
     * Balance must be at least this amount before any withdrawal is allowed, whatever amount is
     * typed.
     */
    private double withdrawThreshold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new Receiver();
        // Matching unregister is in onDestroy; the receiver reloads the card list when another
        // screen sends this action.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("notify_refresh_card"));
    }

    @Override
    public View getLayout() {
        binding = ActivityWithdrawBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("提现");
        // Limits what can be typed in the amount field, before the watcher below parses it.
        InputFilter[] filters = {new CashierInputFilter()};
        binding.money.setFilters(filters);
        binding.addBankLayout.setOnClickListener(this);
        binding.chooseBankLayout.setOnClickListener(this);
        binding.withdraw.setOnClickListener(this);
        binding.money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks run in this order and the first match wins. Example with balance 100, max
                // 50, min 10: typing 60 passes the balance check but fails the max check, so the
                // max message shows; typing 5 fails only the min check.
                if(TextUtils.isEmpty(editable.toString().trim())){
                    canWithdraw = false;
                    binding.balance.setText("可用余额" + balance + "元");
                    binding.balance.setTextColor(Color.parseColor("#999999"));
                }else if(Double.parseDouble(editable.toString()) > balance){
                    canWithdraw = false;
                    binding.balance.setText("超出可提现余额");
                    binding.balance.setTextColor(Color.parseColor("#ff0000"));
                    tip = "超出可提现余额";
                }else if(Double.parseDouble(editable.toString()) > maxWithDrawAmount){
                    canWithdraw = false;
                    binding.balance.setText("单次最大提现金额为" + maxWithDrawAmount + "元");
                    binding.balance.setTextColor(Color.parseColor("#ff0000"));
                    tip = "单次最大提现金额为" + maxWithDrawAmount + "元";
                }else if(Double.parseDouble(editable.toString()) < minWithDrawAmount){
                    canWithdraw = false;
                    binding.balance.setText("单次最小提现金额为" + minWithDrawAmount + "元");
                    binding.balance.setTextColor(Color.parseColor("#ff0000"));
                    tip = "单次最小提现金额为" + minWithDrawAmount + "元";
                }else{
                    // Amount is within balance, max and min, so the normal balance text is
                    // restored in grey.
                    canWithdraw = true;
                    binding.balance.setText("可用余额" + balance + "元");
                    binding.balance.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
        getBankCardList();
        getBalance();
    }

    /**
     * Fills balance, the per-withdrawal min and max, and the threshold. Any other code only shows
     * the server message, leaving the old values in place.
     */
    private void getBalance() {
        RetrofitClient.getInstance(this)
                .getApi(UserApi.class)
                .getServerBalance()
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    if(bean.getCode() == 200) {
                        balance = bean.getData().getBalance();
                        minWithDrawAmount = bean.getData().getMinWithDrawAmount();
                        maxWithDrawAmount = bean.getData().getMaxWithDrawAmount();
                        withdrawThreshold = bean.getData().getWithdrawThreshold();
                        // Sets the text but not the colour; only the amount watcher resets the
                        // colour.
                        binding.balance.setText("可用余额" + balance + "元");
                    }else{
                        ToastUtils.showToast(this, bean.getMessage());
                    }
                }, App::showError);
    }

    /**
     * Reloads the user's cards and switches between the add-card and choose-card panels. It is
     * called again after a card is added and on each refresh broadcast.
     */
    private void getBankCardList() {
        RetrofitClient.getInstance(this)
                .getCustomApi(UserApi.class, "")
                .getBankCardList()
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    if(bean.getCode() == 200) {
                        // A null or empty list both count as no card, leaving bankCard unchanged.
                        if (bean.getData() == null || bean.getData().isEmpty()) {
                            binding.addBankLayout.setVisibility(View.VISIBLE);
                            binding.chooseBankLayout.setVisibility(View.GONE);
                            hasBankCard = false;
                        } else {
                            hasBankCard = true;
                            // The first card in the list becomes the default target, replacing any
                            // card chosen earlier.
                            bankCard = bean.getData().get(0);
                            binding.addBankLayout.setVisibility(View.GONE);
                            binding.chooseBankLayout.setVisibility(View.VISIBLE);
                            binding.bankName.setText((bean.getData().get(0)).getBankName());
                            binding.bankNum.setText((bean.getData().get(0)).getCardNumber());
                            binding.bankType.setText(bean.getData().get(0).getBankAbbreviation());
                        }
                    }else{
                        ToastUtils.showToast(this, bean.getMessage());
                    }
                }, App::showError);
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_bank_layout:
                // The request codes 1002 and 1001 select the branches in onActivityResult.
                startActivityForResult(new Intent(this, AddBankCardActivity.class), 1002);
                break;
            case R.id.choose_bank_layout:
                startActivityForResult(new Intent(this, ChooseBankCardActivity.class), 1001);
                break;
            case R.id.withdraw:
                // Threshold is checked first. Example: threshold 50 and balance 30 block the
                // withdrawal even for an amount of 10.
                if(balance < withdrawThreshold){
                    binding.balance.setText("余额大于" + withdrawThreshold + "元时，方可提现");
                    binding.balance.setTextColor(Color.parseColor("#ff0000"));
                    ToastUtils.showToast(this, "余额大于" + withdrawThreshold + "元时，方可提现");
                    return;
                }
                if(!hasBankCard) {
                    ToastUtils.showToast(this, "请先添加银行卡");
                    return;
                }
                if(canWithdraw) {
                    check();
                }else{
                    ToastUtils.showToast(this, tip);
                }
                break;
        }
    }

    /**
     * Asks the server to verify the typed amount before the password dialog opens. The progress
     * dialog is dismissed on both success and error.
     */
    private void check() {
        showNormalProgressDialog("");
        RetrofitClient.getInstance(this)
                .getApi(UserApi.class)
                .verify(Double.parseDouble(binding.money.getText().toString().trim()))
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    dismissNormalProgressDialog();
                    if(bean.getCode() == 200){
                        // Text is parsed again here, so it still has to hold a number when the
                        // response arrives.
                        withdraw(Double.parseDouble(binding.money.getText().toString().trim()));
                    }else{
                        ToastUtils.showToast(this, bean.getMessage());
                    }
                }, e -> {
                    App.showError(e);
                    dismissNormalProgressDialog();
                });
    }

    /**
     * Only builds and shows the dialog; the request goes out in PayFinish once the password is
     * entered.
     */
    private void withdraw(double money) {
        payDialog = new PayDialog(this, "提现金额：" + money + "元", this);
        payDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current card stays.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                if(data == null) return;
                // Card picked in the chooser replaces the default from the list; hasBankCard stays
                // true.
                bankCard = data.getParcelableExtra("bank_card_info");
                if(bankCard == null) return;
                binding.bankName.setText(bankCard.getBankName());
                binding.bankNum.setText(bankCard.getCardNumber());
                binding.bankType.setText(bankCard.getBankAbbreviation());
            }
            if (requestCode == 1002) {
                if(data == null) return;
                // Add-card screen reports through this extra; the list is reloaded only when it is
                // true.
                if (data.getBooleanExtra("hasBankCard", false)) {
                    getBankCardList();
                }
            }
        }
    }

    /**
     * Called by PayDialog with the entered password. It sends the amount taken again from the
     * field, the MD5 of the password and the selected card's id.
     */
    @Override
    public void PayFinish(String pass) {
        RetrofitClient.getInstance(this)
                .getApi(UserApi.class)
                .withdraw(Double.parseDouble(binding.money.getText().toString().trim()), MD5Utils.toMD5(pass), bankCard.getBankCardId())
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    if(bean.getCode() == 200){
                        // Dialog shows the outcome; onSuccess is then expected to close it and
                        // move on.
                        payDialog.setSucc();
                    }else{
                        payDialog.setError(bean.getMessage());
                    }
                }, e -> {
                    // Network or parsing failures are shown in the dialog too, not as a toast.
                    payDialog.setError(e.getMessage());
                });
    }

    @Override
    public void onSuccess() {
        payDialog.cancel();
        SuccessActivity.startActivity(this, "账户提现", "提现成功", "¥" + binding.money.getText().toString().trim());
        finish();
    }

    @Override
    public void onForget() {
        // Opens the set-password screen only while the dialog's progress view is not visible.
        if(payDialog.payPassView.progress.getVisibility() != View.VISIBLE)
            SetPayPasswordActivity.startActivity(this);
    }

    @Override
    public void onClose() {
        payDialog.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Inner class, so it can call getBankCardList on this activity.
     */
    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered only for this action, so the check passes for every broadcast it gets.
            if(intent.getAction().equals("notify_refresh_card")) {
                getBankCardList();
            }
        }
    }
}
