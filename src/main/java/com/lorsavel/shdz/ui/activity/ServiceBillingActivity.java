/*
 * Shows a paged list of orders that can be invoiced, lets the user tick rows one at a time or all
 * at once, and passes the ticked order ids and their summed invoice amount to
 * BillingInformationActivity. initView wires up the list, pull-to-refresh, load-more, the
 * check-all row and the next button, then requests page 1. getServiceBillingListData fetches the
 * page at pageIndex and hands each success to dealData, which replaces or appends rows. pageIndex,
 * checkAll and allInvoiceAmount are shared by these handlers, and the running total stays correct
 * only because each tick change goes through a matching add or subtract step.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.TimeUtil;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.PagerResult;
import com.lorsavel.shdz.bean.ServiceBilling;
import com.lorsavel.shdz.databinding.ActivityServiceBillingBinding;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.UserApi;
import com.lorsavel.shdz.utils.ArithUtil;

import java.util.ArrayList;

public class ServiceBillingActivity extends BaseActivity {

    private ActivityServiceBillingBinding binding;

    private ServiceBillingAdapter adapter;

    /**
     * 1-based page number sent to getServiceBillingList. Refresh resets it to 1, load-more
     * increments it before the request, and a failed later page steps it back.
     */
    private int pageIndex = 1;

    /**
     * Only the check-all row flips this flag, and a first page clears it. Ticking single rows
     * leaves it as it is.
     */
    private boolean checkAll = false;

    /**
     * Sum of the invoice amounts of ticked rows. It is kept up to date by adding or subtracting
     * one row at a time with ArithUtil, not recomputed from the list; a first page sets it to 0.
     */
    private double allInvoiceAmount = 0;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ServiceBillingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        // initView and every callback use the binding created here, so getLayout has to run before
        // them.
        binding = ActivityServiceBillingBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void initView() {
        initToolbar("服务开票");
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServiceBillingAdapter();
        adapter.setFooterView(LayoutInflater.from(this).inflate(R.layout.foot_view, binding.list, false));
        // Flips the tapped row and moves its amount into or out of the total. For example, with a
        // total of 30.0, tapping an unticked row of 12.5 gives 42.5, and tapping it again gives
        // 30.0.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ((ServiceBilling) adapter.getData().get(position)).setCheck(!((ServiceBilling) adapter.getData().get(position)).isCheck());
            if (((ServiceBilling) adapter.getData().get(position)).isCheck()) {
                allInvoiceAmount = ArithUtil.add(allInvoiceAmount, ((ServiceBilling) adapter.getData().get(position)).getInvoiceAmount());
            } else {
                allInvoiceAmount = ArithUtil.sub(allInvoiceAmount, ((ServiceBilling) adapter.getData().get(position)).getInvoiceAmount());
            }
            // Redraws just this row, so convert reloads its check icon from the new state.
            adapter.notifyItemChanged(position);
            binding.allInvoiceAmount.setText("总计：￥" + allInvoiceAmount);
        });
        binding.list.setAdapter(adapter);
        // Clearing no-more-data undoes the state an earlier last page left, so load-more works
        // again. Page 1 is then reloaded, and dealData treats it as a fresh start.
        binding.smartRefresh.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            pageIndex = 1;
            getServiceBillingListData();
        });
        binding.smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request, and the failure paths in
            // getServiceBillingListData step it back.
            pageIndex++;
            getServiceBillingListData();
        });
        binding.checkAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rows, the flag and icon are left unchanged and only a toast is shown.
                if (!adapter.getData().isEmpty()) {
                    checkAll = !checkAll;
                    Glide.with(v.getContext()).load((checkAll ? R.drawable.check : R.drawable.uncheck)).into(binding.checkAll);
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        // Only rows whose state differs from the new flag are changed, so each
                        // amount is counted once. For example, with rows of 10 (ticked) and 20
                        // (unticked) and a total of 10, check-all adds just the 20 to give 30;
                        // unchecking all then subtracts both to give 0.
                        if (adapter.getData().get(i).isCheck() != checkAll) {
                            adapter.getData().get(i).setCheck(checkAll);
                            if (adapter.getData().get(i).isCheck()) {
                                allInvoiceAmount = ArithUtil.add(allInvoiceAmount, adapter.getData().get(i).getInvoiceAmount());
                            } else {
                                allInvoiceAmount = ArithUtil.sub(allInvoiceAmount, adapter.getData().get(i).getInvoiceAmount());
                            }
                        }
                    }
                    // A full redraw is used because any number of rows may have changed.
                    adapter.notifyDataSetChanged();
                    binding.allInvoiceAmount.setText("总计：￥" + allInvoiceAmount);
                } else {
                    ToastUtils.showToast(v.getContext(), "暂无可选订单");
                }
            }
        });
        binding.next.setOnClickListener(view -> {
            // Ids are collected as strings from the ticked rows in list order. The amount passed
            // along is the running allInvoiceAmount, not a sum over these rows. If nothing is
            // ticked, the id list is empty.
            ArrayList<String> selectedOrderIds = new ArrayList<>();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isCheck()) {
                    selectedOrderIds.add(adapter.getData().get(i).getOrderId() + "");
                }
            }
            BillingInformationActivity.startActivity(this, allInvoiceAmount, selectedOrderIds);
        });
        // Initial load, with pageIndex still at its starting value of 1.
        getServiceBillingListData();
    }

    private void getServiceBillingListData() {
        // Results arrive on the main thread through RxScheduler.Flo_io_main, and the subscription
        // is disposed at ON_DESTROY, so these callbacks stop touching binding once the activity is
        // destroyed. Code 200 goes to dealData; any other code stops the spinners and shows the
        // server message.
        RetrofitClient.getInstance(this).getApi(UserApi.class).getServiceBillingList(pageIndex).compose(RxScheduler.Flo_io_main()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(bean -> {
            if (bean.getCode() == 200) {
                dealData(bean.getData());
            } else {
                // Both spinners are checked because this one method serves both refresh and
                // load-more.
                if (binding.smartRefresh.isRefreshing()) {
                    binding.smartRefresh.finishRefresh();
                }
                if (binding.smartRefresh.isLoading()) {
                    binding.smartRefresh.finishLoadMore();
                }
                // A failed later page is asked for again by the next load-more.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                ToastUtils.showToast(this, bean.getMessage());
            }
        }, e -> {
            if (binding.smartRefresh.isRefreshing()) {
                binding.smartRefresh.finishRefresh();
            }
            if (binding.smartRefresh.isLoading()) {
                binding.smartRefresh.finishLoadMore();
            }
            if (pageIndex > 1) {
                pageIndex--;
            }
            App.showError(e);
        });
    }

    private void dealData(PagerResult<ServiceBilling> pagerResult) {
        // Only refresh is finished here. Load-more is finished in the branches below, which also
        // decide the no-more-data state.
        if (binding.smartRefresh.isRefreshing()) {
            binding.smartRefresh.finishRefresh();
        }
        if (pageIndex == 1) {
            // The rows come back unticked, so the total and check-all start again.
            allInvoiceAmount = 0;
            checkAll = false;
            Glide.with(this).load(R.drawable.uncheck).into(binding.checkAll);
            binding.allInvoiceAmount.setText("总计：￥" + allInvoiceAmount);
            if (pagerResult.getList() != null && !pagerResult.getList().isEmpty()) {
                binding.listTitle.setVisibility(View.VISIBLE);
                binding.bottomLayout.setVisibility(View.VISIBLE);
                // setNewInstance replaces every row, dropping any later pages already loaded.
                adapter.setNewInstance(pagerResult.getList());
                // A first page that is also the last sets no-more-data directly, while a later
                // last page uses finishLoadMoreWithNoMoreData.
                if (!pagerResult.isHasNextPage()) {
                    binding.smartRefresh.setNoMoreData(true);
                } else {
                    binding.smartRefresh.finishLoadMore();
                }
            } else {
                // An empty first page shows the empty view with its own text and hides the list
                // title and the bottom bar.
                View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
                TextView textView = emptyView.findViewById(R.id.empty_text);
                textView.setText("暂无可开具发票订单");
                binding.listTitle.setVisibility(View.GONE);
                binding.bottomLayout.setVisibility(View.GONE);
                adapter.setEmptyView(emptyView);
                // Setting an empty list makes the adapter show the empty view and clears any
                // earlier rows.
                adapter.setNewInstance(new ArrayList<>());
                binding.smartRefresh.setNoMoreData(true);
            }
        } else {
            if (pagerResult.getList() != null && !pagerResult.getList().isEmpty()) {
                // New rows are drawn from their own check field. The total and checkAll are not
                // touched here, so an earlier check-all does not tick them.
                adapter.addData(pagerResult.getList());
                if (!pagerResult.isHasNextPage()) {
                    binding.smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    binding.smartRefresh.finishLoadMore();
                }
            } else {
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only for request FINISH_REQUEST_CODE with RESULT_OK and a "finish"
        // extra set to true.
        if (requestCode == BillingInformationActivity.FINISH_REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getBooleanExtra("finish", false)) {
            finish();
        }
    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    /**
     * Binds each ServiceBilling to service_billing_item. The tick icon is loaded with Glide from
     * isCheck, so after a notify call a row's look follows its data.
     */
    static class ServiceBillingAdapter extends BaseQuickAdapter<ServiceBilling, BaseViewHolder> {

        public ServiceBillingAdapter() {
            super(R.layout.service_billing_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, ServiceBilling serviceBilling) {
            ImageView isChecked = baseViewHolder.getView(R.id.is_checked);
            Glide.with(isChecked).load((serviceBilling.isCheck() ? R.drawable.check : R.drawable.uncheck)).into(isChecked);
            baseViewHolder.setText(R.id.time, TimeUtil.getTime(serviceBilling.getCreateTime(), TimeUtil.DATE_FORMAT_DATE));
            // Label strings from resources are prefixed to the hospital and department names.
            baseViewHolder.setText(R.id.hospital, isChecked.getContext().getResources().getString(R.string.hospital) + serviceBilling.getHospitalName());
            baseViewHolder.setText(R.id.department, isChecked.getContext().getResources().getString(R.string.department) + serviceBilling.getDeptName());
            baseViewHolder.setText(R.id.money, "¥" + serviceBilling.getInvoiceAmount());
            baseViewHolder.setText(R.id.service, "尊享服务：" + serviceBilling.getOrderDesc());
        }
    }
}
