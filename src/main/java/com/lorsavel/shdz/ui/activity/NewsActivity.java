/*
 * Lists the user's messages page by page in a SmartRefresh list. Pull-to-refresh resets pageNumber
 * to 1 and load-more raises it. loadData then fetches that page and hands a success to dealData,
 * which replaces the list for page 1 and appends to it for later pages. A toolbar menu clears all
 * messages after a confirm dialog and reloads page 1. Tapping a row opens MessageDetailActivity,
 * and for an unread row it also marks the message read on the server and redraws the row once the
 * server answers.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.TimeUtil;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.common.widget.CustomDialog;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.BaseObjectBean;
import com.lorsavel.shdz.bean.New;
import com.lorsavel.shdz.bean.PagerResult;
import com.lorsavel.shdz.databinding.ActivityNewsBinding;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.net.UserApi;

import java.util.ArrayList;

public class NewsActivity extends BaseActivity {

  private static final int PAGE_SIZE = 15;
  private ActivityNewsBinding binding;
  /**
   * One-based page to fetch next. Refresh and clear reset it to 1, load-more raises it, and a
   * failed later page lowers it again.
   */
  private int pageNumber = 1;
  private NewsAdapter adapter;

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, NewsActivity.class);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View getLayout() {
    binding = ActivityNewsBinding.inflate(LayoutInflater.from(this));
    return binding.getRoot();
  }

  /**
   * Asks the server to clear every message. On code 200 it reloads from page 1, which shows the
   * empty view if no rows come back. Other codes and errors leave the list as it is.
   */
  private void deleteAll() {
    showNormalProgressDialog("删除中");
    RetrofitClient.getInstance(this)
        .getApi(UserApi.class)
        .messageClear()
        .compose(RxScheduler.Flo_io_main())
        .as(bindAutoDispose())
        .subscribe(result -> {
          dismissNormalProgressDialog();
          if (result.getCode() == 200) {
            ToastUtils.showToast(this, "删除成功");
            pageNumber = 1;
            loadData();
          } else {
            ToastUtils.showToast(this, result.getMessage());
          }
        }, throwable -> {
          dismissNormalProgressDialog();
          App.showError(throwable);
        });
  }

  @Override public void initView() {
    initToolbar("消息");
    getToolBar().inflateMenu(R.menu.menu_delete_all);
    getToolBar().setOnMenuItemClickListener(item -> {
      if (item.getItemId() == R.id.delete_all) {
        // With no rows there is nothing to clear, so the confirm dialog is not shown.
        if (adapter.getData().size() == 0) {
          ToastUtils.showToast(this, "暂无消息");
          return false;
        }
        CustomDialog dialog = new CustomDialog(this).builder();
        dialog.setGone()
            .setTitle("全部删除", "#333333")
            .setMsg("是否删除全部消息", "#666666")
            .setPositiveButton("确定", v -> {
              if (dialog.isShowing()) {
                dialog.dismiss();
              }
              deleteAll();
            })
            .setNegativeButton("取消", v -> {
              if (dialog.isShowing()) {
                dialog.dismiss();
              }
            })
            .show();
      }
      return false;
    });
    binding.list.setLayoutManager(new LinearLayoutManager(this));
    adapter = new NewsAdapter(R.layout.news_item);
    binding.list.setAdapter(adapter);
    // The lambda's adapter parameter shadows the field; both refer to the NewsAdapter set just
    // above.
    adapter.setOnItemClickListener((adapter, view, position) -> {
      New item = (New) adapter.getData().get(position);
      // Only unread rows (read == 0) send the mark-read request. The detail screen opens straight
      // after, without waiting for that reply.
      if (item.getRead() == 0) {
        RetrofitClient.getInstance(this)
            .getApi(UserApi.class)
            .setMessageReadStatus(item.getId())
            .compose(RxScheduler.Flo_io_main())
            .as(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(result -> {
              if (result.getCode() == 200) {
                // The tapped message is redrawn where it is now, if a refresh has not dropped it.
                item.setRead(1);
                int index = adapter.getData().indexOf(item);
                if (index >= 0) {
                  adapter.notifyItemChanged(index);
                }
              } else {
                ToastUtils.showToast(App.getContext(), result.getMessage());
              }
            }, App::showError);
      }
      MessageDetailActivity.startActivity(this, ((New) adapter.getData().get(position)));
    });

    binding.smartRefresh.setOnRefreshListener(refreshLayout -> {
      refreshLayout.setNoMoreData(false);//恢复上拉状态
      pageNumber = 1;
      loadData();
    });
    // The page is raised before the request; loadData steps it back if that page fails.
    binding.smartRefresh.setOnLoadMoreListener(refreshLayout -> {
      pageNumber++;
      loadData();
    });
    // autoRefresh fires the refresh listener above, so the first page loads through the same path
    // as a manual pull.
    binding.smartRefresh.autoRefresh();
  }

  /**
   * Requests page pageNumber and routes a 200 reply to dealData. The checks after subscribe end
   * any refresh or load-more animation still running once subscribe returns. The handlers do the
   * same again when the reply arrives.
   */
  private void loadData() {
    RetrofitClient.getInstance(this)
        .getApi(UserApi.class)
        .getMessageList(pageNumber)
        .compose(RxScheduler.Flo_io_main())
        .as(AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
        .subscribe(result -> {
          // A non-200 reply and a thrown error are treated alike: end any running animation, step
          // pageNumber back from a later page, and show the message.
          if (result.getCode() == 200) {
            dealData(result);
          } else {
            if (binding.smartRefresh.isRefreshing()) {
              binding.smartRefresh.finishRefresh();
            }
            if (binding.smartRefresh.isLoading()) {
              binding.smartRefresh.finishLoadMore();
            }
            // A failed later page is asked for again by the next load-more.
            if (pageNumber > 1) {
              pageNumber--;
            }
            ToastUtils.showToast(App.getContext(), result.getMessage());
          }
        }, throwable -> {
          if (binding.smartRefresh.isRefreshing()) {
            binding.smartRefresh.finishRefresh();
          }
          if (binding.smartRefresh.isLoading()) {
            binding.smartRefresh.finishLoadMore();
          }
          if (pageNumber > 1) {
            pageNumber--;
          }
          App.showError(throwable);
        });
    if (binding.smartRefresh.isRefreshing()) {
      binding.smartRefresh.finishRefresh();
    }
    if (binding.smartRefresh.isLoading()) {
      binding.smartRefresh.finishLoadMore();
    }
  }

  /**
   * Page 1 replaces the adapter data and later pages append to it. An empty or null list on page 1
   * shows empty_view and turns load-more off; on a later page it ends load-more with no more data.
   * After rows are filled, hasNextPage false stops load-more in the same way. Example: page 2
   * returns 15 rows with hasNextPage false, so the rows are appended and load-more stops.
   */
  private void dealData(BaseObjectBean<PagerResult<New>> result) {
    if (binding.smartRefresh.isRefreshing()) {
      binding.smartRefresh.finishRefresh();
    }
    if (pageNumber == 1) {
      if (result.getData().getList() == null
          || result.getData().getList().isEmpty()) {
        // The empty view is set before the data is cleared, so the adapter has it ready to show
        // for the empty list.
        adapter.setEmptyView(
            LayoutInflater.from(App.getContext()).inflate(R.layout.empty_view, null));
        adapter.setNewData(new ArrayList<New>());
        binding.smartRefresh.setNoMoreData(true);
      } else {
        adapter.setNewData(result.getData().getList());
        if (!result.getData().isHasNextPage()) {
          binding.smartRefresh.setNoMoreData(true);
        } else {
          binding.smartRefresh.finishLoadMore();
        }
      }
    } else {
      if (result.getData().getList() == null
          || result.getData().getList().isEmpty()) {
        binding.smartRefresh.finishLoadMoreWithNoMoreData();
      } else {
        adapter.addData(result.getData().getList());
        if (!result.getData().isHasNextPage()) {
          binding.smartRefresh.finishLoadMoreWithNoMoreData();
        } else {
          binding.smartRefresh.finishLoadMore();
        }
      }
    }
  }

  @Override public void netConnected() {

  }

  @Override public void netDisconnected() {

  }

  @Override public void onError(Throwable e) {

  }

  /**
   * One row per message. iv_dot is visible only while read is 0, so the notifyItemChanged after a
   * successful mark-read hides it.
   */
  public static class NewsAdapter extends BaseQuickAdapter<New, BaseViewHolder> {

    public NewsAdapter(int layoutResId) {
      super(layoutResId);
    }

    @Override protected void convert(BaseViewHolder helper, final New item) {
      helper.setText(R.id.title, item.getTitle());
      helper.setText(R.id.content, item.getContent());
      helper.setText(R.id.date, TimeUtil.getTime(item.getCreateTime(), TimeUtil.DEFAULT_DATE_FORMAT_WITHOUT_SECOND));
      helper.getView(R.id.iv_dot).setVisibility(item.getRead() == 0 ? View.VISIBLE : View.GONE);
    }
  }
}
