/*
 * Lets a user pick one main service and any extra services for a hospital visit, keeps a running
 * total, collects contact addresses for extras that need them, then creates an order and pays it
 * by account balance, Alipay or WeChat. initView reads the hospital, patient, department and time
 * from the launching Intent and loads the service lists. The two inner adapters' click handlers
 * update price, mainServiceIndex and addressList, which are shared activity state. Tapping next
 * runs the onClick checks, then showNoticeDialog, createOrder and submitOrder; a created order
 * stores orderNo, fetches the balance and opens the payment sheet. Every payment path reads
 * orderNo and price, so payment must follow a successful order creation, and third-party results
 * are confirmed with the server in queryPayResult.
 */
package com.lorsavel.shdz.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.MD5Utils;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.common.widget.CustomDialog;
import com.lorsavel.common.widget.EditDialog;
import com.lorsavel.pay_dialog.view.PayDialog;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.PayResult;
import com.lorsavel.shdz.bean.Service;
import com.lorsavel.shdz.bean.ServiceAddress;
import com.lorsavel.shdz.databinding.ActivityChooseServiceBinding;
import com.lorsavel.shdz.net.OrderApi;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.ServiceApi;
import com.lorsavel.shdz.net.UserApi;
import com.lorsavel.shdz.ui.adapter.ServiceAddressListAdapter;
import com.lorsavel.shdz.utils.ArithUtil;
import com.lorsavel.shdz.utils.UserDataUtils;
import com.lorsavel.shdz.utils.WeChatPayUtils;
import com.lorsavel.shdz.utils.alipay.PayUtil;
import com.lorsavel.shdz.wxapi.WXPayResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener, PayDialog password callback, Alipay result callback and WeChat
 * result callback, so the whole payment flow returns into the methods of this activity.
 */
public class ChooseServiceActivity extends BaseActivity implements View.OnClickListener, PayDialog.PayInterface, PayUtil.OnResultCallback, WXPayResultCallback {

    /**
     * Request code for AddAddressActivity, used both for row taps and for the edit button;
     * onActivityResult matches the returned address back into addressList by service id.
     */
    private static final int SERVICE_ADDRESS_CODE = 1101;

    ActivityChooseServiceBinding binding;
    private ServiceAdapter extraServiceAdapter;
    private MainServiceAdapter mainServiceAdapter;
    private ServiceAddressListAdapter addressAdapter;
    /**
     * Holds one entry per selected extra service whose isNeedAddress() is 1, keyed by service id.
     * Entries are added and removed by the adapters' click handlers, and the next button refuses
     * to proceed while any entry is not complete. The address adapter is given this same list, so
     * changes show here after the adapter is refreshed.
     */
    private List<ServiceAddress> addressList = new ArrayList<>();

    /**
     * These ids stay -1 when the Intent lacks the extra, and are then sent to the server as -1.
     */
    private int hospitalId = -1;
    private int patientId = -1;
    private int departmentId = -1;
    /**
     * Index into mainServiceAdapter's data, not the adapter position, which is one higher because
     * of the header; -1 means no main service is selected.
     */
    private int mainServiceIndex = -1;
    private String serviceTime;
    /**
     * Starts empty so the remark editor and the order's remark field never receive null.
     */
    private String note = "";
    /**
     * Warning text from the service list response, shown by showNoticeDialog before an order is
     * created.
     */
    private String notice;
    private EditDialog dialog;
    private TranslateAnimation showAnim, hideAnim;
    /**
     * Running total: the selected main service's price plus each user-checked extra that is not
     * already included by the main service. It changes only through ArithUtil add and sub calls in
     * the adapters' click handlers, and is later sent as totalAmount and used as the payment
     * amount.
     */
    private double price;
    /**
     * Set from the create-order response; every payment request and the payment query use it.
     */
    private String orderNo;
    private PayUtil payUtil;
    /**
     * Current balance password dialog; PayFinish, onSuccess, onForget and onClose call into it, so
     * they assume overagePay has already run.
     */
    private PayDialog payDialog;

    /**
     * Request code for the recharge screen; its result reopens the payment sheet with the returned
     * amount as the balance.
     */
    private static final int REQUEST_CODE_RECHARGE = 1001;
    private static final int REQUEST_CODE_CHANGE_PWD = 1002;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides the service description in from one full width to the right of its resting place,
        // and hideAnim does the reverse; both are built once here and reused by
        // MainServiceAdapter's click handler.
        showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnim.setDuration(250);

        hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        hideAnim.setDuration(250);
    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }


    @Override
    public View getLayout() {
        // binding is assigned here, so every use of binding in initView and in the adapters relies
        // on getLayout having been called first.
        binding = ActivityChooseServiceBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("选择服务");
        Intent intent = getIntent();
        // Missing extras leave the ids at -1 and serviceTime null; these values go into the order
        // request unchanged.
        if (intent != null) {
            hospitalId = intent.getIntExtra("hospitalId", -1);
            patientId = intent.getIntExtra("patientId", -1);
            departmentId = intent.getIntExtra("departmentId", -1);
            serviceTime = intent.getStringExtra("serviceTime");
        }
        binding.remarkInfo.setOnClickListener(this);
        binding.next.setOnClickListener(this);

        binding.serviceList.setNestedScrollingEnabled(false);
        // Two-column grid; the header added below takes adapter position 0, which is why
        // MainServiceAdapter subtracts 1 from positions.
        binding.serviceList.setLayoutManager(new GridLayoutManager(this, 2));
        mainServiceAdapter = new MainServiceAdapter(R.layout.choose_main_service);
        View mainHeaderView = LayoutInflater.from(this).inflate(R.layout.service_head_view, null);
        ((TextView) mainHeaderView.findViewById(R.id.head_text)).setText("服务选择");
        mainServiceAdapter.addHeaderView(mainHeaderView);
        binding.serviceList.setAdapter(mainServiceAdapter);


        binding.extraServiceList.setNestedScrollingEnabled(false);
        binding.extraServiceList.setLayoutManager(new GridLayoutManager(this, 2));
        extraServiceAdapter = new ServiceAdapter(R.layout.choose_service_item);
        View extraHeaderView = LayoutInflater.from(this).inflate(R.layout.service_head_view, null);
        ((TextView) extraHeaderView.findViewById(R.id.head_text)).setText("额外服务");
        extraServiceAdapter.addHeaderView(extraHeaderView);
        TextView textView = new TextView(this);
        textView.setTextSize(11);
        textView.setText("温馨提示：跑腿，叫车服务需要填写地址");
        extraServiceAdapter.addFooterView(textView);
        binding.extraServiceList.setAdapter(extraServiceAdapter);

        binding.addressList.setNestedScrollingEnabled(false);
        binding.addressList.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new ServiceAddressListAdapter(R.layout.service_address_layout);
        // Tapping an address row opens AddAddressActivity with that entry for editing, the same as
        // the edit button below.
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(ChooseServiceActivity.this, AddAddressActivity.class);
                ServiceAddress serviceAddress = (ServiceAddress) baseQuickAdapter.getData().get(i);
                intent.putExtra("serviceAddress", serviceAddress);
                startActivityForResult(intent, SERVICE_ADDRESS_CODE);
            }
        });
        addressAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Delete clears the contact fields and marks the entry incomplete but keeps it in
                // addressList, because the entry belongs to a still-selected extra service; the
                // next button will then ask for this address again.
                if (view.getId() == R.id.delete) {

                    addressList.get(i).setComplete(false);
                    addressList.get(i).setContactName("");
                    addressList.get(i).setContactAddress("");
                    addressList.get(i).setContactMobile("");
                    // The adapter is handed addressList itself and then told to redraw every row,
                    // so the cleared row shows empty.
                    addressAdapter.setNewInstance(addressList);
                    addressAdapter.notifyDataSetChanged();
                }
                if ((view.getId() == R.id.edit)) {
                    Intent intent = new Intent(ChooseServiceActivity.this, AddAddressActivity.class);
                    ServiceAddress serviceAddress = (ServiceAddress) baseQuickAdapter.getData().get(i);
                    intent.putExtra("serviceAddress", serviceAddress);
                    startActivityForResult(intent, SERVICE_ADDRESS_CODE);
                }
            }
        });
        binding.addressList.setAdapter(addressAdapter);

        // The progress dialog is closed in both the success and the error callbacks.
        showNormalProgressDialog("");
        // Loads the main and extra service lists for the department. Response code 200 fills both
        // grids and keeps the notice text; any other code shows the server message, and a failed
        // request goes to App.showError.
        RetrofitClient.getInstance(this).getApi(ServiceApi.class)
                .getService(departmentId)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(bean -> {
                    dismissNormalProgressDialog();
                    if (bean.getCode() == 200) {

                        mainServiceAdapter.setNewData(bean.getData().getServiceList());
                        extraServiceAdapter.setNewData(bean.getData().getExtraList());
                        notice = bean.getData().getNotice();
                    } else {
                        ToastUtils.showToast(this, bean.getMessage());
                    }
                }, e -> {
                    dismissNormalProgressDialog();
                    App.showError(e);
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens an editor prefilled with the current note; the confirm button copies the
            // edited text into note, which createOrder sends as remark.
            case R.id.remark_info:
                dialog = new EditDialog(ChooseServiceActivity.this)
                        .builder()
                        .setEdit(note, "#000000")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                note = dialog.getEditTextString();
                            }
                        })
                        .setCancelable(false);
                dialog.show();
                break;
            case R.id.next:
                // A zero total is treated as nothing selected. The checks run in order: total,
                // then every address entry complete, then a main service chosen; the first failing
                // check shows a toast and stops.
                if (price == 0) {
                    ToastUtils.showToast(this, "请选择服务项目");
                    return;
                }
                for (int i = 0; i < addressList.size(); i++) {
                    if (!addressList.get(i).isComplete()) {
                        ToastUtils.showToast(this, "请输入" + addressList.get(i).getServiceName() + "地址");
                        return;
                    }
                }
                if (mainServiceIndex == -1) {
                    ToastUtils.showToast(this, "请选择服务项目");
                    return;
                } else {
                    // The order is only created after the user confirms the notice dialog.
                    showNoticeDialog();
                }
                break;
        }
    }

    /**
     * Builds the create-order request from the Intent values, note, price and the selected main
     * service's id; mainServiceIndex is not -1 here because onClick checks it before opening the
     * notice dialog.
     */
    private void createOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", patientId);
        params.put("hospitalId", hospitalId);
        params.put("deptId", departmentId);
        params.put("serviceTime", serviceTime);
        params.put("remark", note);
        params.put("totalAmount", price);
        params.put("serviceId", mainServiceAdapter.getData().get(mainServiceIndex).getId());
        // extraServiceList gets one entry per extra that is either checked by the user or included
        // by the main service (isChildCheck), carrying its service id. For extras with
        // isNeedAddress() of 1, name, mobile and address are copied from the addressList entry
        // with the same service id; other extras carry only the id. Example: extra A checked with
        // no address and extra B included and needing one give two entries, the second with B's
        // contact fields.
        List<ServiceAddress> list = new ArrayList<>();
        List<Service> extraServices = extraServiceAdapter.getData();
        for (int i = 0; i < extraServices.size(); i++) {
            ServiceAddress orderExtra = new ServiceAddress();
            if (extraServices.get(i).isCheck() || extraServices.get(i).isChildCheck()) {
                orderExtra.setServiceId(extraServices.get(i).getId());
                if (extraServices.get(i).isNeedAddress() == 1) {
                    for (int j = 0; j < addressList.size(); j++) {
                        if (addressList.get(j).getServiceId() == extraServices.get(i).getId()) {
                            orderExtra.setContactName(addressList.get(j).getContactName());
                            orderExtra.setContactMobile(addressList.get(j).getContactMobile());
                            orderExtra.setContactAddress(addressList.get(j).getContactAddress());
                        }

                    }
                }
                list.add(orderExtra);
            }
        }
        params.put("extraServiceList", list);
        submitOrder(params);
    }

    /**
     * Shows the notice text received with the service list; confirm closes the dialog and calls
     * createOrder, cancel only closes it.
     */
    private void showNoticeDialog() {
        CustomDialog dialog = new CustomDialog(this).builder();
        dialog.setGone()
                .setTitle("警告", "#333333")
                .setMsg(notice, "#666666")
                .setPositiveButton("确定", view -> {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    createOrder();
                }).setNegativeButton("取消", view -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * On code 200 the response data is the order number. A clearData local broadcast is sent, then
     * getBalance runs; the progress dialog stays up on success and is closed by getBalance's
     * callbacks, so it covers both requests.
     */
    private void submitOrder(Map<String, Object> params) {
        showNormalProgressDialog("正在创建订单");
        RetrofitClient.getInstance(ChooseServiceActivity.this).getApi(OrderApi.class)
                .createOrder(params)
                .compose(RxScheduler.Flo_io_main())
                .as(bindAutoDispose())
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        orderNo = bean.getData();
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.lorsavel.shdz.clearData"));
                        getBalance();
                    } else {
                        ToastUtils.showToast(this, bean.getMessage());
                        dismissNormalProgressDialog();
                    }
                }, e -> {
                    dismissNormalProgressDialog();
                    App.showError(e);
                });
    }


    /**
     * Fetches the account balance once the order exists and opens the payment sheet with it and
     * the current price; an error code shows a toast and no sheet.
     */
    private void getBalance() {
        RetrofitClient.getInstance(this).getApi(UserApi.class)
                .getBalance()
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(responseBean -> {
                    dismissNormalProgressDialog();
                    if (responseBean.getCode() == 200) {
                        showSelectPayDialog(responseBean.getData(), price);
                    } else {
                        ToastUtils.showToast(this, responseBean.getMessage());
                    }
                }, e -> {
                    dismissNormalProgressDialog();
                    App.showError(e);
                });
    }

    /**
     * Bottom payment sheet with three choices: balance, selected first, then Alipay and WeChat.
     * balanceEnough is fixed when the sheet opens: balance 50.0 and price 80.0 make it false, so
     * the button reads 账户充值 and tapping it leads to recharge instead of payment.
     */
    private void showSelectPayDialog(double balance, double price) {
        Dialog mSelectDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View payView = LayoutInflater.from(this).inflate(R.layout.layout_pay_dialog, null);
        TextView closeDialog = payView.findViewById(R.id.close);
        TextView priceTV = payView.findViewById(R.id.price);
        LinearLayout overage_pay_layout = payView.findViewById(R.id.overage_pay_layout);
        RadioButton overage_check = payView.findViewById(R.id.overage_check);
        TextView overage = payView.findViewById(R.id.overage);
        RadioButton alipay_check = payView.findViewById(R.id.alipay_check);
        RadioButton wx_pay = payView.findViewById(R.id.wx_pay);
        TextView pay = payView.findViewById(R.id.pay);
        // The radio buttons are not grouped; each listener below checks its own button and
        // unchecks the other two by hand.
        overage_check.setChecked(true);
        // Closing the sheet leaves the order in place: it opens MainActivity with lookOrder set
        // and broadcasts customer_setTab with tab 1, the same as onClose does for the password
        // dialog.
        closeDialog.setOnClickListener(view -> {
            mSelectDialog.dismiss();
            startActivity(new Intent(this, MainActivity.class).putExtra("lookOrder", true));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("customer_setTab").putExtra("currentTab", 1));
        });
        priceTV.setText(price + "");
        overage.setText(balance + "");
        boolean balanceEnough = balance >= price;
        if (balanceEnough) {
            pay.setText("确认支付");
        } else {
            pay.setText("账户充值");
        }
        // Choosing balance restores the button text from balanceEnough, while choosing Alipay or
        // WeChat always shows 确认支付.
        overage_pay_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (balanceEnough) {
                    pay.setText("确认支付");
                } else {
                    pay.setText("账户充值");
                }
                overage_check.setChecked(true);
                alipay_check.setChecked(false);
                wx_pay.setChecked(false);
            }
        });
        alipay_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay.setText("确认支付");
                overage_check.setChecked(false);
                alipay_check.setChecked(true);
                wx_pay.setChecked(false);
            }
        });
        wx_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay.setText("确认支付");
                overage_check.setChecked(false);
                alipay_check.setChecked(false);
                wx_pay.setChecked(true);
            }
        });
        // Acts on whichever option is checked. Balance with enough funds needs a pay password:
        // without one, SetPayPasswordActivity opens and the sheet stays open; with one, the
        // password dialog opens and the sheet closes. Too little balance closes the sheet and
        // opens RechargeActivity for a result. Alipay and WeChat request payment data through pay
        // and close the sheet.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (overage_check.isChecked()) {
