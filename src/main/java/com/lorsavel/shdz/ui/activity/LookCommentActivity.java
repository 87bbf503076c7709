/*
 * Shows the evaluation left on one service order. startActivity packs the order id and either the
 * server or the family member into the intent. initView fills the header card from these and then
 * calls getEvaluate, which fetches the evaluation by order id. The returned comma-separated tags
 * become rows in a three-column grid under a fixed header, while the text and score fill the edit
 * field and the rating bar. UserDataUtils.isUser() decides whose card is shown: a user sees the
 * server's name, code and round avatar, and any other role sees the member's name and sex.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.lorsavel.common.util.ToastUtils;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.App;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.CommentInfo;
import com.lorsavel.shdz.bean.Patient;
import com.lorsavel.shdz.bean.ServerData;
import com.lorsavel.shdz.databinding.ActivityLookCommentBinding;
import com.lorsavel.shdz.net.OrderApi;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.utils.UserDataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LookCommentActivity extends BaseActivity {
  ActivityLookCommentBinding binding;
  /**
   * Read from the extra in initView, with -1 when the extra is absent; getEvaluate sends whatever
   * value it holds.
   */
  private int serveOrderId;
  private CommentInfoAdapter commentInfoAdapter;

  /**
   * These keys must match the ones initView reads back, and Patient and ServerData are read there
   * with getParcelableExtra.
   */
  public static void startActivity(Context context, Patient familyMember, ServerData serverInfo,
      int serveOrderId) {
    Intent intent = new Intent(context, LookCommentActivity.class);
    intent.putExtra("familyMember", familyMember);
    intent.putExtra("serverInfo", serverInfo);
    intent.putExtra("serveOrderId", serveOrderId);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View getLayout() {
    binding = ActivityLookCommentBinding.inflate(LayoutInflater.from(this));
    return binding.getRoot();
  }

  @Override public void initView() {
    initToolbar("查看评价");
    // Three tag cells per row.
    binding.serviceInfoDate.setLayoutManager(new GridLayoutManager(this, 3));
    commentInfoAdapter = new CommentInfoAdapter(R.layout.service_list_item);
    binding.serviceInfoDate.setAdapter(commentInfoAdapter);
    // Inflated with no parent, so the header view gets default layout params when the adapter
    // attaches it.
    View headView = LayoutInflater.from(this).inflate(R.layout.service_head_view, null);
    TextView headText = headView.findViewById(R.id.head_text);
    headText.setText("服务信息");
    headView.findViewById(R.id.line).setVisibility(View.GONE);
    commentInfoAdapter.addHeaderView(headView);
    final Intent intent = getIntent();
    if (intent != null) {
      final ServerData serverInfo = intent.getParcelableExtra("serverInfo");
      final Patient familyMember = intent.getParcelableExtra("familyMember");
      serveOrderId = intent.getIntExtra("serveOrderId", -1);
      // A user is shown the server who did the job; the other role is shown the family member who
      // was served.
      if (UserDataUtils.isUser()) {
        // Returning here skips getEvaluate, so the tag grid, text and rating stay empty when the
        // server is missing.
        if (serverInfo == null) {
          ToastUtils.showToast(this, "获取服务人员信息失败");
          return;
        }
        binding.serviceName.setText("姓名：" + serverInfo.getName());
        binding.serviceNum.setText("服务编号：" + serverInfo.getServerCode());
        Glide.with(this)
            .load(serverInfo.getProfile())
            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
            .into(binding.serviceIcon);
      } else {
        binding.serviceName.setText("用户姓名：" + familyMember.getName());
        // A sex code of "1" shows 男, and any other code shows 女.
        binding.serviceNum.setText("用户性别：" + (familyMember.getSex().equals("1") ? "男" : "女"));
        binding.serviceIcon.setVisibility(View.GONE);
      }
    }
    // Also runs when getIntent() gave null, and then serveOrderId keeps its field default of 0.
    getEvaluate();
  }

  /**
   * Shows a progress dialog, then requests the order's evaluation through OrderApi and handles the
   * reply in the subscribe callbacks. The subscription is disposed at ON_DESTROY, so neither
   * callback runs against the binding after the activity is destroyed. Both the success path and
   * the error path dismiss the dialog first.
   */
  private void getEvaluate() {
    showNormalProgressDialog("");
    RetrofitClient.getInstance(this)
        .getApi(OrderApi.class)
        .getEvaluate(serveOrderId)
        .compose(RxScheduler.Flo_io_main())
        .as(AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
        .subscribe(commentMessageBaseObjectBean -> {
          dismissNormalProgressDialog();
          // Only code 200 fills the view; any other code shows the server's message and leaves the
          // grid, text and rating as they were.
          if (commentMessageBaseObjectBean.getCode() == 200) {
            List<CommentInfo> list = new ArrayList<>();
            // Example: tags "a,b" give two CommentInfo rows, each marked checked.
            List<String> evaluateTags =
                splitTags(commentMessageBaseObjectBean.getData().getEvaluateTags());
            for (int i = 0; i < evaluateTags.size(); i++) {
              final CommentInfo commentInfo = new CommentInfo();
              commentInfo.setInfo(evaluateTags.get(i));
              commentInfo.setCheck(true);
              list.add(commentInfo);
            }
            // setNewData replaces any rows shown before.
            commentInfoAdapter.setNewData(list);
            if (commentMessageBaseObjectBean.getData().getContent().isEmpty()) {
              binding.edit.setText("暂无评价");
            }else {
              binding.edit.setText(commentMessageBaseObjectBean.getData().getContent());
            }
            binding.ratingBar.setClickable(false);
            binding.ratingBar.setStar(commentMessageBaseObjectBean.getData().getEvaluateScore());
          } else {
            ToastUtils.showToast(this, commentMessageBaseObjectBean.getMessage());
          }
        }, throwable -> {
          dismissNormalProgressDialog();
          App.showError(throwable);
        });
  }

  /**
   * String.split drops trailing empty strings, so "a,b," gives [a, b]; "" gives no tags.
   * Arrays.asList returns a fixed-size list backed by the array.
   */
  private List<String> splitTags(String str) {
    String[] split = str.isEmpty() ? new String[0] : str.split(",");
    return Arrays.asList(split);
  }

  @Override public void netConnected() {

  }

  @Override public void netDisconnected() {

  }

  @Override public void onError(Throwable e) {

  }

  /**
   * Renders each CommentInfo as one grid cell from service_list_item. convert does not read the
   * check flag, so every cell gets the same selector background and white text.
   */
  public static class CommentInfoAdapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> {

    public CommentInfoAdapter(int layoutResId) {
      super(layoutResId);
    }

    @Override protected void convert(BaseViewHolder helper, CommentInfo item) {
      helper.setText(R.id.service_item, item.getInfo());
      TextView view = helper.getView(R.id.service_item);
      view.setBackgroundResource(R.drawable.selector_normal_button);
      view.setTextColor(view.getContext().getResources().getColor(android.R.color.white));
    }
  }
}
