/*
 * Hosts three bottom tabs (release, orders and mine) that share one frame container. Every tab
 * click and every launch or relaunch intent goes through setTabSelection. That method first greys
 * all three icons and labels, then hides any fragments it holds, then puts a fragment for the
 * chosen tab into the frame, all in one transaction. A true "lookOrder" extra opens the orders
 * tab, both in initView and in onNewIntent. The mine tab needs a login, and without one a click
 * opens LoginAndRegisterActivity instead.
 */
package com.lorsavel.shdz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lorsavel.common.util.SharedPreferencesUtil;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.Constant;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.base.BaseView;
import com.lorsavel.shdz.databinding.ActivityMainBinding;
import com.lorsavel.shdz.ui.fragment.MineFragment;
import com.lorsavel.shdz.ui.fragment.OrderFragment;
import com.lorsavel.shdz.ui.fragment.ReleaseFragment;
import com.lorsavel.shdz.utils.UserDataUtils;

public class MainActivity extends BaseActivity implements BaseView, View.OnClickListener {

  /**
   * Set in initView; setTabSelection uses it, so no tab can be selected before initView has run.
   */
  private FragmentManager fragmentManager;
  /**
   * Each fragment field holds the latest instance made for its tab, or null until that tab is
   * first shown; hideFragments uses these fields to hide what was created.
   */
  private ReleaseFragment releaseFragment;
  private OrderFragment orderFragment;
  private MineFragment mineFragment;
  private boolean setTab;
  private boolean isUser;
  private ActivityMainBinding binding;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Dark status-bar text over white bars, with the content fitted below the system bars.
    ImmersionBar.with(this)
        .statusBarDarkFont(true)
        .fitsSystemWindows(true, R.color.white)
        .navigationBarColor(R.color.white)
        .init();

    // Constant.USER (0) marks a user account. A missing value reads as -1 and counts as not a user.
    isUser = SharedPreferencesUtil.getInt(this, "user_role", -1) == Constant.USER;
  }

  @Override public View getLayout() {
    binding = ActivityMainBinding.inflate(LayoutInflater.from(this));
    return binding.getRoot();
  }

  /**
   * setIntent comes first so that getNewIntent reads the new extras through getIntent() rather
   * than the extras the activity started with.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    getNewIntent();
  }

  private void getNewIntent() {
    //获取intent中的值
    final boolean lookOrder = getIntent().getBooleanExtra("lookOrder", false);
    // Only a true lookOrder switches tabs; otherwise the tab already shown stays selected.
    if (lookOrder) {
      setTabSelection(1);
    }
  }


  @Override public void initView() {
    fragmentManager = getSupportFragmentManager();
    binding.homeLayout.setOnClickListener(this);
    binding.orderLayout.setOnClickListener(this);
    binding.mineLayout.setOnClickListener(this);
    //获取intent中的值
    if (getIntent() != null) {
      final boolean lookOrder = getIntent().getBooleanExtra("lookOrder", false);
      if (lookOrder) {
        setTabSelection(1);
      } else {
        setTabSelection(0);
      }
    } else {
      setTabSelection(0);
    }
  }


  /**
   * Index 0, 1 and 2 select release, orders and mine; any other value only clears the highlight,
   * hides the fragments and commits. On a tab's first visit its fragment is added to the frame. On
   * later visits a new instance replaces whatever is in the frame, so earlier state is not kept.
   * Example: tapping orders twice builds two OrderFragment objects, and the second replaces the
   * first.
   */
  private void setTabSelection(int index) {
    clearSelection();
    // The hides and the add or replace are batched into this one transaction and applied together.
    final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    hideFragments(fragmentTransaction);
    switch (index) {
      case 0:
        binding.homeImage.setImageResource(R.drawable.release_check);
        binding.home.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        if (releaseFragment == null) {
          releaseFragment = new ReleaseFragment();
          fragmentTransaction.add(R.id.frame, releaseFragment);
        } else {
          releaseFragment = new ReleaseFragment();
          fragmentTransaction.replace(R.id.frame, releaseFragment);
        }
        break;
      case 1:
        binding.orderImage.setImageResource(R.drawable.order_check);
        binding.order.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        if (orderFragment == null) {
          orderFragment = new OrderFragment();
          fragmentTransaction.add(R.id.frame, orderFragment);
        } else {
          orderFragment = new OrderFragment();
          fragmentTransaction.replace(R.id.frame, orderFragment);
        }
        break;
      case 2:
        binding.mineImage.setImageResource(R.drawable.mine_check);
        binding.mine.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        if (mineFragment == null) {
          mineFragment = new MineFragment();
          fragmentTransaction.add(R.id.frame, mineFragment);
        } else {
          mineFragment = new MineFragment();
          fragmentTransaction.replace(R.id.frame, mineFragment);
        }
        break;
      default:
        break;
    }
    // commit() schedules the transaction; it is applied afterwards, not during this call.
    fragmentTransaction.commit();
  }

  /**
   * Resets all three tabs to the unchecked icon and the gray label, so that only the tab
   * highlighted next stands out.
   */
  private void clearSelection() {
    binding.homeImage.setImageResource(R.drawable.release_uncheck);
    binding.home.setTextColor(ContextCompat.getColor(this, R.color.actionsheet_gray));
    binding.orderImage.setImageResource(R.drawable.order_uncheck);
    binding.order.setTextColor(ContextCompat.getColor(this, R.color.actionsheet_gray));
    binding.mineImage.setImageResource(R.drawable.mine_uncheck);
    binding.mine.setTextColor(ContextCompat.getColor(this, R.color.actionsheet_gray));
  }

  /**
   * Skips null fields, so tabs that have never been shown are not touched.
   */
  private void hideFragments(FragmentTransaction fragmentTransaction) {
    if (releaseFragment != null) {
      fragmentTransaction.hide(releaseFragment);
    }
    if (orderFragment != null) {
      fragmentTransaction.hide(orderFragment);
    }
    if (mineFragment != null) {
      fragmentTransaction.hide(mineFragment);
    }
  }

  @Override public void netDisconnected() {
    LogUtils.d("netDisconnected");
  }

  @Override public void netConnected() {
    LogUtils.d("netConnected");
  }

  @Override public void onError(Throwable cause) {

  }

  /**
   * Login is checked only for the mine tab; release and orders open for anyone.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.home_layout:
        setTabSelection(0);
        break;
      case R.id.order_layout:
        setTabSelection(1);
        break;
      case R.id.mine_layout:
        if (UserDataUtils.isLogin(this)) {
          setTabSelection(2);
        } else {
          // The current tab stays selected while the login screen is opened.
          startActivity(new Intent(MainActivity.this, LoginAndRegisterActivity.class));
        }
        break;
      default:
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }
}
