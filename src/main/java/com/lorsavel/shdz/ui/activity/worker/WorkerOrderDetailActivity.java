/*
 * Shows the detail screen of one service order, whose status code and id arrive as intent extras.
 * initView fills the service-address and service lists, then initData fetches the order detail,
 * and on a 200 response initViewData sets the status texts and bottom buttons according to
 * orderType. The same orderType drives onClick for the cancel button, which may open a payment
 * sheet or a cancel confirmation, start the comment or payment-success screen, or close the
 * activity. The reward button opens a tip picker whose chosen amount, held in the reward field,
 * leads into the same payment sheet.
 */
package com.lorsavel.shdz.ui.activity.worker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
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
import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.common.widget.CustomDialog;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.app.Constant;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.BaseObjectBean;
import com.lorsavel.shdz.bean.ServiceAddress;
import com.lorsavel.shdz.bean.OrderDetail;
import com.lorsavel.shdz.bean.Reward;
import com.lorsavel.shdz.bean.ServerData;
import com.lorsavel.shdz.databinding.ActivityOrderDetailBinding;
import com.lorsavel.shdz.net.OrderApi;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.ui.activity.CommentActivity;
import com.lorsavel.shdz.ui.activity.PaySuccessActivity;
import com.lorsavel.shdz.ui.adapter.ExtraServiceAddressAdapter;
import com.lorsavel.shdz.ui.adapter.ServiceAdapter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Both bottom buttons register this activity as their listener, so onClick must tell them apart by
 * view id.
 */
