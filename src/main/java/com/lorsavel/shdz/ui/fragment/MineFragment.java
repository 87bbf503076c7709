/*
 * Profile tab that loads the account, balance and avatar of either a customer or a server, as
 * decided by UserDataUtils.isUser(). Data is fetched on the first onResume, again on
 * pull-to-refresh and on a "refreshRecharge" local broadcast. Each successful result is saved
 * through UserDataUtils and cached in a field, and the click handler uses the cached data to open
 * other screens. The broadcast receiver is registered in onCreate and unregistered in onDestroy,
 * and binding must be set by getLayout before any method touches views.
 */
package com.lorsavel.shdz.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseFragment;
import com.lorsavel.shdz.bean.CustomerData;
import com.lorsavel.shdz.bean.ServerData;
import com.lorsavel.shdz.databinding.FragmentMineBinding;
import com.lorsavel.shdz.net.APIService;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.ui.activity.AboutUsActivity;
import com.lorsavel.shdz.ui.activity.AccountDetailsActivity;
import com.lorsavel.shdz.ui.activity.AccountManagerActivity;
import com.lorsavel.shdz.ui.activity.ChangePasswordActivity;
import com.lorsavel.shdz.ui.activity.ChooseIdentityActivity;
import com.lorsavel.shdz.ui.activity.FeedBackActivity;
import com.lorsavel.shdz.ui.activity.ServiceBillingActivity;
import com.lorsavel.shdz.ui.activity.SettingActivity;
import com.lorsavel.shdz.ui.activity.worker.CertificationInfoActivity;
import com.lorsavel.shdz.utils.UserDataUtils;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Assigned in getLayout, and every view access in this class goes through it.
     */
    FragmentMineBinding binding;
    private RefreshReceiver refreshReceiver;
    /**
     * Only one of customerData and serverData is filled, according to the role. Each stays null
     * until a response with code 200 arrives, which onClick checks before passing it on.
     */
    private CustomerData customerData;
    private ServerData serverData;
    /**
     * Makes only the first onResume fetch data, so coming back to the tab does not reload it.
     * Later reloads come from pull-to-refresh or the refreshRecharge broadcast.
     */
    private boolean isFirstLoad = true;

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        // The arguments Bundle is empty, and no code here reads it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册广播接收器
        refreshReceiver = new RefreshReceiver();
        // The three actions are matched one by one in RefreshReceiver.onReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("updateName");
        intentFilter.addAction("com.lorsavel.shdz.refresh_profilePhoto");
        intentFilter.addAction("refreshRecharge");
        // Registered in onCreate, before the view exists, and paired with unregisterReceiver in
        // onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, intentFilter);

    }


    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            isFirstLoad = false;
            loadData();
        }
    }

    private void loadData() {
        Log.d("TAG", "loadData: ");
        getCustomerInfo();
    }

    /**
     * Makes one request that depends on the role. Both subscriptions are disposed at ON_DESTROY
     * through AutoDispose, so no result is delivered after the fragment is destroyed.
     */
    private void getCustomerInfo() {
        if (UserDataUtils.isUser()) {
            // Customers have no certification row, and the server branch shows it again. Both
            // branches set it because this method also runs on refresh.
            binding.certificationInfoLayout.setVisibility(View.GONE);
            binding.certificationInfoLine.setVisibility(View.GONE);
            RetrofitClient.getInstance(getContext())
                    .getApi(APIService.class)
                    .getCustomerInfo()
                    .compose(RxScheduler.Flo_io_main())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(result -> {
                        // The refresh spinner is stopped before the code is checked, so a
                        // pull-to-refresh ends whatever the result.
                        if (binding.refresh.isRefreshing()) {
                            binding.refresh.finishRefresh();
                        }
                        // Code 200 saves, caches and displays the data. Codes 500 and 404 show the
                        // server's message and stay on this screen. Any other code, for example
                        // 401, shows a re-login toast, opens ChooseIdentityActivity and finishes
                        // the host activity.
                        if (result.getCode() == 200) {
                            UserDataUtils.setCustomerDataToSp(getContext(), result.getData());
                            customerData = result.getData();
                            setInfo(customerData);
                        } else if (result.getCode() == 500 || result.getCode() == 404) {
                            ToastUtils.showToast(getContext(), result.getMessage());
                        } else {
                            ToastUtils.showToast(getContext(), "获取用户数据失败，请重新登陆");
                            Intent intent = new Intent(getContext(), ChooseIdentityActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }, e -> {
                        if (binding.refresh.isRefreshing()) {
                            binding.refresh.finishRefresh();
                        }
                        // Network or parse errors stop the spinner and pass the throwable to
                        // App.showError, and the cached data is left unchanged.
                        App.showError(e);
                    });
        } else {
            // Servers see the account label as "账户提现" (account withdrawal).
            binding.accountAbout.setText("账户提现");
            binding.certificationInfoLayout.setVisibility(View.VISIBLE);
            binding.certificationInfoLine.setVisibility(View.VISIBLE);
            RetrofitClient.getInstance(getContext())
                    .getApi(APIService.class)
                    .getServerData()
                    .compose(RxScheduler.Flo_io_main())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(result -> {
                        // Only this branch dismisses the progress dialog, on both success and
                        // error.
                        dismissNormalProgressDialog();
                        if (binding.refresh.isRefreshing()) {
                            binding.refresh.finishRefresh();
                        }
                        if (result.getCode() == 200) {
                            UserDataUtils.setServerDataToSp(getContext(), result.getData());
                            serverData = result.getData();
                            setInfo(serverData);
                        } else if (result.getCode() == 500 || result.getCode() == 404) {
                            ToastUtils.showToast(getContext(), result.getMessage());
                        } else {
                            ToastUtils.showToast(getContext(), "获取用户数据失败，请重新登陆");
                            Intent intent = new Intent(getContext(), ChooseIdentityActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }, e -> {
                        if (binding.refresh.isRefreshing()) {
                            binding.refresh.finishRefresh();
                        }
                        dismissNormalProgressDialog();
                        App.showError(e);
                    });

        }


    }


    private void setInfo(CustomerData customerData) {
        // Glide shows default_icon while the profile image loads and crops the result to a circle.
        Glide.with(getContext())
                .load(customerData.getProfilePath())
                .placeholder(R.drawable.default_icon)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(binding.userIcon);
        binding.userName.setText(customerData.getName());
        // Masks the middle four digits of an eleven-digit run, so "12345678901" becomes
        // "123****8901"; a mobile string with no such run is shown unchanged.
        binding.userPhoneNum.setText(customerData.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // Appending "" turns the balance into a string. Passing a number straight to setText would
        // select the resource-id overload instead.
        binding.accountBalance.setText(customerData.getAccountBalance() + "");
    }

    private void setInfo(ServerData serverData) {
        Glide.with(getContext())
                .load(serverData.getProfile())
                .placeholder(R.drawable.default_icon)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(binding.userIcon);
        // Only authStatus 1 shows the certification badge, and every other value hides it.
        if (serverData.getAuthStatus() == 1) {
            binding.certificationStatus.setVisibility(View.VISIBLE);
        } else {
            binding.certificationStatus.setVisibility(View.GONE);
        }
        binding.userName.setText(serverData.getName());
        binding.userPhoneNum.setText(serverData.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        binding.accountBalance.setText(serverData.getAccountBalance() + "");
    }

    @Override
    protected void initView(View view) {
        // Pull-to-refresh calls getCustomerInfo directly, so it ignores isFirstLoad.
        binding.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getCustomerInfo();
            }
        });
        binding.setting.setOnClickListener(this);
        binding.rechargeLayout.setOnClickListener(this);
        binding.accountDetailLayout.setOnClickListener(this);
        binding.pwdSettingLayout.setOnClickListener(this);
        binding.callCustomerServiceLayout.setOnClickListener(this);
        binding.feedbackLayout.setOnClickListener(this);
        binding.aboutUsLayout.setOnClickListener(this);
        binding.serviceBilling.setOnClickListener(this);
        binding.certificationInfoLayout.setOnClickListener(this);
        // The service billing row and its divider are set once here by role, while the
        // certification rows are set on each fetch in getCustomerInfo.
        binding.serviceBilling.setVisibility(UserDataUtils.isUser() ? View.VISIBLE : View.GONE);
        binding.serviceBillingLine.setVisibility(UserDataUtils.isUser() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected View getLayout() {
        // Inflated without a parent, and the binding field is set here for all later view access.
        binding = FragmentMineBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // Cases that build an intent leave it for the shared startActivity at the end. Cases that
        // start their screen through a static helper leave it null.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.recharge_layout:
                // The balance is passed as a string extra named "recharge". A customer whose data
                // has not loaded falls to the serverData check, which is only filled for servers,
                // so the toast is shown instead.
                if (UserDataUtils.isUser() && customerData != null) {
                    intent = new Intent(view.getContext(), AccountManagerActivity.class).putExtra("recharge", customerData.getAccountBalance() + "");
                } else if (serverData != null) {
                    intent = new Intent(view.getContext(), AccountManagerActivity.class).putExtra("recharge", serverData.getAccountBalance() + "");
                } else {
                    ToastUtils.showToast(getContext(), "获取数据失败");
                }
                break;
            case R.id.account_detail_layout:
                intent = new Intent(view.getContext(), AccountDetailsActivity.class);
                break;
            case R.id.pwd_setting_layout:
                ChangePasswordActivity.startActivity(view.getContext());
                break;
            case R.id.call_customer_service_layout:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-55501234"));
                break;
            case R.id.feedback_layout:
                intent = new Intent(view.getContext(), FeedBackActivity.class);
                break;
            case R.id.about_us_layout:
                intent = new Intent(view.getContext(), AboutUsActivity.class);
                break;
            case R.id.setting:
                // Passes the cached object under a key that depends on the role ("customer_data"
                // or "serverData"), starts the screen directly and returns so the shared start
                // below is skipped.
                if (UserDataUtils.isUser() && customerData != null) {
                    intent = new Intent(getContext(), SettingActivity.class).putExtra("customer_data", customerData);
                    startActivity(intent);
                    return;
                } else if (serverData != null) {
                    intent = new Intent(getContext(), SettingActivity.class).putExtra("serverData", serverData);
                    startActivity(intent);
                    return;
                } else {
                    ToastUtils.showToast(getContext(), "获取数据失败");
                }
                break;
            case R.id.service_billing:
                ServiceBillingActivity.startActivity(view.getContext());
                break;
            case R.id.certification_info_layout:
                CertificationInfoActivity.startActivity(view.getContext());
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 当 Fragment 被销毁时，注销广播接收器
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    /**
     * An inner class, so it can reach binding and getContext. Each action is checked on its own,
     * and an action that matches none of the three does nothing.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals("updateName")) {
                    binding.userName.setText(intent.getStringExtra("name"));
                }
                if (intent.getAction().equals("com.lorsavel.shdz.refresh_profilePhoto")) {
                    // Loads the new photo URL from the "profilePhoto" extra as a circle, with no
                    // placeholder, unlike setInfo.
                    Glide.with(getContext())
                            .load(intent.getStringExtra("profilePhoto"))
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(binding.userIcon);
                }
                if (intent.getAction().equals("refreshRecharge")) {
                    // Runs the full fetch again for the current role, whichever role that is,
                    // which also updates the balance.
                    getCustomerInfo();
                }
            }
        }

    }

    /**
     * Connectivity changes trigger no reload here.
     */
    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }
}