//                    余额支付
                    if (balanceEnough) {
                        if (checkHasPayPwd()) {
                            overagePay(price);
                            if (mSelectDialog.isShowing()) {
                                mSelectDialog.dismiss();
                            }
                        } else {
//                        设置支付密码
                            SetPayPasswordActivity.startActivity(ChooseServiceActivity.this);
                        }
                    } else {
//                        跳转到充值界面
                        if (mSelectDialog.isShowing()) {
                            mSelectDialog.dismiss();
                        }
                        Intent intent = new Intent(v.getContext(), RechargeActivity.class);
                        intent.putExtra("fromType", RechargeActivity.FROM_PAY_PAGE);
                        startActivityForResult(intent, REQUEST_CODE_RECHARGE);
                    }
                } else {
                    if (alipay_check.isChecked()) {
                        pay("ZFB", price);
                        if (mSelectDialog.isShowing()) {
                            mSelectDialog.dismiss();
                        }
                    } else {
                        if (wx_pay.isChecked()) {
                            pay("WX", price);
                            if (mSelectDialog.isShowing()) {
                                mSelectDialog.dismiss();
                            }
                        } else {
                            ToastUtils.showToast(ChooseServiceActivity.this, "请选择支付方式");
                        }
                    }
                }
            }
        });

        // getLayoutParams is read after setContentView because the view was inflated with a null
        // parent and has no layout params until the dialog's window adds it; the width is then set
        // to the screen width and the window is placed at the bottom.
        mSelectDialog.setContentView(payView);
        ViewGroup.LayoutParams layoutParams = payView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        payView.setLayoutParams(layoutParams);
        mSelectDialog.getWindow().setGravity(Gravity.BOTTOM);
        mSelectDialog.show();
    }

    /**
     * Reads the pay-password flag from the user login data returned by UserDataUtils.
     */
    private boolean checkHasPayPwd() {
        return UserDataUtils.getUserLoginDataBySp(this).isHasPayPwd();
    }

    /**
     * Asks the server for payment data for orderNo and price; type is ZFB for Alipay or WX for
     * WeChat, and the response goes to the matching helper. Any code other than 200 shows a
     * generic failure toast.
     */
    private void pay(String type, double price) {
        showNormalProgressDialog("正在获取支付信息");
        RetrofitClient.getInstance(ChooseServiceActivity.this).getApi(OrderApi.class)
                .otherPay(type, orderNo, price)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    dismissNormalProgressDialog();
                    if (bean.getCode() == 200) {
                        if (type.equals("ZFB")) {
//                            支付宝支付
                            alipay(bean.getData());
                        }
                        if (type.equals("WX")) {
//                            微信支付
                            pay4Wechat(bean.getData());
                        }
                    } else {
                        ToastUtils.showToast(this, "获取支付信息失败");
                    }

                }, e -> {
                    dismissNormalProgressDialog();
                    App.showError(e);
                });
    }

    /**
     * Starts WeChat payment with the server's data map and registers this activity so wxPayResult
     * receives the outcome.
     */
    private void pay4Wechat(PayResult data) {
        WeChatPayUtils.pay4WX(ChooseServiceActivity.this, data.getWxDataMap());
        WeChatPayUtils.setCallback(this);
    }

    /**
     * PayUtil is created once and reused, with this activity as its result callback, which leads
     * to onAliPayResult. An empty Alipay sign launches nothing and shows no message.
     */
    private void alipay(PayResult data) {
        if (payUtil == null) {
            payUtil = new PayUtil(this);
            payUtil.setOnResultCallback(this);
        }
        if (!TextUtils.isEmpty(data.getZfbSign())) {
            payUtil.pay(data.getZfbSign());
        }
    }

    /**
     * Opens the password dialog showing the amount; the entered password comes back through
     * PayFinish.
     */
    private void overagePay(double price) {
        payDialog = new PayDialog(this, "支付金额：" + price + "元", this);
        payDialog.show();
    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * Converts dp to pixels, rounded to nearest: at density 2.0, 10 dp gives 10 × 2.0 + 0.5 =
     * 20.5, cast to 20; at 2.625 it gives 26.75, cast to 26.
     */
    protected static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Extras grid. An item counts as selected when the user checked it (isCheck) or when the
     * chosen main service includes it (isChildCheck); included items show a struck-through price
     * and a checked icon, and ignore taps.
     */
    public class ServiceAdapter extends BaseQuickAdapter<Service, BaseViewHolder> {

        public ServiceAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, Service item) {
            holder.setText(R.id.service_name, item.getName());
            holder.setText(R.id.service_price, "¥" + item.getPrice());
            TextView priceView = holder.getView(R.id.service_price);
            if (item.isChildCheck()) {
                // The paint flags are set in both branches because rows are recycled; without the
                // else branch a reused row would keep the strike line.
                priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            } else {
                priceView.getPaint().setFlags(0); //取消设置的的划线
            }
            ImageView isChecked = holder.getView(R.id.is_checked);
            ImageView notice = holder.getView(R.id.notice);
            if (item.isCheck() || item.isChildCheck())
                isChecked.setImageResource(R.drawable.check);
            else isChecked.setImageResource(R.drawable.uncheck);

            notice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast(v.getContext(), item.getDescription());
                }
            });
            // Even layout positions get a 10 dp left margin and odd ones a 10 dp right margin. The
            // header sits at position 0, so the first service, at position 1, gets the right
            // margin.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            if (holder.getLayoutPosition() % 2 == 0) {
                layoutParams.setMargins(dp2px(holder.itemView.getContext(), 10), 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, dp2px(holder.itemView.getContext(), 10), 0);
            }
            holder.itemView.setLayoutParams(layoutParams);
            holder.itemView.setOnClickListener(view -> {
                // Included extras are already covered by the main service, so tapping them changes
                // nothing.
                if (item.isChildCheck()) return;
                item.setCheck(!item.isCheck());
                notifyItemChanged(holder.getAdapterPosition());

                // Checking adds the item's price and, if it needs an address, adds one empty
                // address entry unless one for this service id exists; unchecking subtracts the
                // price and removes that entry. Example: a total of 100.0 becomes 120.0 after
                // checking a 20.0 extra, and returns to 100.0 when it is unchecked.
                if (item.isCheck()) {
                    price = ArithUtil.add(price, item.getPrice());
                    if (item.isNeedAddress() == 1) {
                        boolean hasService = false;
                        for (int i = 0; i < addressList.size(); i++) {
                            if (addressList.get(i).getServiceId() == item.getId()) {
                                hasService = true;
                                break;
                            }
                        }
                        if (!hasService) {
                            ServiceAddress serviceAddress = new ServiceAddress();
                            serviceAddress.setServiceId(item.getId());
                            serviceAddress.setServiceName(item.getName());
                            serviceAddress.setServicePrice(item.getPrice());
                            addressList.add(serviceAddress);
                            addressAdapter.setList(addressList);
                        }
                    }
                } else {
                    price = ArithUtil.sub(price, item.getPrice());
                    if (item.isNeedAddress() == 1) {
                        for (int i = 0; i < addressList.size(); i++) {
                            if (addressList.get(i).getServiceId() == item.getId()) {
                                addressList.remove(addressList.get(i));
                                addressAdapter.setList(addressList);
                                break;
                            }
                        }
                    }
                }

                binding.allPrice.setText("¥ " + price);
            });


        }
    }

    /**
     * Called by PayDialog with the entered password. Sends orderNo, price and the password's MD5
     * hash to the balance payment endpoint, then reports success, or the error message, back into
     * the dialog.
     */
    @Override
    public void PayFinish(String password) {
        RetrofitClient.getInstance(this).getApi(OrderApi.class)
                .balancePay(orderNo, price, MD5Utils.toMD5(password))
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        payDialog.setSucc();
                    } else {
                        payDialog.setError(bean.getMessage());
                    }
                }, throwable -> {
                    payDialog.setError(throwable.getMessage());
                });
    }

    /**
     * Closes the password dialog, opens the success screen with price, and finishes this activity.
     */
    @Override
    public void onSuccess() {
        payDialog.cancel();
        PaySuccessActivity.startActivity(this, price);
        finish();
    }

    /**
     * The password reset screen opens only when the dialog's progress view is not showing.
     */
    @Override
    public void onForget() {
        if (payDialog.payPassView.progress.getVisibility() != View.VISIBLE) {
            SetPayPasswordActivity.startActivity(this);
        }
    }

    /**
     * Leaving the password dialog keeps the order and sends the user to MainActivity with
     * lookOrder set, plus a customer_setTab broadcast with tab 1.
     */
    @Override
    public void onClose() {
        payDialog.cancel();
        startActivity(new Intent(this, MainActivity.class).putExtra("lookOrder", true));
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("customer_setTab").putExtra("currentTab", 1));
    }

    @Override
    public void onAliPayResult(String result) {
        queryPayResult(result);
    }

    /**
     * Alipay and WeChat results both arrive here. Only the exact result string 支付成功 leads to a
     * server query for orderNo. The payment counts as done only when that query returns code 200
     * with data 1, which opens the success screen and finishes; every other outcome shows 支付失败.
     */
    private void queryPayResult(String result) {
        if (TextUtils.equals("支付成功", result)) {
            showNormalProgressDialog("支付结果查询中");
            RetrofitClient.getInstance(this).getApi(OrderApi.class)
                    .queryPayResult(orderNo)
                    .compose(RxScheduler.Flo_io_main())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(bean -> {
                        dismissNormalProgressDialog();
                        if (bean.getCode() == 200) {
                            if (bean.getData() == 1) {
                                PaySuccessActivity.startActivity(ChooseServiceActivity.this, price);
                                finish();
                            } else {
                                ToastUtils.showToast(ChooseServiceActivity.this, "支付失败");
                            }
                        } else {
                            ToastUtils.showToast(ChooseServiceActivity.this, "支付失败");
                        }
                    }, e -> {
                        dismissNormalProgressDialog();
                        App.showError(e);
                    });
        } else ToastUtils.showToast(this, "支付失败");
    }

    @Override
    public void wxPayResult(String result) {
        queryPayResult(result);
    }

    /**
     * Main services grid with single selection tracked by mainServiceIndex. Adapter positions
     * include the header at 0, so position minus 1 gives the data index.
     */
    public class MainServiceAdapter extends BaseQuickAdapter<Service, BaseViewHolder> {
        public MainServiceAdapter(int layout) {
            super(layout);
        }

        @Override
        protected void convert(BaseViewHolder holder, Service item) {
            holder.setText(R.id.service_name, item.getName());
            holder.setText(R.id.service_price, "¥" + item.getPrice());
            LinearLayout bg = holder.getView(R.id.service_bg);
            ImageView icon = holder.getView(R.id.service_icon);
            // The selected item gets the green background, checked icon and white text, and the
            // others get gray. Both branches set every property because rows are recycled.
            if (holder.getAdapterPosition() - 1 == mainServiceIndex) {
                bg.setBackgroundResource(R.drawable.green_corner_shape);
                Glide.with(ChooseServiceActivity.this).load(item.getCheckedIcon()).into(icon);
                holder.setTextColor(R.id.service_name, Color.WHITE);
                holder.setTextColor(R.id.service_price, Color.WHITE);
            } else {
                bg.setBackgroundResource(R.drawable.gray_corner_shape);
                Glide.with(ChooseServiceActivity.this).load(item.getUncheckedIcon()).into(icon);
                holder.setTextColor(R.id.service_name, Color.GRAY);
                holder.setTextColor(R.id.service_price, Color.GRAY);
            }
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            if (holder.getLayoutPosition() % 2 == 0) {
                layoutParams.setMargins(dp2px(holder.itemView.getContext(), 10), 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, dp2px(holder.itemView.getContext(), 10), 0);
            }
            holder.itemView.setLayoutParams(layoutParams);
            // A tap toggles the item's isCheck and then updates price, mainServiceIndex, extra
            // inclusion and address entries. Three cases follow: switching from another main
            // service, a first selection, and deselecting the current one.
            holder.itemView.setOnClickListener(view -> {
                boolean isCheck = getData().get(holder.getAdapterPosition() - 1).isCheck();
                getData().get(holder.getAdapterPosition() - 1).setCheck(!isCheck);
                // When switching from another main service, price drops the old service's price
                // and adds the new one: an old price of 100.0, a new one of 150.0 and a total of
                // 120.0 give 170.0. The old service's included extra is then released: if the user
                // had checked it, its price is added back; if not and it needs an address, its
                // entry is removed.
                if (holder.getAdapterPosition() - 1 != mainServiceIndex) {
                    if (mainServiceIndex != -1) {
                        Service service = mainServiceAdapter.getData().get(mainServiceIndex);
                        price = ArithUtil.add(ArithUtil.sub(price, service.getPrice()), item.getPrice());
                        binding.allPrice.setText("¥ " + price);
                        for (int i = 0; i < extraServiceAdapter.getData().size(); i++) {
                            Service extraService = extraServiceAdapter.getData().get(i);
                            if (getData().get(mainServiceIndex).getExtraServiceIdList().contains(extraService.getId())) {
                                extraServiceAdapter.getData().get(i).setChildCheck(false);
                                extraServiceAdapter.notifyDataSetChanged();
                                if (extraServiceAdapter.getData().get(i).isCheck()) {
                                    price = ArithUtil.add(price, extraServiceAdapter.getData().get(i).getPrice());
                                    binding.allPrice.setText("¥ " + price);
                                } else {
                                    if (extraServiceAdapter.getData().get(i).isNeedAddress() == 1) {
                                        for (int j = 0; j < addressList.size(); j++) {
                                            if (addressList.get(j).getServiceId() == extraServiceAdapter.getData().get(i).getId()) {
                                                addressList.remove(addressList.get(j));
                                                addressAdapter.setList(addressList);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Each of these loops stops at the first extra whose id is in the
                                // service's list, so one extra per main service is released or
                                // included.
                                break;
                            }
                        }
                    } else {
                        // No main service was selected before, so only the new price is added.
                        price = ArithUtil.add(price, item.getPrice());
                        binding.allPrice.setText("¥ " + price);
                    }
                    // With the new index set, the extra in the new service's list is marked
                    // included. A user-checked one has its price taken out so it is not charged
                    // twice (170.0 minus 20.0 gives 150.0), and an address entry is created for it
                    // when one is needed and missing.
                    mainServiceIndex = holder.getAdapterPosition() - 1;
                    for (int i = 0; i < extraServiceAdapter.getData().size(); i++) {

                        Service extraService = extraServiceAdapter.getData().get(i);
                        if (getData().get(holder.getAdapterPosition() - 1).getExtraServiceIdList().contains(extraService.getId())) {
                            if (extraService.isCheck()) {
                                price = ArithUtil.sub(price, extraService.getPrice());
                                binding.allPrice.setText("¥ " + price);
                            }
                            extraServiceAdapter.getData().get(i).setChildCheck(true);
                            extraServiceAdapter.notifyDataSetChanged();
                            if (extraServiceAdapter.getData().get(i).isNeedAddress() == 1) {
                                boolean hasService = false;
                                for (int j = 0; j < addressList.size(); j++) {
                                    if (addressList.get(j).getServiceId() == extraServiceAdapter.getData().get(i).getId()) {
                                        hasService = true;
                                        break;
                                    }
                                }
                                if (!hasService) {
                                    ServiceAddress serviceAddress = new ServiceAddress();
                                    serviceAddress.setServiceId(extraServiceAdapter.getData().get(i).getId());
                                    serviceAddress.setServiceName(extraServiceAdapter.getData().get(i).getName());
                                    serviceAddress.setServicePrice(extraServiceAdapter.getData().get(i).getPrice());
                                    addressList.add(serviceAddress);
                                    addressAdapter.setList(addressList);
                                }
                            }
                            break;
                        }
                    }
                } else {
                    // Deselecting the current main service removes its price, returns
                    // mainServiceIndex to -1, and releases its included extra the same way as when
                    // switching.
                    price = ArithUtil.sub(price, item.getPrice());
                    binding.allPrice.setText("¥ " + price);
                    mainServiceIndex = -1;
                    for (int i = 0; i < extraServiceAdapter.getData().size(); i++) {
                        Service extraService = extraServiceAdapter.getData().get(i);
                        if (getData().get(holder.getAdapterPosition() - 1).getExtraServiceIdList().contains(extraService.getId())) {
                            extraServiceAdapter.getData().get(i).setChildCheck(false);
                            extraServiceAdapter.notifyDataSetChanged();
                            if (extraServiceAdapter.getData().get(i).isCheck()) {
                                price = ArithUtil.add(price, extraServiceAdapter.getData().get(i).getPrice());
                                binding.allPrice.setText("¥ " + price);
                            } else {
                                if (extraServiceAdapter.getData().get(i).isNeedAddress() == 1) {
                                    for (int j = 0; j < addressList.size(); j++) {
                                        if (addressList.get(j).getServiceId() == extraServiceAdapter.getData().get(i).getId()) {
                                            addressList.remove(addressList.get(j));
                                            addressAdapter.setList(addressList);
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
                // Redraws all main items so the old and the new highlight both update, then slides
                // the description in with the tapped item's text, or slides it out when nothing is
                // selected.
                notifyDataSetChanged();
                if (mainServiceIndex == -1) {
                    binding.serviceDescription.startAnimation(hideAnim);
                    binding.serviceDescription.setVisibility(View.GONE);
                } else {
                    binding.serviceDescription.startAnimation(showAnim);
                    binding.serviceDescription.setVisibility(View.VISIBLE);
                    binding.serviceDescription.setText(item.getDescription());
                }
            });


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a data Intent is handled.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case SERVICE_ADDRESS_CODE:
                    // The returned address replaces the entry with the same service id at the same
                    // index, keeping row order; an address whose service id is no longer in the
                    // list is dropped.
                    ServiceAddress address = data.getParcelableExtra("serviceAddress");
                    if (address == null) {
                        return;
                    }
                    int index = -1;
                    for (int j = 0; j < addressList.size(); j++) {
                        if (addressList.get(j).getServiceId() == address.getServiceId()) {
                            index = j;
                            break;
                        }
                    }
                    if (index != -1) {
                        addressList.remove(index);
                        addressList.add(index, address);
                        addressAdapter.setNewInstance(addressList);
                        addressAdapter.notifyDataSetChanged();
                    }
                    break;
                case REQUEST_CODE_RECHARGE:
                    // The recharge screen returns a recharge amount, which is passed to
                    // showSelectPayDialog as the balance while price is unchanged; a missing value
                    // gives 0.
                    double recharge = data.getDoubleExtra("recharge", 0);
                    showSelectPayDialog(recharge, price);
                    break;
            }
        }
    }
}
