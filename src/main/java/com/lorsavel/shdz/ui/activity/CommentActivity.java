/*
 * Lets the user rate a completed service order. It shows the service person passed in the launch
 * intent, a star rating, a grid of selectable evaluation tags loaded from OrderApi, and a
 * free-text box, then posts them together as one evaluation. initView fills the header from the
 * intent, wires the rating bar and the text counter, and starts the tag request. The tag list
 * lives in the adapter, whose items carry a checked flag that taps toggle. The submit click
 * gathers the checked tags, the score kept in a field, the order id from the intent and the
 * trimmed text; on a 200 reply it opens CommentSuccessActivity and closes.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.lorsavel.shdz.bean.ServerData;
import com.lorsavel.shdz.databinding.ActivityCommentBinding;
import com.lorsavel.shdz.net.OrderApi;
import com.lorsavel.shdz.net.RetrofitClient;
import com.lorsavel.shdz.net.RxScheduler;
import com.lorsavel.shdz.utils.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the tag items; its data list is both what the grid shows and the only place onClick
     * can learn which tags are checked.
     */
    private CommentInfoAdapter serviceInfoAdapter;
    /**
     * Order id from the launch intent, sent as "orderId"; it is -1 when the extra is absent.
     */
    private int serveOrderId;
    /**
     * Whole-star score from the rating bar; it stays 0 if the user never touches the stars, and is
     * sent as it is.
     */
    private int evaluateScore;
    ActivityCommentBinding binding;

    /**
     * Stores the service info (a Parcelable read back in initView) and the order id under the keys
     * initView looks up, so both places must keep the same key strings.
     */
    public static void startActivity(Context context, ServerData serverInfo,int orderId) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("serverInfo",serverInfo);
        intent.putExtra("serveOrderId",orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getLayout() {
        binding = ActivityCommentBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    public void initView() {
        initToolbar("我的订单");
        Intent intent = getIntent();
        if(intent != null){
            ServerData serverInfo = intent.getParcelableExtra("serverInfo");
            serveOrderId = intent.getIntExtra("serveOrderId",-1);
            // Returning here skips everything below, so without service info the rating bar, tag
            // grid, text counter and submit button are never set up and no tags are requested.
            if(serverInfo == null){
                ToastUtils.showToast(this,"获取服务人员信息失败");
                return;
            }
            binding.serviceName.setText("姓名："+serverInfo.getName());
            binding.serviceNum.setText("服务编号："+serverInfo.getServerCode());
            Glide.with(this).load(serverInfo.getProfile()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(binding.serviceIcon);
        }

        binding.ratingBar.setClickable(true);
        //评论星级
        binding.ratingBar.setStar(0);
        //按整颗星评分
        binding.ratingBar.setStepSize(RatingBar.StepSize.Full);

        binding.ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float rating) {
                // The cast drops any fraction; with full-star steps the rating is already whole,
                // e.g. 4.0 becomes 4.
                evaluateScore = (int) rating;
            }
        });

        // Three tag cells per row.
        binding.serviceInfoDate.setLayoutManager(new GridLayoutManager(this,3));
        serviceInfoAdapter = new CommentInfoAdapter(R.layout.service_list_item);
        binding.serviceInfoDate.setAdapter(serviceInfoAdapter);
        // The header is inflated without a parent and handed to the adapter, which shows it above
        // the tag items; its divider line is hidden.
        View headView = LayoutInflater.from(this).inflate(R.layout.service_head_view,null);
        TextView title = headView.findViewById(R.id.head_text);
        title.setText("服务信息");
        View line = headView.findViewById(R.id.line);
        line.setVisibility(View.GONE);
        serviceInfoAdapter.addHeaderView(headView);

        binding.commitComment.setOnClickListener(this);

        binding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the raw character count, spaces included, even though the submitted text
                // is trimmed.
                binding.editCount.setText(String.valueOf(editable.toString().length()));
            }
        });

        // Runs last, so the adapter already exists when the reply arrives and replaces its data.
        getEvaluateTagList();
    }

    /**
     * 获取评价标签列表
     */
    private void getEvaluateTagList() {
        showNormalProgressDialog("");
        // Bound to ON_DESTROY, so a reply that arrives after the activity is destroyed is dropped
        // and the callbacks never touch its views.
        RetrofitClient.getInstance(this).getApi(OrderApi.class).getEvaluateTagList()
                .compose(RxScheduler.Flo_io_main())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    dismissNormalProgressDialog();
                    // Only code 200 fills the grid; any other code shows the server message and
                    // leaves the grid empty, so no tag can be chosen.
                    if(bean.getCode() == 200){
                        List<CommentInfo> serviceInfos = new ArrayList<>();
                        // Each returned tag becomes an unchecked item, so loading the list again
                        // discards any earlier selection.
                        for (int i = 0; i < bean.getData().size(); i++) {
                            CommentInfo serviceInfo = new CommentInfo();
                            serviceInfo.setInfo(bean.getData().get(i));
                            serviceInfo.setCheck(false);
                            serviceInfos.add(serviceInfo);
                        }
                        serviceInfoAdapter.setNewData(serviceInfos);
                    }else{
                        ToastUtils.showToast(this,bean.getMessage());
                    }
                }, (Throwable e) -> {
                    // The dialog is closed on both paths so a failed request does not leave the
                    // screen blocked.
                    dismissNormalProgressDialog();
                    App.showError(e);
                });
    }

    @Override
    public void netConnected() {

    }

    @Override
    public void netDisconnected() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.commit_comment:
                Map<String,Object> map = new HashMap<>();
                List<String> evaluateTagList  = new ArrayList<>();
                // The checked flags set by the adapter's click handler are the only record of the
                // selection; the header view is not part of getData().
                for (CommentInfo info: serviceInfoAdapter.getData()) {
                    if(info.isCheck()){
                        evaluateTagList.add(info.getInfo());
                    }
                }
                // At least one tag is required, while the score may still be 0 and the text may be
                // empty.
                if(evaluateTagList.isEmpty()){
                    ToastUtils.showToast(view.getContext(),"请选择服务信息");
                    return;
                }
                map.put("orderId",serveOrderId);
                map.put("evaluateTagList",evaluateTagList);
                map.put("evaluateScore",evaluateScore);
                // The text is trimmed before sending, so an entry of only spaces goes out as an
                // empty string.
                map.put("content",binding.edit.getText().toString().trim());
                showNormalProgressDialog("");
                // Uses the same lifecycle binding as the tag request, and both callbacks dismiss
                // the dialog shown just above before doing anything else.
                RetrofitClient.getInstance(view.getContext()).getApi(OrderApi.class).orderEvaluate(map).compose(RxScheduler.Flo_io_main())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(bean -> {
                            dismissNormalProgressDialog();
                            // On success this screen finishes, so Back from the success screen
                            // does not return here.
                            if(bean.getCode() == 200){
                                startActivity(new Intent(view.getContext(),CommentSuccessActivity.class));
                                finish();
                            }else{
                                ToastUtils.showToast(this,bean.getMessage());
                            }
                        }, (Throwable e) -> {
                            dismissNormalProgressDialog();
                            App.showError(e);
                        });
                break;
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Renders each tag as a text cell whose background and text colour follow its checked flag,
     * and flips that flag on tap.
     */
    public static class CommentInfoAdapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> {

        public CommentInfoAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, CommentInfo serviceInfo) {
            holder.setText(R.id.service_item,serviceInfo.getInfo());
            TextView textView = holder.getView(R.id.service_item);
            if(serviceInfo.isCheck()){
                textView.setBackgroundResource(R.drawable.selector_normal_button);
                textView.setTextColor((textView.getContext().getResources().getColor(android.R.color.white)));
            }else{
                textView.setBackgroundResource(R.drawable.gray_storken_radius_shape);
                textView.setTextColor((textView.getContext().getResources().getColor(android.R.color.darker_gray)));
            }
            // The listener is set on every bind and captures the item being bound, so a recycled
            // view always toggles the item it currently shows.
            holder.itemView.setOnClickListener(v -> {
                serviceInfo.setCheck(!serviceInfo.isCheck());
                // Redraws only this cell; the layout position counts the header row, matching how
                // RecyclerView numbers its rows.
                notifyItemChanged(holder.getLayoutPosition());
            });
        }
    }
}