public class WorkerOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    ActivityOrderDetailBinding binding;

    /**
     * Status codes are compared with orderType, which comes from the launching intent and not from
     * the fetched OrderDetail.
     */
    private static final int WAIT_PAY = 1; //待支付
    private static final int ORDER_RECEIVED = 3 ; // 已接单
    private static final int SERVING = 4 ; // 服务中

    /**
     * WAIT_COMMENT and WORKER_READY_TO_TAKE_ORDERS share the value 5, so an orderType of 5 always
     * takes the WAIT_COMMENT branches in initViewData and onClick.
     */
    private static final int WAIT_COMMENT = 5;
    private static final int WORKER_READY_TO_TAKE_ORDERS = 5; //工作人员 待接单

    /**
     * WORKER_HAS_TAKE_ORDERS has its own case in initViewData, while WORKER_SERVING and
     * WORKER_HAS_COMMENT are checked only in onClick, so for those two the status views keep
     * whatever the layout defines.
     */
    private static final int WORKER_HAS_TAKE_ORDERS = 6;
    private static final int WORKER_SERVING = 7;
    private static final int WORKER_FINISH = 8;
    private static final int WORKER_HAS_COMMENT = 9;


    /**
     * Set once in initView. It stays -1 when the extra is absent, and 0 when there is no intent at
     * all, because int fields default to 0.
     */
    private int orderType;
    /**
     * Sent unchanged to getOrderDetail. A missing extra gives -1.
     */
    private int serveOrderId;

    /**
     * Tip amount picked in the reward dialog. 0 means nothing is selected. It is reset each time
     * the dialog opens and read when the confirm button is tapped.
     */
    private double reward;

    private CustomDialog cancelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        // binding is created here, and initView dereferences it, so this must run before initView.
        binding = ActivityOrderDetailBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("我的订单");
        Intent intent = this.getIntent();
        // Both extras are read before initData runs, because the request uses serveOrderId and
        // initViewData switches on orderType.
        if (intent != null) {
            orderType = intent.getIntExtra("orderType", -1);
            serveOrderId = intent.getIntExtra("serveOrderId", -1);
        }
        binding.extraServiceAddress.setLayoutManager(new LinearLayoutManager(this));
        ExtraServiceAddressAdapter extraServiceAddressAdapter = new ExtraServiceAddressAdapter(R.layout.extra_service_address_item);
        binding.extraServiceAddress.setAdapter(extraServiceAddressAdapter);

        // Two blank ServiceAddress objects produce two rows in the extra-address list.
        List<ServiceAddress> extraServiceAddress = new ArrayList<>();
        extraServiceAddress.add(new ServiceAddress());
        extraServiceAddress.add(new ServiceAddress());
        extraServiceAddressAdapter.setNewData(extraServiceAddress);

        // Three-column grid. The "基础服务" header is added as an adapter header, so it sits above the
        // service items rather than in a cell.
        binding.basicServices.setLayoutManager(new GridLayoutManager(this, 3));
        ServiceAdapter servicesAdapter = new ServiceAdapter(R.layout.service_list_item);
        binding.basicServices.setAdapter(servicesAdapter);
        
        // Inflating with a null parent means the root's layout_ attributes in service_head_view
        // are not applied.
        View headView = LayoutInflater.from(this).inflate(R.layout.service_head_view, null);
        TextView textView = headView.findViewById(R.id.head_text);
        textView.setText("基础服务");
        // The header's divider line is hidden for both service lists.
        headView.findViewById(R.id.line).setVisibility(View.GONE);
        servicesAdapter.addHeaderView(headView);

        binding.extraServices.setLayoutManager(new GridLayoutManager(this, 3));
        ServiceAdapter extraServiceAdapter = new ServiceAdapter(R.layout.service_list_item);
        binding.extraServices.setAdapter(extraServiceAdapter);

        View headView1 = LayoutInflater.from(this).inflate(R.layout.service_head_view, null);
        TextView textView1 = headView1.findViewById(R.id.head_text);
        textView1.setText("额外服务");
        headView1.findViewById(R.id.line).setVisibility(View.GONE);
        extraServiceAdapter.addHeaderView(headView1);


        // The lists are built here in code, before the request returns, so they are filled in even
        // if the request fails.
        List<ServiceAddress> basicServices = new ArrayList<>();
        ServiceAddress service1 = new ServiceAddress();
        service1.setServiceName("夜间陪护");
        basicServices.add(service1);
        ServiceAddress service2 = new ServiceAddress();
        service2.setServiceName("同性需求");
        basicServices.add(service2);
        ServiceAddress service3 = new ServiceAddress();
        service3.setServiceName("排队挂号");
        basicServices.add(service3);
        ServiceAddress service4 = new ServiceAddress();
        service4.setServiceName("夜间陪护");
        basicServices.add(service4);

        List<ServiceAddress> extraServices = new ArrayList<>();
        ServiceAddress service5 = new ServiceAddress();
        service5.setServiceName("全程陪同");
        extraServices.add(service5);
        ServiceAddress service6 = new ServiceAddress();
        service6.setServiceName("轮椅");
        extraServices.add(service6);
        ServiceAddress service7 = new ServiceAddress();
        service7.setServiceName("跑腿服务");
        extraServices.add(service7);

        servicesAdapter.setNewData(basicServices);
        extraServiceAdapter.setNewData(extraServices);

        // Both buttons share one listener. What the cancel button does depends on orderType at the
        // moment of the click.
        binding.cancel.setOnClickListener(this);
        binding.reward.setOnClickListener(this);
        initData();
    }



    private void initData() {
        // The progress dialog is dismissed in both the success and the error consumer, so it
        // closes whichever way the request ends.
        showNormalProgressDialog("");
        // autoDisposable is bound to ON_DESTROY, so the subscription is disposed with the activity
        // and neither callback runs after that point.
        RetrofitClient.getInstance(this).getApi(OrderApi.class)
                .getOrderDetail(serveOrderId)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
                ))
                .subscribe(new Consumer<BaseObjectBean<OrderDetail>>() {
                    @Override
                    public void accept(BaseObjectBean<OrderDetail> bean) throws Exception {
                        dismissNormalProgressDialog();
                        // Only code 200 fills the views. Any other code shows the server's
                        // message, and the screen keeps its layout state.
                        if (bean.getCode() == 200) {
                            initViewData(bean.getData());
                        } else {
                            ToastUtils.showToast(WorkerOrderDetailActivity.this, bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissNormalProgressDialog();
                        App.showError(throwable);
                    }
                });
    }

    /**
     * Called only from the success path of initData. It dereferences orderDetail without a null
     * check.
     */
    private void initViewData(OrderDetail orderDetail) {

        // Only role 0 counts as a customer (user), who sees the service worker's details. A missing
        // preference gives -1, which is treated as a worker.
        boolean isUser = SharedPreferencesUtil.getInt(this, "user_role", -1) == Constant.USER;


        // The service block is shown only when server info exists. The role picks the labels: a
        // user sees the worker's name and number, a worker sees the customer's name and gender.
        if (orderDetail.getServerInfo() != null) {
            Glide.with(this)
                    .load(orderDetail.getServerInfo().getProfile())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(binding.serviceIcon);
            binding.serviceLayout.setVisibility(View.VISIBLE);
            binding.serviceName.setText(isUser ? "服务人员：XXX" : "客户姓名：XXX");
            binding.serviceNum.setText(isUser ? "服务编号：2763849596" : "客户性别：男");
        }
        // These order fields are set from fixed strings, not from orderDetail.
        binding.orderNum.setText("930634323001921");
        binding.orderHospital.setText("西安交大附属医院");
        binding.orderDepartment.setText("心外科");
        binding.orderPrice.setText("￥500.00");
        binding.orderServiceTime.setText("2020-03-15 12:25:00");
        binding.remarksInfo.setText("备注信息备注信息备注信息备注信息备" +
                " 注信息备注信息备注信息");

        // The switch runs after the service block, so a status case can hide serviceLayout even
        // when server info made it visible. Without a default branch, an unmatched orderType
        // leaves the texts and buttons as the layout defines them.
        switch (orderType) {
            case WAIT_PAY: //待支付
                binding.statusText.setText("待支付");
                binding.statusDescription.setText("订单未支付，请前往支付");
                // In the pending-payment state the worker/customer block and the tip button are
                // hidden, and the cancel button becomes the pay button showing the fixed 500.00
                // price.
                binding.serviceLayout.setVisibility(View.GONE);
                binding.reward.setVisibility(View.GONE);
                binding.cancel.setText("去支付  ￥500.00");
                break;
            case ORDER_RECEIVED: //接单成功
                binding.statusText.setText("接单成功");
                binding.statusDescription.setText("请您耐心等待");
                binding.reward.setVisibility(View.GONE);
                binding.cancel.setText("取消订单");
                break;
            case SERVING: //服务中
                binding.statusText.setText("服务中");
                binding.statusDescription.setText("感谢使用");
                // While serving, the whole button row is hidden, so neither button can reach
                // onClick.
                binding.buttonLayout.setVisibility(View.GONE);
                break;
            case WAIT_COMMENT : //待评价
                binding.statusText.setText("待评价");
                binding.statusDescription.setText("请对本次服务做出评价");
                binding.cancel.setText("评价");
                break;
            // Java rejects duplicate case labels, so Constant.USER_CANCEL and Constant.USER_CLOSED
            // must differ from each other and from 1, 3, 4, 5 and 6.
            case Constant.USER_CANCEL: //已取消
                binding.statusText.setText("已取消");
                binding.statusDescription.setText("本次服务已取消");
                binding.cancel.setVisibility(View.GONE);
                binding.reward.setVisibility(View.GONE);
                break;
            case WORKER_HAS_TAKE_ORDERS:
                binding.statusText.setText("已接单");
                binding.statusDescription.setText("等待服务");
                binding.cancel.setText("开始服务");
                binding.reward.setVisibility(View.GONE);
                break;
            case Constant.USER_CLOSED: //已关闭
                binding.statusText.setText("已关闭");
                binding.statusDescription.setText("本次服务已关闭");
                binding.cancel.setVisibility(View.GONE);
                binding.reward.setVisibility(View.GONE);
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
    public void onError(Throwable e) {

    }

    /**
     * Dispatches on view id. Only the reward and cancel buttons register this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reward:
                showRewardDialog();
                break;


            case R.id.cancel:

                // The checks below are separate ifs, not else-ifs, so every block whose value
                // matches runs. For orderType 5, both WAIT_COMMENT blocks run: first the comment
                // screen is started, then the payment-success screen with 1388.00.
                if (orderType == WAIT_PAY) {
                    // The amount 500 matches the price shown on the pay button in initViewData.
                    showSelectPayDialog(v.getContext(), 500D);
                }
                if (orderType == ORDER_RECEIVED) {
                    showCancelDialog();
                }
                if (orderType == WAIT_COMMENT) {
                    CommentActivity.startActivity(v.getContext(), new ServerData(), 1);
                }

                if (orderType == WAIT_COMMENT) {
                    PaySuccessActivity.startActivity(v.getContext(), 1388.00D);
                }

                // Confirming "start service" only dismisses the dialog and finishes the activity.
                // No request is sent.
                if (orderType == WORKER_HAS_TAKE_ORDERS) { //我已接单
                    CustomDialog dialog = new CustomDialog(this).builder();
                    dialog.setGone()
                            .setTitle("提示", "#000000")
                            .setMsg("是否确认开始服务？", "#000000")
                            .setPositiveButton("确定", R.color.colorPrimary, view -> {
                                // The isShowing check avoids dismissing a dialog that is already
                                // closed.
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                finish();
                            })
                            .setNegativeButton("取消", R.color.color_999, view -> {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                // For WORKER_SERVING the button closes the screen directly, without a dialog.
                if (orderType == WORKER_SERVING) {
                    finish();
                }

                if (orderType == WORKER_HAS_COMMENT) {
                    CommentActivity.startActivity(v.getContext(), new ServerData(), 1);
                }
                break;
        }
    }

    /**
     * Builds a bottom sheet with four fixed tip options. Selecting one and confirming opens the
     * payment sheet for that amount.
     */
    private void showRewardDialog() {
        // Reset so that a tip chosen in an earlier opening of the dialog cannot carry over to this
        // confirm.
        reward = 0;
        List<Reward> rewards = new ArrayList<>();
        rewards.add(new Reward("https://huyaimg.msstatic.com/cdnimage/actprop/4_1__45_1532944034.jpg", 1));
        rewards.add(new Reward("https://huyaimg.msstatic.com/cdnimage/actprop/20275_1__45_1532857074.jpg", 2));
        rewards.add(new Reward("https://huyaimg.msstatic.com/cdnimage/actprop/20269_1__45_1537931124.jpg", 5));
        rewards.add(new Reward("https://huyaimg.msstatic.com/cdnimage/actprop/20317_1__45_1566453735.jpg", 10));

        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View v = LayoutInflater.from(this).inflate(R.layout.reward_dialog, null);
        TextView close = v.findViewById(R.id.close);
        TextView confirm = v.findViewById(R.id.confirm);
        RecyclerView rewardInfo = v.findViewById(R.id.reward_info);
        // Four columns, so the four options fit on one row.
        rewardInfo.setLayoutManager(new GridLayoutManager(this, 4));
        RewardAdapter rewardAdapter = new RewardAdapter(this, R.layout.reward_item_layout);
        rewardInfo.setAdapter(rewardAdapter);
        rewardAdapter.setNewData(rewards);
        rewardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Single selection that can be toggled off. Example: with option 0 checked,
                // tapping option 2 (price 5) checks it, sets reward to 5, changes the confirm text
                // to "确认    ¥5.0" because reward is a double, and unchecks every other option.
                // Tapping option 2 again unchecks it, sets reward back to 0 and changes the text
                // to "取消".
                if (!((Reward) adapter.getData().get(position)).isCheck()) {
                    ((Reward) adapter.getData().get(position)).setCheck(true);
                    reward = ((Reward) adapter.getData().get(position)).getPrice();
                    confirm.setText("确认    ¥" + reward);
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (position != i) {
                            ((Reward) adapter.getData().get(i)).setCheck(false);
                        }
                    }
                    // A full refresh is needed because another row may have just been unchecked.
                    // The unchecking branch changes only one row, so notifyItemChanged is enough
                    // there.
                    adapter.notifyDataSetChanged();
                } else {
                    ((Reward) adapter.getData().get(position)).setCheck(false);
                    adapter.notifyItemChanged(position);
                    reward = 0;
                    confirm.setText("取消");
                }
            }
        });
        close.setOnClickListener(view -> dialog.dismiss());
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // With no tip selected, confirm simply closes the dialog.
                if (reward != 0) {
                    showSelectPayDialog(WorkerOrderDetailActivity.this, reward);
                }
            }
        });

        // setContentView must come first: the view was inflated with a null parent, so it has no
        // layout params until the dialog attaches it with match-parent params.
        dialog.setContentView(v);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Stretches the sheet to the full screen width in pixels, and the bottom gravity below
        // anchors it to the bottom edge.
        params.width = getResources().getDisplayMetrics().widthPixels;
        v.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }


    private void showCancelDialog() {
        CustomDialog dialog = new CustomDialog(this).builder();
        dialog.setGone()
                .setTitle("提示", "#000000")
                .setMsg("是否取消该订单？", "#000000")
                .setPositiveButton("确定", R.color.colorPrimary, view -> {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    finish();
                })
                .setNegativeButton("取消", R.color.color_999, view -> {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }).show();
    }



    /**
     * Static and driven by a Context argument, so it can be called with the view's context from
     * onClick and with the activity from the reward confirm. It opens its own Dialog each time.
     */
    private static void showSelectPayDialog(Context context, double price) {
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_pay_dialog, null);
        TextView close = v.findViewById(R.id.close);
        TextView pri = v.findViewById(R.id.price);
        LinearLayout overagePayLayout = v.findViewById(R.id.overage_pay_layout);
        RadioButton overageCheck = v.findViewById(R.id.overage_check);
        TextView overage = v.findViewById(R.id.overage);
        RadioButton alipayCheck = v.findViewById(R.id.alipay_check);
        RadioButton wxPay = v.findViewById(R.id.wx_pay);
        TextView pay = v.findViewById(R.id.pay);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The balance is a whole number from 0 to 299, stored as a double. Example: for a price of
        // 500 it is never enough; for a tip of 10 it is enough whenever the balance is 10 or more.
        double balance = new Random().nextInt(300);
        // Concatenating a double prints a decimal, so 500D shows as "500.0".
        pri.setText(price + "");

        overage.setText(balance + "");
        boolean isEnough = false;
        if (balance >= price) {
            isEnough = true;
        }
        // Copied into a variable that is never reassigned, so the anonymous listeners below can
        // capture it.
        boolean finalIsEnough = isEnough;
        // Each option's listener sets all three buttons explicitly, which keeps exactly one option
        // checked. Choosing the balance option also changes the action text to recharge when the
        // balance is too low.
        overagePayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalIsEnough) {
                    pay.setText("确认支付");
                } else {
                    pay.setText("账户充值");
                }
                overageCheck.setChecked(true);
                alipayCheck.setChecked(false);
                wxPay.setChecked(false);
            }
        });

        alipayCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay.setText("确认支付");
                overageCheck.setChecked(false);
                alipayCheck.setChecked(true);
                wxPay.setChecked(false);
            }
        });

        wxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay.setText("确认支付");
                overageCheck.setChecked(false);
                alipayCheck.setChecked(false);
                wxPay.setChecked(true);
            }
        });
        // Acts on whichever option is checked. Example: balance option checked with a balance of
        // 120 and a price of 500 shows the recharge toast and closes the sheet, while with a price
        // of 5 it runs overagePay.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (overageCheck.isChecked()) {
                    if (finalIsEnough) {
                        overagePay(context, price);
                    } else {
                        ToastUtils.showToast(context, "跳转充值界面");
                    }
                    // The sheet is dismissed after the balance option in both cases, whether
                    // payment ran or the recharge toast was shown.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else if (alipayCheck.isChecked()) {
                    //支付宝支付
                    alipay(context, price);
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else if (wxPay.isChecked()) {
                    //微信支付
                    pay4Wechat(context, price);
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    // No option has been checked yet, so the sheet stays open and a toast prompts
                    // the user. When the balance is too low, that toast is the recharge message.
                    if (finalIsEnough) {
                        ToastUtils.showToast(context, "请选择支付方式");
                    } else {
                        ToastUtils.showToast(context, "跳转充值界面");
                    }
                }
            }
        });
        dialog.setContentView(v);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        v.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Each of the three payment helpers shows a toast and then opens the payment-success screen
     * with the same price.
     */
    private static void pay4Wechat(Context context, double price) {
        //微信支付
        ToastUtils.showToast(context, "微信支付");
        PaySuccessActivity.startActivity(context, price);
    }

    private static void alipay(Context context, double price) {
        //支付宝支付
        ToastUtils.showToast(context, "支付宝支付");
        PaySuccessActivity.startActivity(context, price);
    }

    private static void overagePay(Context context, double price) {
        //余额支付
        ToastUtils.showToast(context, "余额支付");
        PaySuccessActivity.startActivity(context, price);
    }

    /**
     * Static nested adapter, so it holds no reference to the activity. The Context it keeps is
     * used for Glide loads.
     */
    public static class RewardAdapter extends BaseQuickAdapter<Reward, BaseViewHolder> {
        private Context context;

        public RewardAdapter(Context context, int layoutId) {
            super(layoutId);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, Reward item) {
            // The price label prints getPrice() after the yuan sign.
            helper.setText(R.id.price, "¥" + item.getPrice());
            ImageView iconPic = helper.getView(R.id.reward_icon);
            LinearLayout layout = helper.getView(R.id.layout);
            // Both branches set the background, because a recycled holder may still carry the
            // other item's selection border.
            if (!item.isCheck()) {
                layout.setBackgroundResource(R.drawable.gray_storken_radius_shape);
            } else {
                layout.setBackgroundResource(R.drawable.red_storken_radius_shape);
            }
            // The icon is loaded from the Reward's iconPic URL into the row's image view.
            Glide.with(context).load(item.getIconPic()).into(iconPic);
        }
    }
}
