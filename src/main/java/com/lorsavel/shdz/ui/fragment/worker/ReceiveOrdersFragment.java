/*
 * Shows a worker the orders open for acceptance, paged and filtered by hospital name, with the
 * distance to each order's hospital. The first load waits for one location fix, so the position
 * sent with it is the device's, or 0.0 if the fix fails or is refused. Pull-to-refresh, load-more,
 * each search edit and an order-list broadcast all set pageNumber and call getAcceptOrderList,
 * which sends page, position and filter. getAcceptOrderList ignores answers for an outdated search
 * text and passes the rest to dealData, which replaces the list on page 1 and appends later pages.
 * Tapping a row opens OrderDetailActivity, and the unread-message dot reloads on resume and on a
 * broadcast.
 */
package com.lorsavel.shdz.ui.fragment.worker;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.TimeUtil;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseFragment;
import com.lorsavel.shdz.bean.BaseObjectBean;
import com.lorsavel.shdz.bean.PagerResult;
import com.lorsavel.shdz.bean.WillServiceAcceptOrder;
import com.lorsavel.shdz.databinding.FragmentReceiveOrdersBinding;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.ServiceApi;
import com.lorsavel.shdz.net.UserApi;
import com.lorsavel.shdz.ui.activity.NewsActivity;
import com.lorsavel.shdz.ui.activity.OrderDetailActivity;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class ReceiveOrdersFragment extends BaseFragment implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static String[] PERMISSION_STORAGE = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int PAGE_SIZE = 15;

    private String mParam1;
    private String mParam2;

    private FragmentReceiveOrdersBinding binding;

    /**
     * 医院名
     */
    private String hospitalName = "";

    private ReceiveOrderAdapter adapter;

    /**
     * One-based page number sent to the server; dealData replaces the list when it is 1 and
     * appends to it otherwise.
     */
    private int pageNumber = 1;

    private TencentLocationListener listener;
    private TencentLocationManager locationManager;
    /**
     * Set true only when the single-fix request is accepted; a callback that arrives while it is
     * false takes the no-position branch.
     */
    private boolean canLocation = false;
    /**
     * These stay 0.0 until a fix arrives. A failed fix, refresh, search or broadcast before then
     * sends those zeros to the server.
     */
    private double currentLon;
    private double currentLat;

    /**
     * True until the first answer or failure matching the current search text sets it false, so a
     * late location callback starts the first load only if nothing else has finished one.
     */
    private boolean getOrderList = true;

    private Receiver receiver;


    public ReceiveOrdersFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Registered for the whole fragment lifetime and removed in onDestroy. An order-list
        // broadcast reloads the list from page 1, as a refresh does.
        receiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("server_refresh_unReadData");
        intentFilter.addAction("server_refresh_order_list");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void initView(View view) {

        // Both buttons share one handler that clears the search box.
        binding.delete.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.newsLayout.setOnClickListener(this);

        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReceiveOrderAdapter(R.layout.receive_order_list_item, getContext());
        binding.list.setAdapter(adapter);
        // The no-more-data flag is cleared before reloading, so load-more works again after an
        // earlier last page.
        binding.smartRefresh.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            pageNumber = 1;
            getAcceptOrderList();
        });

        binding.smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request, and taken back if the request fails; dealData
            // reads pageNumber to choose between replacing and appending.
            pageNumber++;
            getAcceptOrderList();
        });

        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a fresh page-1 request; answers for earlier text are dropped
                // inside getAcceptOrderList by comparing them with this field.
                hospitalName = s.toString();
                pageNumber = 1;
                binding.smartRefresh.setNoMoreData(false);
                getAcceptOrderList();
            }
        });
    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    /**
     * Only a 200 answer changes the dot; any other code leaves it as it was, and no error callback
     * is given.
     */
    private void getCountUnRead() {
        RetrofitClient.getInstance(getContext()).getApi(UserApi.class).getCountUnRead()
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        // Any unread count above zero shows the dot.
                        int unReadCount = result.getData();
                        if (unReadCount > 0) {
                            binding.tvDot.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvDot.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The location request starts here, once each time the host activity is created, and its
        // callback triggers the first list load.
        getLocation();
    }

    /**
     * Requests one location fix. The first list load starts from inside the callback, so distances
     * are computed from the device position; a refused request loads it at once, without one.
     */
    private void getLocation() {
        // Delivered on the main looper passed below, so the callback can touch the binding
        // directly.
        listener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation location, int error, String reason) {
                // A fix is used only if the request was accepted and it reports no error. A failed
                // fix still loads the list once, without a position.
                if (error == TencentLocation.ERROR_OK && canLocation) {
                    // 定位成功
                    if (location != null) {
                        currentLon = location.getLongitude();
                        currentLat = location.getLatitude();

                        if (getOrderList) {
                            getAcceptOrderList();
                        }
                    }
                } else if (getOrderList) {
                    getAcceptOrderList();
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {

            }
        };
        // Kept in a field so onDestroyView can remove the listener.
        locationManager = TencentLocationManager.getInstance(getContext());
        /*单次定位*/
        int locationResult = locationManager.requestSingleFreshLocation(null, listener,
                Looper.getMainLooper());
        // Only a result of 0 marks the request as accepted; any other value loads the list at
        // once, with 0.0 for both coordinates.
        if (locationResult == 0) {
            canLocation = true;
        } else {
            getAcceptOrderList();
        }
    }


    private void getAcceptOrderList() {
        // A pull-to-refresh has its own progress header, so the dialog is shown only for the other
        // triggers.
        if (!binding.smartRefresh.isRefreshing()) {
            showNormalProgressDialog("");
        }
        // Snapshot of the filter that the callbacks compare with the current text.
        String name = hospitalName;
        RetrofitClient.getInstance(getContext()).getApi(ServiceApi.class).getAcceptOrder(pageNumber, currentLon, currentLat, name)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    // An answer for an older search text is dropped, as is its failure below: the
                    // request for the current text fills the list.
                    if (!name.equals(hospitalName)) {
                        return;
                    }
                    // The first matching answer ends the startup window in which a location
                    // callback may still load the list.
                    getOrderList = false;
                    dismissNormalProgressDialog();
                    if (bean.getCode() == 200) {
                        dealData(bean);
                    } else {
                        if (binding.smartRefresh.isRefreshing()) {
                            binding.smartRefresh.finishRefresh();
                        }
                        if (binding.smartRefresh.isLoading()) {
                            binding.smartRefresh.finishLoadMore();
                            // A failed load-more takes the page back, so the next swipe asks for
                            // the same page again: if page 3 fails, pageNumber returns to 2 and
                            // the next load-more requests 3.
                            pageNumber--;
                        }
                        ToastUtils.showToast(getContext(), bean.getMessage());
                    }
                }, throwable -> {
                    if (!name.equals(hospitalName)) {
                        return;
                    }
                    getOrderList = false;
                    if (binding.smartRefresh.isRefreshing()) {
                        binding.smartRefresh.finishRefresh();
                    }
                    if (binding.smartRefresh.isLoading()) {
                        binding.smartRefresh.finishLoadMore();
                        // Same page rollback as for an error code, here after a request failure.
                        pageNumber--;
                    }
                    dismissNormalProgressDialog();
                    App.showError(throwable);
                });
    }

    /**
     * Uses pageNumber to choose the mode. On page 1, an empty or null list shows the empty view
     * and blocks load-more; otherwise the list is replaced, and load-more stays open only while
     * hasNextPage is true. On later pages, rows are appended and the loader finishes with no more
     * data once the page is empty or the last one.
     */
    private void dealData(BaseObjectBean<PagerResult<WillServiceAcceptOrder>> bean) {
        if (binding.smartRefresh.isRefreshing()) {
            binding.smartRefresh.finishRefresh();
        }
        if (pageNumber == 1) {
            if (bean.getData().getList() == null || bean.getData().getList().isEmpty()) {
                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
                ((TextView) emptyView.findViewById(R.id.empty_text)).setText("暂无订单");
                adapter.setEmptyView(emptyView);
                // An empty list is set so that the empty view set just above is what gets shown.
                adapter.setNewInstance(new ArrayList<>());
                binding.smartRefresh.setNoMoreData(true);
            } else {
                adapter.setNewInstance(bean.getData().getList());
                if (!bean.getData().isHasNextPage()) {
                    binding.smartRefresh.setNoMoreData(true);
                } else {
                    binding.smartRefresh.finishLoadMore();
                }
            }

        } else {
            if (bean.getData().getList() == null || bean.getData().getList().isEmpty()) {
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                adapter.addData(bean.getData().getList());
                if (!bean.getData().isHasNextPage()) {
                    binding.smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    binding.smartRefresh.finishLoadMore();
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        getCountUnRead();
    }

    /**
     * Static, so it holds no reference to the fragment; each row shows the hospital, total price,
     * distance and created time, and opens that order's detail screen when tapped.
     */
    public static class ReceiveOrderAdapter extends BaseQuickAdapter<WillServiceAcceptOrder, BaseViewHolder> {

        private Context context;

        public ReceiveOrderAdapter(int layoutResId, Context context) {
            super(layoutResId);
            this.context = context;
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, WillServiceAcceptOrder item) {
            holder.setText(R.id.hospital_name, item.getHospitalName());
            holder.setText(R.id.all_price, "总价：¥" + item.getTotalAmount());


            // Values above 1000 are divided by 1000 and labelled km, so exactly 1000 still shows
            // as metres.
            if (item.getHospitalDistance() > 1000) {
                holder.setText(R.id.distance, "距离：" + item.getHospitalDistance() / 1000 + "km");
            } else {
                holder.setText(R.id.distance, "距离：" + item.getHospitalDistance() + "m");
            }
            holder.setText(R.id.date, TimeUtil.getTime(item.getCreateTime(), TimeUtil.DEFAULT_DATE_FORMAT_WITHOUT_SECOND));

            TextView statusTextView = holder.getView(R.id.status);

            // Each bind blanks the status text, so a recycled row never keeps text from an earlier
            // order.
            statusTextView.setText("");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), OrderDetailActivity.class);
                    // The detail screen gets the order's status as orderType, together with its
                    // id.
                    intent.putExtra("orderType", item.getStatus());
                    intent.putExtra("serveOrderId", item.getId());
                    v.getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener here stops a pending single fix from calling back after the view
        // is gone.
        locationManager.removeUpdates(listener);
    }

    @Override
    protected View getLayout() {
        binding = FragmentReceiveOrdersBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
            case R.id.cancel:
                // A box that is already blank, ignoring spaces, does nothing. Setting empty text
                // fires afterTextChanged, which resets the filter and page itself and reloads the
                // list, so the two assignments below repeat values it has already set.
                if (TextUtils.isEmpty(binding.search.getText().toString().trim())) {
                    return;
                }
                binding.search.setText("");
                hospitalName = "";
                pageNumber = 1;
                break;
            case R.id.news_layout:
                NewsActivity.startActivity(v.getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    /**
     * Inner class, so it calls the fragment's loaders and writes its fields directly.
     */
    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals("server_refresh_unReadData", intent.getAction())) {
                    getCountUnRead();
                }

                // Resets the page and the no-more-data flag before reloading, as a pull-to-refresh
                // does, but shows the progress dialog since no refresh is running.
                if (TextUtils.equals("server_refresh_order_list", intent.getAction())) {
                    pageNumber = 1;
                    binding.smartRefresh.setNoMoreData(false);
                    getAcceptOrderList();
                }
            }
        }
    }

}
