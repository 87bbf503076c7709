/*
 * Shows one tab's paged list of orders for the order type given to newInstance, fetching pages
 * from OrderApi and displaying them through OrderListAdapter. Every request goes through loadData,
 * which picks the all-orders or the per-status endpoint. Every answer with code 200 goes to
 * dealData, which replaces the list on page 1 and appends to it on later pages. pageIndex is the
 * shared state: pull-to-refresh, onResume's auto-refresh and the "clickTabBarRefresh" broadcast
 * set it to 1, load-more raises it, and a failed load-more lowers it again. Subscriptions are
 * disposed at ON_DESTROY.
 */
package com.lorsavel.shdz.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.TimeUtil;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.app.Constant;
import com.lorsavel.shdz.base.BaseFragment;
import com.lorsavel.shdz.bean.BaseObjectBean;
import com.lorsavel.shdz.bean.OrderBean;
import com.lorsavel.shdz.bean.PagerResult;
import com.lorsavel.shdz.databinding.FragmentOrderListBinding;
import com.lorsavel.shdz.net.OrderApi;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.ui.activity.OrderDetailActivity;
import com.lorsavel.shdz.utils.UserDataUtils;

import java.util.ArrayList;

public class OrderListFragment extends BaseFragment {

    FragmentOrderListBinding binding;


    /**
     * Created in initView. dealData replaces or appends its data.
     */
    private OrderListAdapter adapter;
    private boolean isFirstLoad = true;
    private Receiver receiver;

    /**
     * Read from the arguments in onCreate, and stays 0 if there are none. Constant.USER_ALL
     * selects the all-orders request, and any other value is sent to the server as the status
     * filter.
     */
    private int orderType;

    /**
     * Pages start at 1. A refresh resets this to 1; load-more raises it before the request is
     * sent, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;

    /**
     * "clickTabBarRefresh" reloads the list from page 1, as a refresh does.
     */
    class Receiver extends BroadcastReceiver {
        /**
         * Each OrderListFragment registers its own receiver, so one "clickTabBarRefresh" broadcast
         * reloads every list that still exists, not only the visible one.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals("refreshOrderList")) {

                }
                if (intent.getAction().equals("clickTabBarRefresh")) {
                    // Clears the no-more-data state first. Otherwise a list that had reached its
                    // last page would keep load-more disabled after reloading.
                    binding.smartRefresh.setNoMoreData(false);
                    pageIndex = 1;
                    loadData();
                }
            }
        }
    }

    /**
     * The order type is stored in the arguments, so it survives recreation of the fragment and is
     * read back in onCreate.
     */
    public static OrderListFragment newInstance(int orderType) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshOrderList");
        intentFilter.addAction("clickTabBarRefresh");
        // Paired with unregisterReceiver in onDestroy, which must use this same instance.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);

        if (getArguments() != null) {
            orderType = getArguments().getInt("orderType");
        }
    }

    @Override
    protected void initView(View rootView) {
        binding.orderList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty. The first refresh fills it, or shows the empty view when there
        // are no orders.
        adapter = new OrderListAdapter(R.layout.order_list_item);
        adapter.setAnimationEnable(true);
        binding.orderList.setAdapter(adapter);
        // A refresh starts again at page 1 and turns load-more back on, since an earlier last page
        // or empty result may have switched it off.
        binding.smartRefresh.setOnRefreshListener(refresh -> {
            refresh.setNoMoreData(false);
            pageIndex = 1;
            loadData();
        });
        // Raises the page before loadData reads it. Example: pageIndex goes from 2 to 3 and the
        // request fails, so loadData sets it back to 2 and the next load-more asks for page 3
        // again.
        binding.smartRefresh.setOnLoadMoreListener(refresh -> {
            pageIndex++;
            loadData();
        });
    }

    @Override
    protected View getLayout() {
        binding = FragmentOrderListBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener, so the list reloads from page 1 whenever the
        // fragment resumes. In OrderFragment's pager, that happens when this tab becomes current.
        binding.smartRefresh.autoRefresh();
    }

    /**
     * Requests page pageIndex for orderType. Code 200 goes to dealData. Any other code, or an
     * error, ends whichever refresh or load-more is running, lowers pageIndex only for a
     * load-more, and shows the message or the error.
     */
    private void loadData() {
        if (orderType == Constant.USER_ALL) {//全部订单
            // Results arrive on the main thread and the subscription is disposed at ON_DESTROY, so
            // no callback touches binding after the fragment is destroyed.
            RetrofitClient.getInstance(getContext()).getApi(OrderApi.class)
                    .getAllOrderList(pageIndex)
                    .compose(RxScheduler.Flo_io_main())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(bean -> {
                        if (bean.getCode() == 200) {
                            dealData(bean);
                        } else {
                            if (binding.smartRefresh.isRefreshing()) {
                                binding.smartRefresh.finishRefresh();
                            }
                            if (binding.smartRefresh.isLoading()) {
                                binding.smartRefresh.finishLoadMore();
                                // Undoes the increment from the load-more listener. A refresh set
                                // pageIndex to 1 and needs no undo.
                                pageIndex--;
                            }
                            ToastUtils.showToast(getContext(), bean.getMessage());
                        }
                    }, e -> {
                        if (binding.smartRefresh.isRefreshing()) {
                            binding.smartRefresh.finishRefresh();
                        }
                        if (binding.smartRefresh.isLoading()) {
                            binding.smartRefresh.finishLoadMore();
                            pageIndex--;
                        }
                        App.showError(e);
                    });
        } else {//入参 1-待支付 2-待接单 3-已接单 4-服务中 5-待评价 6-已评价
            // Same handling as the all-orders branch. Only the endpoint and the extra status
            // argument differ.
            RetrofitClient.getInstance(getContext()).getApi(OrderApi.class)
                    .getOrderList(pageIndex, orderType)
                    .compose(RxScheduler.Flo_io_main())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(bean -> {
                        if (bean.getCode() == 200) {
                            dealData(bean);
                        } else {
                            if (binding.smartRefresh.isRefreshing()) {
                                binding.smartRefresh.finishRefresh();
                            }
                            if (binding.smartRefresh.isLoading()) {
                                binding.smartRefresh.finishLoadMore();
                                pageIndex--;
                            }
                            ToastUtils.showToast(getContext(), bean.getMessage());
                        }
                    }, e -> {
                        if (binding.smartRefresh.isRefreshing()) {
                            binding.smartRefresh.finishRefresh();
                        }
                        if (binding.smartRefresh.isLoading()) {
                            binding.smartRefresh.finishLoadMore();
                            pageIndex--;
                        }
                        App.showError(e);
                    });
        }
    }

