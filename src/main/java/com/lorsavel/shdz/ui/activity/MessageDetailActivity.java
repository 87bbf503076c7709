/*
 * Shows one message passed in under the "new" key. initView reads it back and fills the title, the
 * content and the creation time, formatted without seconds. When no message arrives, the fields
 * keep what the layout defines, under a toolbar titled 消息详情.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.lorsavel.common.util.TimeUtil;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.bean.New;
import com.lorsavel.shdz.databinding.ActivityMessageDetailBinding;

public class MessageDetailActivity extends BaseActivity {
  ActivityMessageDetailBinding binding;
  private New message;


  /**
   * The key "new" must match the key initView reads with getParcelableExtra.
   */
  public static void startActivity(Context context, New message) {
    Intent intent = new Intent(context, MessageDetailActivity.class);
    intent.putExtra("new", message);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public View getLayout() {
    binding = ActivityMessageDetailBinding.inflate(LayoutInflater.from(this));
    return binding.getRoot();
  }

  @Override public void initView() {
    Intent intent = getIntent();
    if (intent != null) {
      message = intent.getParcelableExtra("new");
    }
    initToolbar("消息详情");
    if (message != null){
      binding.messageTitle.setText(message.getTitle());
      binding.content.setText(message.getContent());
      binding.date.setText(TimeUtil.getTime(message.getCreateTime(), TimeUtil.DEFAULT_DATE_FORMAT_WITHOUT_SECOND));
    }
  }

  @Override public void netConnected() {

  }

  @Override public void netDisconnected() {

  }

  @Override public void onError(Throwable e) {

  }
}
