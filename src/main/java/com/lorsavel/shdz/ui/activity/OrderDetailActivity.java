/*
 * Shows one service order and runs its next step, for either a customer or a service worker.
 * initView reads the status code and order id from the launching intent and sets up the three
 * lists. initData then loads the order, and initViewData fills the fields and picks the status
 * texts and the label of the single action button from that status. onClick sends the action
 * button to paying, cancelling, accepting, starting or ending service, commenting or viewing a
 * comment, and sends the reward button to a tier picker. All payments pass through
 * showSelectPayDialog: the balance route collects a password in PayDialog and posts its MD5 hash,
 * while third-party routes fetch payment data and hand it to PayUtil or WeChatPayUtils, whose
 * callbacks meet in queryPayResult for a server check. The fields isReward, reward, rewardId and
 * rewardOrderNo choose between the order endpoints and the reward endpoints, and balance and
 * cancelHandlingFee stay 0 until their async requests return.
 */
package com.lorsavel.shdz.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.MD5Utils;
import com.lorsavel.common.util.TimeUtil;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.common.widget.CustomDialog;
import com.lorsavel.pay_dialog.view.PayDialog;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.app.Constant;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.BaseArrayBean;
import com.lorsavel.shdz.bean.ServiceAddress;
import com.lorsavel.shdz.bean.OrderDetail;
import com.lorsavel.shdz.bean.PayResult;
import com.lorsavel.shdz.bean.Reward;
import com.lorsavel.shdz.bean.RewardPayResponce;
import com.lorsavel.shdz.databinding.ActivityOrderDetailBinding;
import com.lorsavel.shdz.net.OrderApi;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.ServiceApi;
import com.lorsavel.shdz.net.UserApi;
import com.lorsavel.shdz.ui.activity.worker.ReceiverSuccessActivity;
import com.lorsavel.shdz.ui.adapter.ExtraServiceAddressAdapter;
import com.lorsavel.shdz.ui.adapter.ServiceAdapter;
import com.lorsavel.shdz.utils.UserDataUtils;
import com.lorsavel.shdz.utils.WeChatPayUtils;
import com.lorsavel.shdz.utils.alipay.PayUtil;
import com.lorsavel.shdz.wxapi.WXPayResultCallback;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes four callback roles, for button clicks, PayDialog password events, the Alipay result and
 * the WeChat result, and all of them act on the shared fields below.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener
        , PayDialog.PayInterface, PayUtil.OnResultCallback, WXPayResultCallback {

    /**
     * Status code from the launching intent, or -99 when the extra is absent. It is never updated
     * from the loaded detail, so every status text and button action follows the value the caller
     * passed.
     */
    private int orderType;

    /**
     * Fee shown in the cancel prompt. It stays 0 until getCancelHandlingFee returns, and a value
     * of exactly 0 makes showCancelDialog use the wording with no fee.
     */
    private double cancelHandlingFee;

    /**
     * Three-column grid adapters for the base and extra service lists; each one has a header view
     * added in initView.
     */
    private ServiceAdapter basicServiceAdapter;
    private ServiceAdapter extraServicesAdapter;
    /**
     * Lists only those extra services that carry a non-empty contact address.
     */
    private ExtraServiceAddressAdapter extraServiceAddressAdapter;

    ActivityOrderDetailBinding binding;

    /**
     * Set only when the detail request succeeds. The click, payment and result handlers all
     * dereference it, so they rely on that load having finished.
     */
    private OrderDetail orderDetail;

    /**
     * Replaced by overagePay on each balance payment; the PayInterface callbacks act on the newest
     * instance.
     */
    PayDialog payDialog;

    private CustomDialog cancelDialog;

    /**
     * Customer account balance from getBalance. It stays 0 for workers and until the request
     * returns, and showSelectPayDialog compares it with the amount due to choose between paying
     * and recharging.
     */
    private double balance;

    /**
     * Created on the first Alipay payment and reused after that, with this activity as its result
     * callback.
     */
    private PayUtil payUtil;

    /**
     * Price of the reward tier now selected, or 0 when none is. showRewardDialog resets it on each
     * open, and onActivityResult takes a non-zero value to mean the recharge was for a reward.
     */
    private double reward;

    /**
     * Order id from the intent, or -1 when absent; every request on this screen is made for this
     * id.
     */
    private int serveOrderId;

    /**
     * The request code for RechargeActivity; onActivityResult checks it.
     */
    private static final int REQUEST_CODE_RECHARGE = 1001;

    /**
     * Reward order number returned by rewardOtherPay; queryPayResult looks it up after a
     * third-party reward payment.
     */
    private String rewardOrderNo="";

    /**
     * Set to true when a reward amount is confirmed. Nothing in this class sets it back to false,
     * so after that every pay, PayFinish, onSuccess and queryPayResult call on this screen takes
     * its reward branch.
     */
    private boolean isReward = false;

    /**
     * Id of the last reward tier tapped. Deselecting a tier resets reward to 0 but leaves this id
     * in place.
     */
    private String rewardId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates the view binding and keeps it in binding; initView and every later handler reach the
     * views through it.
     */
    @Override
    public View getLayout() {
        binding = ActivityOrderDetailBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // The toolbar title depends on whether the signed-in account is a customer or a worker.
        if (UserDataUtils.isUser()) {
            initToolbar("我的订单");
        } else {
            initToolbar("订单详情");
        }
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras fall back to defaults (-99 and -1) that match no status and no real
            // order, so a bare intent ends in the default status branch.
            orderType = intent.getIntExtra("orderType", -99);
            serveOrderId=intent.getIntExtra("serveOrderId",-1);
        }

        // Only customers can cancel, and only in the waiting-to-be-accepted and accepted states,
        // so the fee is fetched just for those cases.
        if (orderType == Constant.USER_WAIT_RECEIVE || orderType == Constant.USER_RECEIVED) {
            if (UserDataUtils.isUser()) {
                getCancelHandlingFee();
            }
        }

        // Contact addresses of the extra services are listed vertically; the rows are filled in
        // initViewData.
        binding.extraServiceAddress.setLayoutManager(new LinearLayoutManager(this));
        extraServiceAddressAdapter = new ExtraServiceAddressAdapter(R.layout.extra_service_address_item);
        binding.extraServiceAddress.setAdapter(extraServiceAddressAdapter);

        // Base services go in a three-column grid with a text header; the header's divider line is
        // hidden.
        binding.basicServices.setLayoutManager(new GridLayoutManager(this, 3));
        basicServiceAdapter = new ServiceAdapter(R.layout.service_list_item);
        binding.basicServices.setAdapter(basicServiceAdapter);
        View basicServiceHeadView = LayoutInflater.from(this).inflate(R.layout.service_head_view, null);
        TextView basicHead = basicServiceHeadView.findViewById(R.id.head_text);
        basicHead.setText("基础服务");
        basicServiceHeadView.findViewById(R.id.line).setVisibility(View.GONE);
        basicServiceAdapter.addHeaderView(basicServiceHeadView);

        // Extra services use the same grid and header set-up as the base services, with a
        // different header text.
        binding.extraServices.setLayoutManager(new GridLayoutManager(this, 3));
        extraServicesAdapter = new ServiceAdapter(R.layout.service_list_item);
        binding.extraServices.setAdapter(extraServicesAdapter);
        View extraServicesHeadView = LayoutInflater.from(this).inflate(R.layout.service_head_view, null);
        TextView extraServicesHead = extraServicesHeadView.findViewById(R.id.head_text);
        extraServicesHead.setText("额外服务");
        extraServicesHeadView.findViewById(R.id.line).setVisibility(View.GONE);
        extraServicesAdapter.addHeaderView(extraServicesHeadView);

        // Both buttons go to onClick, which switches on the view id.
        binding.cancel.setOnClickListener(this);
        binding.reward.setOnClickListener(this);

        // Called last so that the adapters exist before the detail response reaches initViewData.
        initData();
    }

    /**
     * Loads the cancellation fee for this order. On code 200 the string payload is parsed as a
     * double, so "5.00" becomes 5.0; any other code shows the server message and leaves the fee at
     * 0.
     */
    private void getCancelHandlingFee() {
        RetrofitClient.getInstance(this)
                .getApi(OrderApi.class)
                .getCancelHandlingFee(serveOrderId)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        cancelHandlingFee = Double.parseDouble(result.getData());
                    } else {
                        ToastUtils.showToast(this, result.getMessage());
                    }
                }, App::showError);
    }

    /**
     * Starts the balance request for customers next to the detail request. The two run
     * independently, so the balance can arrive before or after the detail.
     */
    private void initData() {
        if (UserDataUtils.isUser()) {
            getBalance();
        }
        // The progress dialog shown here is dismissed on both the result path and the error path.
        showNormalProgressDialog("");
        RetrofitClient.getInstance(this)
                .getApi(OrderApi.class)
                .getOrderDetail(serveOrderId)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    dismissNormalProgressDialog();
                    if (result.getCode() == 200) {
                        initViewData(result.getData());
                    } else {
                        ToastUtils.showToast(this, result.getMessage());
                    }
                }, error -> {
                    dismissNormalProgressDialog();
                    App.showError(error);
                });
    }

    /**
     * Fills the screen from the loaded detail in four steps: the other party's panel by role, the
     * plain order fields, the service lists, and then the status texts and buttons chosen by
     * orderType.
     */
    private void initViewData(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
        // A customer sees the assigned worker's avatar, name and code. The panel stays as laid out
        // when no worker is attached yet.
        if (orderDetail.getServerInfo() != null && UserDataUtils.isUser()) {
            binding.serviceLayout.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(orderDetail.getServerInfo().getProfile())
                    .placeholder(R.drawable.default_icon)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(binding.serviceIcon);
            binding.serviceName.setText("服务人员：" + orderDetail.getServerInfo().getName());
            binding.serviceNum.setText("服务编号：" + orderDetail.getServerInfo().getServerCode());
            // The call button is shown only while the order is accepted or in service; in every
            // other state it is hidden.
            if (orderType == Constant.USER_RECEIVED || orderType == Constant.USER_SERVICING) {
                binding.call.setVisibility(View.VISIBLE);
            } else {
                binding.call.setVisibility(View.GONE);
            }
            binding.call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The customer's own stored mobile is given to the dialog as the number to
                    // register for the masked call.
                    showCallDialog(UserDataUtils.getUserLoginDataBySp(OrderDetailActivity.this).getMobile());
                }
            });
        }

        // A worker sees the family member's name and sex instead; the avatar is hidden because the
        // member has no picture here.
        if (orderDetail.getFamilyMember() != null && !UserDataUtils.isUser()) {
            binding.serviceLayout.setVisibility(View.VISIBLE);
            binding.serviceIcon.setVisibility(View.GONE);
            binding.serviceName.setText("用户姓名：" + orderDetail.getFamilyMember().getName());
            // A sex value of "1" shows the male label, and any other value shows the female label.
            binding.serviceNum.setText("用户性别：" + (orderDetail.getFamilyMember().getSex().equals("1") ? "男" :"女"));
            if (orderType == Constant.USER_RECEIVED || orderType == Constant.USER_SERVICING) {
                binding.call.setVisibility(View.VISIBLE);
            } else {
                binding.call.setVisibility(View.GONE);
            }
            binding.call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCallDialog(UserDataUtils.getServerDataBySp(OrderDetailActivity.this).getMobile());
                }
            });
        }

        binding.orderNum.setText(orderDetail.getServeOrder().getOrderNo());
        binding.orderHospital.setText(orderDetail.getServeOrder().getHospitalName());
        binding.orderDepartment.setText(orderDetail.getServeOrder().getDeptName());
        binding.orderPrice.setText("￥" + orderDetail.getServeOrder().getTotalAmount());
        // The service timestamp is formatted with the date pattern that drops seconds.
        binding.orderServiceTime.setText(TimeUtil.getTime(orderDetail.getServeOrder().getServiceTime(), TimeUtil.DEFAULT_DATE_FORMAT_WITHOUT_SECOND));
        // An empty or null remark shows a placeholder text.
        binding.remarksInfo.setText(TextUtils.isEmpty(orderDetail.getServeOrder().getRemark()) ? "暂无" : orderDetail.getServeOrder().getRemark());


        // A null or empty list hides both the grid and its divider, so no empty header is left on
        // the screen.
        if (orderDetail.getServeOrder().getBaseServiceList() != null && !orderDetail.getServeOrder().getBaseServiceList().isEmpty()) {
            basicServiceAdapter.setNewData(orderDetail.getServeOrder().getBaseServiceList());
        } else {
            binding.basicServices.setVisibility(View.GONE);
            binding.baseServiceLine.setVisibility(View.GONE);
        }

        if (orderDetail.getServeOrder().getExtraServiceList() != null && !orderDetail.getServeOrder().getExtraServiceList().isEmpty()) {
            extraServicesAdapter.setNewData(orderDetail.getServeOrder().getExtraServiceList());
        } else {
            binding.extraServices.setVisibility(View.GONE);
            binding.extraServiceLine.setVisibility(View.GONE);
        }

        // Only extra services with a non-empty contact address are kept. With three extra services
        // of which one has an address, the adapter gets one row, and an empty list is still passed
        // in so no stale rows remain.
        List<ServiceAddress> extraServices = new ArrayList<>();

        if (orderDetail.getServeOrder().getExtraServiceList() != null && !orderDetail.getServeOrder().getExtraServiceList().isEmpty()) {
            for (int i = 0; i < orderDetail.getServeOrder().getExtraServiceList().size(); i++) {
                if (!TextUtils.isEmpty(orderDetail.getServeOrder().getExtraServiceList().get(i).getContactAddress())) {
                    extraServices.add(orderDetail.getServeOrder().getExtraServiceList().get(i));
                }
            }
        }
        extraServiceAddressAdapter.setNewData(extraServices);

        // Terminal states hide the whole button area. The other states relabel the cancel button,
        // and onClick later reads the same orderType to decide what a tap on it does.
        switch (orderType) {
            case Constant.REFUND_SUCCESSFUL:
                binding.statusText.setText("退款成功");
                binding.statusDescription.setText("本次服务已退款");
                binding.buttonLayout.setVisibility(View.GONE);
                break;
            case Constant.REFUNDING:
                binding.statusText.setText("退款中");
                binding.statusDescription.setText("正在退款中");
                binding.buttonLayout.setVisibility(View.GONE);
                break;
            case Constant.USER_CANCEL:
                binding.statusText.setText("已取消");
                binding.statusDescription.setText("本次服务已取消");
                binding.buttonLayout.setVisibility(View.GONE);
                break;
            case Constant.USER_CLOSED:
                if (UserDataUtils.isUser()) {
                    binding.statusText.setText("已关闭");
                    binding.statusDescription.setText("本次服务已关闭");
                    binding.buttonLayout.setVisibility(View.GONE);
                } else {
                    binding.statusText.setText("已关闭");
                    binding.statusDescription.setText("本次服务已关闭");
                    binding.buttonLayout.setVisibility(View.GONE);
                }
                break;
            // This state is labelled for both roles, but onClick acts on it only for customers.
            case Constant.USER_WAIT_PAY:
                binding.statusText.setText("待支付");
                binding.statusDescription.setText("订单未支付，请前往支付");
                binding.cancel.setVisibility(View.VISIBLE);
                binding.cancel.setText("去支付  ￥" + orderDetail.getServeOrder().getTotalAmount());
                break;
            case Constant.USER_WAIT_RECEIVE:
                if (UserDataUtils.isUser()) {
                    binding.statusText.setText("待接单");
                    binding.statusDescription.setText("请您耐心等待");
                    binding.cancel.setText("取消订单");
                    binding.cancel.setVisibility(View.VISIBLE);
                } else {
                    binding.statusText.setText("准备接单");
                    binding.statusDescription.setText("确认订单信息");
                    binding.cancel.setText("确认接单");
                    binding.cancel.setVisibility(View.VISIBLE);
                }

                break;
            case Constant.USER_RECEIVED:
                if (UserDataUtils.isUser()) {
                    binding.statusText.setText("接单成功");
                    binding.statusDescription.setText("请您耐心等待");
                    // The reward button is hidden while the order is accepted and shown again for
                    // customers once the order is awaiting evaluation or finished.
                    binding.reward.setVisibility(View.GONE);
                    binding.cancel.setVisibility(View.VISIBLE);
                    binding.cancel.setText("取消订单");
                } else {
                    binding.statusText.setText("已接单");
                    binding.statusDescription.setText("等待服务");
                    binding.reward.setVisibility(View.GONE);
                    binding.cancel.setText("开始服务");
                    binding.cancel.setVisibility(View.VISIBLE);
                }
                break;
            case Constant.USER_SERVICING:
                if (UserDataUtils.isUser()) {
                    binding.statusText.setText("服务中");
                    binding.statusDescription.setText("感谢使用");
                    binding.buttonLayout.setVisibility(View.GONE);
                } else {
                    binding.statusText.setText("服务中");
                    binding.statusDescription.setText("订单进行中");
                    binding.cancel.setText("结束服务");
                    binding.cancel.setVisibility(View.VISIBLE);
                }
                break;
            case Constant.USER_WAIT_EVALUATION:
                if (UserDataUtils.isUser()) {
                    binding.statusText.setText("待评价");
                    binding.statusDescription.setText("请对本次服务做出评价");
                    binding.cancel.setText("评价");
                    binding.reward.setVisibility(View.VISIBLE);
                    binding.cancel.setVisibility(View.VISIBLE);
                } else {
                    binding.statusText.setText("已完成");
                    binding.statusDescription.setText("待用户评价");
                    binding.buttonLayout.setVisibility(View.GONE);
                }

                break;
            case Constant.USER_FINISH:
                if (UserDataUtils.isUser()) {
                    binding.statusText.setText("已完成");
                    binding.statusDescription.setText("本次服务已结束");
                    binding.cancel.setVisibility(View.VISIBLE);
                    binding.reward.setVisibility(View.VISIBLE);
                    binding.cancel.setText("查看评价");
                } else {
                    binding.statusText.setText("已评价");
                    binding.statusDescription.setText("服务结束");
                    binding.cancel.setVisibility(View.VISIBLE);
                    binding.cancel.setText("查看评价");
                }
                break;
            // Any unknown code, including the -99 default, shows generic texts and hides all
            // buttons.
            default:
                binding.statusText.setText("三好代诊");
                binding.statusDescription.setText("三好代诊为您服务");
                binding.buttonLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Registers a number for a masked call and opens the dialer. The shown number is prefilled,
     * and update_num switches to an editable field. Tapping call sends the chosen number to
     * getBindMobile for this order; on code 200 the response message is used as the number to
     * dial.
     */
    private void showCallDialog(String phoneNum) {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.privacy_call_layout, null);

        ImageView close = contentView.findViewById(R.id.close);
        TextView mobile = contentView.findViewById(R.id.call_num);
        TextView call = contentView.findViewById(R.id.call);
        TextView update_num = contentView.findViewById(R.id.update_num);
        EditText edit_num = contentView.findViewById(R.id.edit_num);

        mobile.setText(phoneNum);

        close.setOnClickListener(view -> {
            dialog.dismiss();
        });

        call.setOnClickListener(view -> {
            // The call button shows a waiting label until the response arrives; the success and
            // error paths both restore the normal label.
            call.setText("加密号码获取中。。。");
            // Visibility of the edit field decides the number source: the typed one once
            // update_num was tapped, otherwise the prefilled one.
            if (edit_num.getVisibility() == View.VISIBLE) {
                Map<String, String> param=new HashMap<>();
                param.put("mobile",edit_num.getText().toString().trim());
                RetrofitClient.getInstance(this)
                        .getApi(OrderApi.class)
                        .getBindMobile(serveOrderId,param)
                        .compose(RxScheduler.Flo_io_main())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(result -> {
                            call.setText("立即呼叫（加密）");
                            if(result.getCode()==200){
                                // ACTION_DIAL only opens the dialer with the number filled in, so
                                // no call permission is needed and the user still presses call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+result.getMessage()));
                                startActivity(intent);
                            }else {
                                ToastUtils.showToast(this,result.getMessage());
                            }
                }, error -> {
                    call.setText("立即呼叫（加密）");
                    App.showError(error);
                });
            } else {
                Map<String, String> param=new HashMap<>();
                param.put("mobile",mobile.getText().toString().trim());
                RetrofitClient.getInstance(this)
                        .getApi(OrderApi.class)
                        .getBindMobile(serveOrderId,param)
                        .compose(RxScheduler.Flo_io_main())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(result -> {
                            call.setText("立即呼叫（加密）");
                            if(result.getCode()==200){
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+result.getMessage()));
                                startActivity(intent);
                            }else {
                                ToastUtils.showToast(this,result.getMessage());
                            }
                        }, error -> {
                            call.setText("立即呼叫（加密）");
                            App.showError(error);
                        });

            }
        });

        // Switches to edit mode and disables the call button until the text watcher sees enough
        // characters.
        update_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_num.setVisibility(View.VISIBLE);
                mobile.setVisibility(View.GONE);
                update_num.setVisibility(View.GONE);
                call.setEnabled(false);
            }
        });

        edit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the length is checked: 10 characters leave call disabled, while 11 or more
                // enable it whatever the characters are.
                if (editable.toString().isEmpty() || editable.toString().length()<11) {
                    call.setEnabled(false);
                } else {
                    call.setEnabled(true);
                }
            }
        });

        // Layout params are read after setContentView, which attaches the view to the dialog
        // window and gives it params. The width is then set to the full screen width, and the
        // dialog is centred.
        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * The action button's meaning comes from orderType plus role, checked as separate ifs that
     * each pair one status with a role; the status/role pairs not listed here, such as a worker in
     * the awaiting-payment state, do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (orderType == Constant.USER_WAIT_PAY && UserDataUtils.isUser()) {
                    // Opens the payment chooser for the full order amount against the balance that
                    // is cached so far.
                    showSelectPayDialog(this, orderDetail.getServeOrder().getTotalAmount(), balance);
                }

                if ((orderType == Constant.USER_WAIT_RECEIVE || orderType == Constant.USER_RECEIVED) && UserDataUtils.isUser()) {
                    showCancelDialog();
                }

                // A worker accepting an order goes straight to the request, with no confirmation
                // dialog.
                if (orderType == Constant.USER_WAIT_RECEIVE && !UserDataUtils.isUser()) {
                    workerReceiverOrder();
                }

                if (orderType == Constant.USER_RECEIVED && !UserDataUtils.isUser()) {
                    // Starting and ending service each ask for confirmation first. The dialog is
                    // dismissed before the request runs, and cancel only closes it.
                    CustomDialog dialog = new CustomDialog(this).builder();
                    dialog.setGone()
                            .setTitle("提示", "#000000")
                            .setMsg("是否确认开始服务？", "#000000")
                            .setPositiveButton("确定", R.color.colorPrimary, view -> {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                startServer();
                            })
                            .setNegativeButton("取消", R.color.color_999, view -> {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }).show();
                }

                if (orderType == Constant.USER_SERVICING && !UserDataUtils.isUser()) {
                    CustomDialog dialog = new CustomDialog(this).builder();
                    dialog.setGone()
                            .setTitle("提示", "#000000")
                            .setMsg("是否确认结束服务？", "#000000")
                            .setPositiveButton("确定", R.color.colorPrimary, view -> {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                endServer();
                            })
                            .setNegativeButton("取消", R.color.color_999, view -> {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }).show();
                }

                if(orderType==Constant.USER_WAIT_EVALUATION&&UserDataUtils.isUser()){
                    CommentActivity.startActivity(v.getContext(),orderDetail.getServerInfo(),serveOrderId);
                }

                // Viewing comments has no role check, so customers and workers both reach
                // lookComment in the finished state.
                if(orderType==Constant.USER_FINISH){
                    lookComment();
                }

                break;

            case R.id.reward:
                // The reward list is loaded only for customers; for workers the tap is ignored.
                if(UserDataUtils.isUser()){
                    getRewardList();
                }
                break;
        }
    }

    private void lookComment() {
        LookCommentActivity.startActivity(this,orderDetail.getFamilyMember(),orderDetail.getServerInfo(),serveOrderId);
    }

    /**
     * Ends the service. On success it asks listeners to switch to tab 3, asks the order list to
     * refresh, and closes this screen; on failure the screen stays with a toast.
     */
    private void endServer() {
        showNormalProgressDialog("");
        RetrofitClient.getInstance(this)
                .getApi(ServiceApi.class)
                .endService(serveOrderId)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                            dismissNormalProgressDialog();
                            if (result.getCode() == 200) {
                                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("setTab")
                                        .putExtra("currentTab", 3));
                                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("refreshOrderList"));
                                finish();
                            } else {
                                ToastUtils.showToast(this, result.getMessage());
                            }
                        },
                        error -> {
                            dismissNormalProgressDialog();
                            App.showError(error);
                        });
    }

    /**
     * Starts the service. On success it broadcasts a switch to tab 2 and closes the screen, with
     * no list refresh broadcast.
     */
    private void startServer() {
        showNormalProgressDialog("");
        RetrofitClient.getInstance(this)
                .getApi(ServiceApi.class)
                .startService(serveOrderId)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                            dismissNormalProgressDialog();
                            if (result.getCode() == 200) {
                                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("setTab")
                                        .putExtra("currentTab", 2));
                                finish();
                            } else {
                                ToastUtils.showToast(this, result.getMessage());
                            }
                        },
                        error -> {
                            dismissNormalProgressDialog();
                            App.showError(error);
                        });
    }

    /**
     * Accepts the order for the worker. On success it opens the accepted screen with the order
     * amount, broadcasts a switch to tab 1 and a list refresh, and then finishes.
     */
    private void workerReceiverOrder() {
        showNormalProgressDialog("");
        RetrofitClient.getInstance(this)
                .getApi(ServiceApi.class)
                .accept(serveOrderId)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                            dismissNormalProgressDialog();
                            if (result.getCode() == 200) {
                                ReceiverSuccessActivity.startActivity(this,orderDetail.getServeOrder().getTotalAmount());
                                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("setTab")
                                        .putExtra("currentTab", 1));
                                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("server_refresh_order_list"));
                                finish();
                            } else {
                                ToastUtils.showToast(this, result.getMessage());
                            }
                        },
                        error -> {
                            dismissNormalProgressDialog();
                            App.showError(error);
                        });
    }

    /**
     * Fetches the reward tiers and opens the picker only on code 200; any other code shows the
     * server message.
     */
    private void getRewardList() {
        showNormalProgressDialog("");
        RetrofitClient.getInstance(this)
                .getApi(OrderApi.class)
                .getRewardList()
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<BaseArrayBean<Reward>>() {
                    @Override
                    public void accept(BaseArrayBean<Reward> result) throws Exception {
                        dismissNormalProgressDialog();
                        if(result.getCode()==200){
                            showRewardDialog(result.getData());
                        }else {
                            ToastUtils.showToast(OrderDetailActivity.this,result.getMessage());
                        }
                    }
                }, error -> {
                    dismissNormalProgressDialog();
                    App.showError(error);
                });
    }

    /**
     * Caches the customer's balance for the payment chooser. A failed request leaves the previous
     * value in place, which is 0 on first load.
     */
    private void getBalance() {
        RetrofitClient.getInstance(this)
                .getApi(UserApi.class)
                .getBalance()
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    if(result.getCode()==200){
                        balance=result.getData();
                    } else {
                        ToastUtils.showToast(this,result.getMessage());
                    }
                }, App::showError);
    }

    /**
     * Bottom sheet of reward tiers in a four-column grid. Selecting a tier sets reward and
     * rewardId, and confirm passes a non-zero reward on to the payment chooser.
     */
    private void showRewardDialog(List<Reward> data) {
        // Reset on each open, so a confirm without a tap pays nothing.
        reward=0;

        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.reward_dialog, null);
        TextView close = contentView.findViewById(R.id.close);
        TextView confirm = contentView.findViewById(R.id.confirm);
        RecyclerView reward_info = contentView.findViewById(R.id.reward_info);
        reward_info.setLayoutManager(new GridLayoutManager(this, 4));
        RewardAdapter rewardAdapter = new RewardAdapter(this, R.layout.reward_item_layout);
        reward_info.setAdapter(rewardAdapter);
        rewardAdapter.setNewData(data);
        rewardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // Tapping an unchecked tier checks only that one. For example, tapping a 10 tier
                // sets reward to 10 and the confirm label to that amount, unchecks all others and
                // redraws the grid; tapping it again unchecks it, sets reward to 0 and changes the
                // label to cancel.
                if(!((Reward)adapter.getData().get(position)).isCheck()){
                    ((Reward)adapter.getData().get(position)).setCheck(true);
                    reward=((Reward)adapter.getData().get(position)).getPrice();
                    rewardId=((Reward)adapter.getData().get(position)).getId();
                    confirm.setText("确认    ¥"+reward);
                    for(int i=0;i<adapter.getData().size();i++){
                        if(position!=i){
                            ((Reward)adapter.getData().get(i)).setCheck(false);
                        }
                    }
                    // A full refresh is needed because the previously checked item, wherever it
                    // is, has to lose its red border too.
                    adapter.notifyDataSetChanged();
                }else {
                    ((Reward)adapter.getData().get(position)).setCheck(false);
                    adapter.notifyItemChanged(position);
                    reward=0;
                    confirm.setText("取消");
                }
            }
        });

        close.setOnClickListener(view -> {
            dialog.dismiss();
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // With reward at 0 the sheet just closes; otherwise isReward is set before the
                // chooser opens, so the later payment steps use the reward endpoints.
                if(reward != 0){
                    isReward=true;
                    showSelectPayDialog(OrderDetailActivity.this,reward,balance);
                }
            }
        });

        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Confirms cancellation. With a fee of 0 the prompt asks plainly; with 5.0 it quotes 5.0 yuan.
     * The cancel request is sent before the dialog is dismissed.
     */
    private void showCancelDialog() {
        CustomDialog dialog = new CustomDialog(this).builder();
        boolean isFree = cancelHandlingFee == 0;
        dialog.setGone()
                .setTitle("提示", "#000000")
                .setMsg(isFree ? "是否取消该订单?" : "是否取消该订单,若取消需支付" + cancelHandlingFee + "元费用？", "#000000")
                .setPositiveButton("确定", R.color.colorPrimary, view -> {
                    cancelOrder(serveOrderId);
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", R.color.color_999, view -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Cancels the order, shows a success toast and finishes. No broadcast is sent, unlike the
     * worker actions.
     */
    private void cancelOrder(int orderId) {
        showNormalProgressDialog("取消中");
        RetrofitClient.getInstance(this)
                .getApi(OrderApi.class)
                .cancelOrder(orderId)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    dismissNormalProgressDialog();
                    if (result.getCode() == 200) {
                        ToastUtils.showToast(this, "取消成功");
                        finish();
                    } else {
                        ToastUtils.showToast(this, result.getMessage());
                    }
                }, error -> {
                    dismissNormalProgressDialog();
                    App.showError(error);
                });
    }

    /**
     * Payment chooser for an amount. Balance is checked first, and the three radio buttons are
     * kept exclusive by hand, since each click handler sets all three states. balanceEnough is
     * computed once: with a balance of 50 and a total of 80 the balance row reads recharge,
     * picking Alipay or WeChat switches the label to pay, and picking the balance row again brings
     * back recharge.
     */
    private void showSelectPayDialog(Context context, double total, double balance) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pay_dialog, null);
        TextView close = contentView.findViewById(R.id.close);
        TextView price = contentView.findViewById(R.id.price);
        LinearLayout overagePayLayout = contentView.findViewById(R.id.overage_pay_layout);
        RadioButton overage_check = contentView.findViewById(R.id.overage_check);
        TextView overage = contentView.findViewById(R.id.overage);
        RadioButton alipay_check = contentView.findViewById(R.id.alipay_check);
        RadioButton wx_pay = contentView.findViewById(R.id.wx_pay);
        TextView pay = contentView.findViewById(R.id.pay);

        overage_check.setChecked(true);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Amounts are shown through double-to-string concatenation, so 80 appears as 80.0.
        price.setText(total + "");
        overage.setText(balance + "");
        boolean balanceEnough = balance >= total;
        if (balanceEnough) {
            pay.setText("确认支付");
        } else {
            pay.setText("账户充值");
        }
        overagePayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                pay.setText("确认支付");
                overage_check.setChecked(false);
                alipay_check.setChecked(true);
                wx_pay.setChecked(false);
            }
        });
        wx_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay.setText("确认支付");
                overage_check.setChecked(false);
                alipay_check.setChecked(false);
                wx_pay.setChecked(true);
            }
        });
        // Pressing pay with the balance row checked either pays, asks for a pay password to be set
        // first, or opens the recharge screen. Third-party choices go to pay with "ZFB" or "WX".
        pay.setOnClickListener(view -> {
            if (overage_check.isChecked()) {
                if (balanceEnough) {
                    // Balance payment needs a stored pay password. Without one the password set-up
                    // screen opens and no payment starts.
                    if (UserDataUtils.getUserLoginDataBySp(this).isHasPayPwd()) {
                        overagePay(context, total);
                    } else {
                        SetPayPasswordActivity.startActivity(this);
                    }
                } else {
                    Intent intent = new Intent(view.getContext(), RechargeActivity.class);
                    // FROM_PAY_PAGE and REQUEST_CODE_RECHARGE let onActivityResult reopen this
                    // dialog after a successful recharge.
                    intent.putExtra("fromType", RechargeActivity.FROM_PAY_PAGE);
                    startActivityForResult(intent, REQUEST_CODE_RECHARGE);
                }
                // The chooser closes in every balance sub-path, including recharge;
                // onActivityResult reopens it.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else if (alipay_check.isChecked()) {
                pay("ZFB", total);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else if (wx_pay.isChecked()) {
                pay("WX", total);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else {
                // Reached only if no radio button is checked.
                ToastUtils.showToast(this,"请选择支付方式");
            }
        });

        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.show();
    }

    /**
     * Asks the server for third-party payment data. The reward branch sends the tier id with the
     * order number and keeps the returned reward order number for the later result check, while
     * the order branch sends only the order number and amount. Any non-200 code shows a generic
     * failure toast.
     */
    private void pay(String type, double price) {
        showNormalProgressDialog("正在获取支付信息");
        if(isReward){
            RetrofitClient.getInstance(this)
                    .getApi(OrderApi.class)
                    .rewardOtherPay(type,rewardId,orderDetail.getServeOrder().getOrderNo(),price)
                    .compose(RxScheduler.Flo_io_main())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(result -> {
                        dismissNormalProgressDialog();
                        if (result.getCode() == 200) {
                            rewardOrderNo=result.getData().getRewardOrderNo();
                            startPay(type,result.getData().getPaymentResponse());
                        } else {
                            ToastUtils.showToast(this, "获取支付信息失败");
                        }
                    }, error -> {
                        dismissNormalProgressDialog();
                        App.showError(error);
                    });
        }else {
            RetrofitClient.getInstance(this)
                    .getApi(OrderApi.class)
                    .otherPay(type,orderDetail.getServeOrder().getOrderNo(),price)
                    .compose(RxScheduler.Flo_io_main())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(result -> {
                        dismissNormalProgressDialog();
                        if (result.getCode() == 200) {
                            startPay(type,result.getData());
                        } else {
                            ToastUtils.showToast(this, "获取支付信息失败");
                        }
                    }, error -> {
                        dismissNormalProgressDialog();
                        App.showError(error);
                    });
        }
    }

    /**
     * Only "ZFB" and "WX" are handled; any other type does nothing.
     */
    private void startPay(String type,PayResult result) {
        if (type.equals("ZFB")) {
            alipay(result);
        }

        if (type.equals("WX")) {
            pay4Wechat(result);
        }
    }

    /**
     * Launches WeChat with the returned parameter map and registers this activity so that
     * wxPayResult receives the outcome.
     */
    private void pay4Wechat(PayResult payResult) {
        WeChatPayUtils.pay4WX(this, payResult.getWxDataMap());
        WeChatPayUtils.setCallback(this);
    }

    /**
     * An empty signed string skips the payment call, and the user gets no further feedback because
     * the progress dialog is already dismissed.
     */
    private void alipay(PayResult payResult) {
        if (payUtil == null) {
            payUtil = new PayUtil(this);
            payUtil.setOnResultCallback(this);
        }

        if (!TextUtils.isEmpty(payResult.getZfbSign())) {
            payUtil.pay(payResult.getZfbSign());
        }
    }

    /**
     * Opens the password dialog with the amount in its title; the entered password comes back
     * through PayFinish.
     */
    private void overagePay(Context context, double price) {
        payDialog = new PayDialog(context, "支付金额：" + price + "元", this);
        payDialog.show();
    }

    /**
     * Receives the entered password and sends its MD5 hash with the balance payment. The reward
     * branch charges the reward field, and the order branch charges the order's total amount. The
     * result is reported back through payDialog's success or error state.
     */
    @Override
    public void PayFinish(String s) {
        if(isReward){
            RetrofitClient.getInstance(this)
                    .getApi(OrderApi.class)
                    .balancePayReward(rewardId,orderDetail.getServeOrder().getOrderNo(),reward,MD5Utils.toMD5(s))
                    .compose(RxScheduler.Flo_io_main())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(result -> {
                        if(result.getCode()==200){
                            payDialog.setSucc();
                            ToastUtils.showToast(OrderDetailActivity.this,"打赏成功");
                        }else {
                            payDialog.setError(result.getMessage());
                        }
                    }, error -> {payDialog.setError("支付失败");});

        }else {
            RetrofitClient.getInstance(this)
                    .getApi(OrderApi.class)
                    .balancePay(orderDetail.getServeOrder().getOrderNo(), orderDetail.getServeOrder().getTotalAmount(),
                            MD5Utils.toMD5(s))
                    .compose(RxScheduler.Flo_io_main())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(result -> {
                        if (result.getCode() == 200) {
                            payDialog.setSucc();
                        } else {
                            payDialog.setError(result.getMessage());
                        }
                    }, error -> payDialog.setError("支付失败"));
        }
    }

    /**
     * Closes the password dialog. Only order payments move on to the success screen, ask the
     * customer tabs to select tab 0 and finish; a reward payment leaves this screen open.
     */
    @Override
    public void onSuccess() {
        payDialog.cancel();
        if(!isReward){
            PaySuccessActivity.startActivity(this, orderDetail.getServeOrder().getTotalAmount());
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("customer_setTab").putExtra("currentTab", 0));
            finish();
        }
    }

    /**
     * The password set-up screen opens only when the dialog's progress view is not visible, so a
     * tap during verification does nothing.
     */
    @Override
    public void onForget() {
        if (payDialog.payPassView.progress.getVisibility() != View.VISIBLE) {
            SetPayPasswordActivity.startActivity(this);
        }
    }

    @Override
    public void onClose() {
        payDialog.cancel();
    }

    /**
     * Alipay and WeChat results both go through queryPayResult, so the server check is the same
     * for both.
     */
    @Override
    public void onAliPayResult(String resultStatus) {
        queryPayResult(resultStatus);
    }

    @Override
    public void wxPayResult(String resultStatus) {
        queryPayResult(resultStatus);
    }

    /**
     * A client-reported status other than the success text is treated as failure at once. On
     * success the server is asked to confirm, and data equal to 1 means paid while any other value
     * means failure. A confirmed order payment opens the success screen and finishes; a confirmed
     * reward only shows a toast.
     */
    private void queryPayResult(String resultStatus) {
        if (TextUtils.equals("支付成功", resultStatus)) {
            if(isReward){
                showNormalProgressDialog("打赏结果查询中");
                RetrofitClient.getInstance(this)
                        .getApi(OrderApi.class)
                        .rewardQueryPayResult(rewardOrderNo)
                        .compose(RxScheduler.Flo_io_main())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(result -> {
                            dismissNormalProgressDialog();
                            if (result.getCode() == 200) {
                                if (result.getData() == 1) {
                                    ToastUtils.showToast(this,"打赏成功");
                                } else {
                                    ToastUtils.showToast(this,"打赏失败");
                                }
                            } else {
                                ToastUtils.showToast(this,result.getMessage());
                            }
                        }, error -> {
                            dismissNormalProgressDialog();
                            App.showError(error);
                        });
            }else {
                showNormalProgressDialog("支付结果查询中");
                RetrofitClient.getInstance(this)
                        .getApi(OrderApi.class)
                        .queryPayResult(orderDetail.getServeOrder().getOrderNo())
                        .compose(RxScheduler.Flo_io_main())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(result -> {
                            dismissNormalProgressDialog();
                            if (result.getCode() == 200) {
                                if (result.getData() == 1) {
                                    PaySuccessActivity.startActivity(this, orderDetail.getServeOrder().getTotalAmount());
                                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("customer_setTab").putExtra("currentTab", 0));
                                    finish();
                                } else {
                                    ToastUtils.showToast(this,"支付失败");
                                }
                            } else {
                                ToastUtils.showToast(this,"支付失败");
                            }
                        }, error -> {
                            dismissNormalProgressDialog();
                            App.showError(error);
                        });
            }
        } else {
            ToastUtils.showToast(this,"支付失败");
        }
    }

    /**
     * Reopens the payment chooser after a recharge only when the result is OK, data is non-null
     * and the request code matches. A non-zero reward means the chooser is for that reward,
     * otherwise for the order total, and the balance shown comes from the "recharge" extra, which
     * defaults to 0; the balance field itself is not updated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_CODE_RECHARGE) {
            if(reward!=0){
                showSelectPayDialog(this, reward, data.getDoubleExtra("recharge",0));
            }else {
                showSelectPayDialog(this, orderDetail.getServeOrder().getTotalAmount(), data.getDoubleExtra("recharge",0));
            }
        }
    }

    /**
     * Required callbacks with no behaviour on this screen; request errors here are handled by each
     * subscription instead.
     */
    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    /**
     * Draws one reward tier with its price and icon. The border is red when the item is checked
     * and grey otherwise, so the notify calls in showRewardDialog are what refresh the borders
     * after a selection changes.
     */
    public static class RewardAdapter extends BaseQuickAdapter<Reward, BaseViewHolder> {
        private Context context;

        public RewardAdapter(Context context, int layoutResId) {
            super(layoutResId);
            this.context=context;
        }

        @Override
        protected void convert(BaseViewHolder helper, Reward item) {
            helper.setText(R.id.price,"¥"+item.getPrice());
            ImageView reward_icon=helper.getView(R.id.reward_icon);
            LinearLayout layout=helper.getView(R.id.layout);
            if(!item.isCheck()){
                layout.setBackgroundResource(R.drawable.gray_storken_radius_shape);
            }else {
                layout.setBackgroundResource(R.drawable.red_storken_radius_shape);
            }
            // Loads the icon with the context given to the constructor rather than the item view's
            // context.
            Glide.with(context).load(item.getIconPic()).into(reward_icon);
        }
    }
}