    /**
     * Expects bean.getData() to be non-null. Example: page 1 returns 10 orders with hasNextPage
     * true, so the list is replaced and load-more stays on. Page 2 then returns 3 orders with
     * hasNextPage false, so they are appended and load-more ends with no more data.
     */
    private void dealData(BaseObjectBean<PagerResult<OrderBean>> bean) {
        if (binding.smartRefresh.isRefreshing()) {
            binding.smartRefresh.finishRefresh();
        }

        if (pageIndex == 1) {
            if (bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                adapter.setNewData(bean.getData().getList());
                if (!bean.getData().isHasNextPage()) {
                    // No load-more runs on page 1, so the no-more-data flag is set directly
                    // instead of finishing a load-more.
                    binding.smartRefresh.setNoMoreData(true);
                } else {
                    binding.smartRefresh.finishLoadMore();
                }
            } else {
                // A null or empty first page clears the list, shows the empty view with its
                // no-orders text and turns load-more off.
                adapter.setNewData(new ArrayList<>());
                View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
                TextView emptyText = emptyView.findViewById(R.id.empty_text);
                emptyText.setText("暂无订单");
                adapter.setEmptyView(emptyView);
                adapter.setNewData(new ArrayList<>());
                binding.smartRefresh.setNoMoreData(true);
            }
        } else {
            if (bean.getData().getList() != null && !bean.getData().getList().isEmpty()) {
                adapter.addData(bean.getData().getList());
                if (!bean.getData().isHasNextPage()) {
                    binding.smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    binding.smartRefresh.finishLoadMore();
                }
            } else {
                // An empty later page ends paging whatever hasNextPage says.
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver added in onCreate.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }


    /**
     * Binds one OrderBean to each row and opens that order's detail screen on tap.
     */
    public static class OrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

        public OrderListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderBean item) {
            helper.setText(R.id.hospital_name, item.getHospitalName());
            helper.setText(R.id.all_price, "总价：¥" + item.getTotalAmount());
            helper.setText(R.id.department, item.getDeptName());
            helper.setText(R.id.date, TimeUtil.getTime(item.getCreateTime(), TimeUtil.DEFAULT_DATE_FORMAT_WITHOUT_SECOND));
            TextView statusText = helper.getView(R.id.status);
//      0已关闭 1待支付 2待接单 3已接单 4服务中 5待评价 6已完成 -1已取消 -2退款中 -3退款成功
            int status = item.getStatus();
            // Default label. It stays for USER_WAIT_EVALUATION when UserDataUtils.isUser() is
            // false, and for USER_FINISH when it is true. An unknown status gets an empty label
            // instead.
            String s = "已完成";
            switch (status) {
                case Constant.USER_CLOSED:
                    s = "已关闭";
                    break;
                case Constant.USER_WAIT_PAY:
                    s = "待支付";
                    break;
                case Constant.USER_WAIT_RECEIVE:
                    s = "待接单";
                    break;
                case Constant.USER_RECEIVED:
                    s = "已接单";
                    break;
                case Constant.USER_SERVICING:
                    s = "服务中";
                    break;
                case Constant.USER_WAIT_EVALUATION:
                    if (UserDataUtils.isUser()) {
                        s = "待评价";
                    }
                    break;
                case Constant.USER_FINISH:
                    if (!UserDataUtils.isUser()) {
                        s = "已评价";
                    }
                    break;
                case Constant.USER_CANCEL:
                    s = "已取消";
                    break;
                case Constant.REFUNDING:
                    s = "退款中";
                    break;
                case Constant.REFUND_SUCCESSFUL:
                    s = "退款成功";
                    break;
                default:
                    s = "";
                    break;
            }
            statusText.setText(s);
            helper.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(v.getContext(), OrderDetailActivity.class);
                // Passes the order's own status, not the list's orderType, so the detail screen
                // gets the real status even from the all-orders tab.
                intent.putExtra("orderType", item.getStatus());
                intent.putExtra("serveOrderId", item.getId());
                v.getContext().startActivity(intent);
            });
        }
    }

}
