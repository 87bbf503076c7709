/*
 * Shows the paged trade history, grouped under per-month summary rows. Pull-to-refresh resets to
 * page 1 and load-more advances pageIndex; both call initData, which requests getTradeRecord for
 * the current page. On success it stores the month statistics and hands the page to dealData.
 * dealData inserts a header row wherever the month changes, then either replaces the adapter's
 * rows on page 1 or appends them on later pages, and tells the refresh layout whether more pages
 * exist. pageIndex, accountDetailList and accountMonthDataList are shared by these callbacks.
 */
package com.lorsavel.shdz.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.AccountDetail;
import com.lorsavel.shdz.bean.AccountMonthData;
import com.lorsavel.shdz.bean.PagerResult;
import com.lorsavel.shdz.databinding.ActivityAccountDetailsBinding;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.UserApi;
import com.lorsavel.shdz.ui.adapter.AccountDetailAdapter;
import com.lorsavel.shdz.utils.UserDataUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailsActivity extends BaseActivity {


    ActivityAccountDetailsBinding binding;
    /**
     * 1-based page number sent to getTradeRecord; dealData also reads it to choose between
     * replacing and appending.
     */
    private int pageIndex = 1;
    private AccountDetailAdapter adapter;
    /**
     * Rows built from the current response: records with header rows mixed in. It is renewed on
     * refresh and at the start of each later page.
     */
    private List<AccountDetail> accountDetailList = new ArrayList<>();
    private List<AccountDetail> addAccountList = new ArrayList<>();
    /**
     * Month statistics from the latest successful response; each header looks up its totals here
     * by createMonth.
     */
    private List<AccountMonthData> accountMonthDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View getLayout() {
        // binding is assigned here and used by initView and every callback, so this must run
        // before them.
        binding = ActivityAccountDetailsBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void initView() {
        initToolbar("账户明细");
        binding.smartRefresh.setOnRefreshListener(refreshLayout -> {
            // A fresh list, so rows from earlier pages are not carried into the new page-1 result.
            accountDetailList = new ArrayList<>();
            // Re-enables load-more, which an earlier empty or final page may have switched off.
            refreshLayout.setNoMoreData(false);
            pageIndex = 1;
            initData();
        });
        binding.smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            // The page number is advanced before fetching, and dealData treats any page above 1 as
            // an append.
            pageIndex += 1;
            initData();
        });
        adapter = new AccountDetailAdapter();
        adapter.setAnimationEnable(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);
        // Fires the refresh listener, so page 1 loads as soon as the view is set up.
        binding.smartRefresh.autoRefresh();
    }

    private void initData() {
        // Each request is bound to the activity's ON_DESTROY through AutoDispose, so a response
        // arriving after the screen is destroyed does not reach these callbacks.
        RetrofitClient.getInstance(this).getApi(UserApi.class)
                .getTradeRecord(pageIndex)
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    // Only code 200 counts as success. Any other code stops whichever indicator is
                    // running and shows the server's message.
                    if (bean.getCode() == 200) {
                        // Statistics must be stored before dealData runs, because the headers are
                        // filled from them.
                        accountMonthDataList = bean.getData().getMonthStatisticsList();
                        dealData(bean.getData().getPageInfo());
                    } else {
                        if (binding.smartRefresh.isRefreshing()) {
                            binding.smartRefresh.finishRefresh();
                        }
                        if (binding.smartRefresh.isLoading()) {
                            binding.smartRefresh.finishLoadMore();
                        }
                        ToastUtils.showToast(this, bean.getMessage());
                    }
                }, e -> {
                    // Network or parsing failures also end the refresh or load animation so the
                    // layout does not stay spinning, then the error goes to App.showError.
                    if (binding.smartRefresh.isRefreshing()) {
                        binding.smartRefresh.finishRefresh();
                    }
                    if (binding.smartRefresh.isLoading()) {
                        binding.smartRefresh.finishLoadMore();
                    }
                    App.showError(e);
                });
    }


    /**
     * Turns one page of records into adapter rows. A header is a new AccountDetail flagged first
     * and named by the month. It carries that month's expend and recharge amounts when
     * UserDataUtils.isUser() is true, and its income and withdraw amounts otherwise.
     */
    private void dealData(PagerResult<AccountDetail> pagerResult) {
        if (binding.smartRefresh.isRefreshing()) {
            // Only a running refresh is finished here; a load-more indicator is ended in the
            // branches below.
            binding.smartRefresh.finishRefresh();
        }
        // Page 1 replaces every row shown; later pages append to them.
        if (pageIndex == 1) {
            if (pagerResult.getList() == null || pagerResult.getList().isEmpty()) {
                // An empty first page clears the list, shows the empty view and disables
                // load-more.
                adapter.setNewInstance(new ArrayList<>());
                adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_view, null));
                binding.smartRefresh.setNoMoreData(true);
            } else {
                if (pagerResult.getList().size() > 0) {
                    List<AccountDetail> list = pagerResult.getList();
                    // A header goes in at i == 0 and wherever createMonth differs from the
                    // previous record's. Example: records in months M1, M1, M2 become header(M1),
                    // record, record, header(M2), record.
                    for (int i = 0; i < list.size(); i++) {
                        AccountDetail data = list.get(i);
                        // 月份变化时先插入该月的统计标题项
                        if (i > 0 && !data.getCreateMonth().equals(list.get(i - 1).getCreateMonth())) {
                            AccountDetail accountDetail = new AccountDetail();
                            // Linear search for the month's statistics; the loop stops at the
                            // first match.
                            for (int j = 0; j < accountMonthDataList.size(); j++) {
                                AccountMonthData accountMonthData = accountMonthDataList.get(j);
                                if (accountMonthData.getCreateMonth().equals(data.getCreateMonth())) {
                                    accountDetail.setTradeName(accountMonthData.getCreateMonth());
                                    accountDetail.setFirst(true);
                                    if (UserDataUtils.isUser()) {
                                        accountDetail.setExpendAmount(accountMonthData.getExpendAmount());
                                        accountDetail.setRechargeAmount(accountMonthData.getRechargeAmount());
                                    } else {
                                        accountDetail.setIncomeAmount(accountMonthData.getIncomeAmount());
                                        accountDetail.setWithdrawAmount(accountMonthData.getWithdrawAmount());
                                    }
                                    break;
                                }
                            }
                            accountDetailList.add(accountDetail);
                        } else if (i == 0) {
                            AccountDetail accountDetail = new AccountDetail();
                            for (int j = 0; j < accountMonthDataList.size(); j++) {
                                AccountMonthData accountMonthData = accountMonthDataList.get(j);
                                if (accountMonthData.getCreateMonth().equals(data.getCreateMonth())) {
                                    accountDetail.setTradeName(accountMonthData.getCreateMonth());
                                    accountDetail.setFirst(true);
                                    if (UserDataUtils.isUser()) {
                                        accountDetail.setExpendAmount(accountMonthData.getExpendAmount());
                                        accountDetail.setRechargeAmount(accountMonthData.getRechargeAmount());
                                    } else {
                                        accountDetail.setIncomeAmount(accountMonthData.getIncomeAmount());
                                        accountDetail.setWithdrawAmount(accountMonthData.getWithdrawAmount());
                                    }
                                    break;
                                }
                            }
                            accountDetailList.add(accountDetail);
                        }
                        // Each record is added after any header it needed, so a header sits
                        // directly above its month's first record.
                        accountDetailList.add(data);
                    }
                }
                // With no next page, load-more is switched off; otherwise any pending load-more is
                // finished.
                adapter.setNewInstance(accountDetailList);
                if (!pagerResult.isHasNextPage()) {
                    binding.smartRefresh.setNoMoreData(true);
                } else {
                    binding.smartRefresh.finishLoadMore();
                }
            }
        } else {
            // A fresh list, so addData below receives only this page's rows and earlier pages are
            // not appended again.
            accountDetailList = new ArrayList<>();
            if (pagerResult.getList() == null || pagerResult.getList().isEmpty()) {
                // An empty later page ends loading and marks that no more data exists.
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            } else {
                if (pagerResult.getList().size() > 0) {
                    List<AccountDetail> list = pagerResult.getList();
                    for (int i = 0; i < list.size(); i++) {
                        AccountDetail data = list.get(i);

                        // A month change inside this page gets a header exactly as on page 1.
                        if (i > 0 && !data.getCreateMonth().equals(list.get(i - 1).getCreateMonth())) {
                            AccountDetail accountDetail = new AccountDetail();
                            for (int j = 0; j < accountMonthDataList.size(); j++) {
                                AccountMonthData accountMonthData = accountMonthDataList.get(j);
                                if (accountMonthData.getCreateMonth().equals(data.getCreateMonth())) {
                                    accountDetail.setTradeName(accountMonthData.getCreateMonth());
                                    accountDetail.setFirst(true);
                                    if (UserDataUtils.isUser()) {
                                        accountDetail.setExpendAmount(accountMonthData.getExpendAmount());
                                        accountDetail.setRechargeAmount(accountMonthData.getRechargeAmount());
                                    } else {
                                        accountDetail.setIncomeAmount(accountMonthData.getIncomeAmount());
                                        accountDetail.setWithdrawAmount(accountMonthData.getWithdrawAmount());
                                    }
                                    break;
                                }
                            }
                            accountDetailList.add(accountDetail);
                        } else if (i == 0) {
                            // 与已加载的最后一条比较月份
                            if (!data.getCreateMonth().equals(adapter.getData().get(adapter.getData().size() - 1)
                                    .getCreateMonth())) {
                                // The first record is compared with the last row already shown
                                // instead of a previous record on this page. Example: if that row
                                // is in M2 and this page starts in M2, no header is added; if it
                                // starts in M3, a header for M3 goes first.
                                AccountDetail accountDetail = new AccountDetail();
                                for (int j = 0; j < accountMonthDataList.size(); j++) {
                                    AccountMonthData accountMonthData = accountMonthDataList.get(j);
                                    if (accountMonthData.getCreateMonth().equals(data.getCreateMonth())) {
                                        accountDetail.setTradeName(accountMonthData.getCreateMonth());
                                        accountDetail.setFirst(true);
                                        if (UserDataUtils.isUser()) {
                                            accountDetail.setExpendAmount(accountMonthData.getExpendAmount());
                                            accountDetail.setRechargeAmount(accountMonthData.getRechargeAmount());
                                        } else {
                                            accountDetail.setIncomeAmount(accountMonthData.getIncomeAmount());
                                            accountDetail.setWithdrawAmount(accountMonthData.getWithdrawAmount());
                                        }
                                        break;
                                    }
                                }
                                accountDetailList.add(accountDetail);
                            }
                        }
                        accountDetailList.add(data);
                    }
                }
                // Appends to the rows already shown instead of replacing them.
                adapter.addData(accountDetailList);
                if (!pagerResult.isHasNextPage()) {
                    // No next page ends loading and disables any further load-more.
                    binding.smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    binding.smartRefresh.finishLoadMore();
                }
            }
        }


    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }
}
