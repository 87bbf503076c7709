/*
 * Runs the worker's three-tab home screen. getLayout inflates the binding, and initView wires up
 * the tab clicks and opens the first tab. Every tab change goes through setTabSelection, whether
 * it comes from a click, a new intent or the local broadcast. The three fragment fields are shared
 * state: setTabSelection creates them lazily and hideFragments hides them. The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.lorsavel.shdz.ui.activity.worker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gyf.immersionbar.ImmersionBar;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.base.BaseActivity;
import com.lorsavel.shdz.databinding.ActivityMainBinding;
import com.lorsavel.shdz.ui.fragment.MineFragment;
import com.lorsavel.shdz.ui.fragment.OrderFragment;
import com.lorsavel.shdz.ui.fragment.worker.ReceiveOrdersFragment;

/**
 * The worker's home: what MainActivity is for the customer. Three bottom tabs inside R.id.frame:
 * orders waiting to be accepted, the worker's own orders and mine. A true "lookAcceptOrder" extra,
 * or a "setTab" local broadcast after the worker accepts, starts or ends a service, opens the
 * orders tab.
 */
public class WorkerMainActivity extends BaseActivity implements View.OnClickListener {

  /**
   * This is set in initView, and setTabSelection needs it, so no tab can be selected before
   * initView has run.
   */
  private FragmentManager fragmentManager;
  private ReceiveOrdersFragment receiveOrdersFragment;
  private OrderFragment orderFragment;
  private MineFragment mineFragment;
  private ActivityMainBinding binding;
  private Receiver receiver;

  /**
   * Ignores what the intent carries. Any broadcast that matches the "setTab" filter switches to
   * tab 1, the worker's own orders.
   */
  class Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      setTabSelection(1);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ImmersionBar.with(this)
        .statusBarDarkFont(true)
        .fitsSystemWindows(true, R.color.white)
        .navigationBarColor(R.color.white)
        .init();
    receiver = new Receiver();
    // Registered with the in-process LocalBroadcastManager, so only broadcasts sent inside this
    // app reach it.
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("setTab"));
  }

  @Override public View getLayout() {
    // Kept in a field because initView, clearSelection and setTabSelection all reach the views
    // through it.
    binding = ActivityMainBinding.inflate(LayoutInflater.from(this));
    return binding.getRoot();
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent replaces the stored intent so that later getIntent calls see the new extras.
    // initView reads the extra only from the intent the activity started with, so a reused
    // instance checks it here.
    setIntent(intent);
    if (intent.getBooleanExtra("lookAcceptOrder", false)) {
      setTabSelection(1);
    }
  }

  @Override public void initView() {
    fragmentManager = getSupportFragmentManager();
    // Relabels the first tab of the shared main layout for the list of orders waiting to be
    // accepted.
    binding.home.setText("接单");
    binding.homeLayout.setOnClickListener(this);
    binding.orderLayout.setOnClickListener(this);
    binding.mineLayout.setOnClickListener(this);
    // For example, starting with lookAcceptOrder=true opens tab 1 (the worker's orders); without
    // the extra, tab 0 (waiting orders) opens.
    setTabSelection(getIntent().getBooleanExtra("lookAcceptOrder", false) ? 1 : 0);
  }

  /**
   * Same tab handling as MainActivity: reset every tab, hide every fragment, then show the chosen
   * one, a fresh instance on each later visit.
   */
  private void setTabSelection(int index) {
    clearSelection();
    final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    hideFragments(fragmentTransaction);
    // Index 0 is the waiting orders, 1 the worker's orders and 2 mine. Any other index leaves
    // every tab cleared and every fragment hidden, but the transaction is still committed.
    switch (index) {
      case 0:
        binding.homeImage.setImageResource(R.drawable.release_check);
        binding.home.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        // The first visit adds the fragment. Each later visit makes a new instance and replaces
        // the contents of R.id.frame, so the tab is rebuilt rather than restored.
        if (receiveOrdersFragment == null) {
          receiveOrdersFragment = new ReceiveOrdersFragment();
          fragmentTransaction.add(R.id.frame, receiveOrdersFragment);
        } else {
          receiveOrdersFragment = new ReceiveOrdersFragment();
          fragmentTransaction.replace(R.id.frame, receiveOrdersFragment);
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
    // The "setTab" broadcast may arrive while this screen is stopped behind the order detail.
    fragmentTransaction.commitAllowingStateLoss();
  }

  /**
   * Resets all three tabs to their unchecked icon and grey text, so that afterwards only the
   * chosen tab is highlighted.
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
   * The null checks are needed because each fragment exists only after its tab has been visited
   * once.
   */
  private void hideFragments(FragmentTransaction fragmentTransaction) {
    if (receiveOrdersFragment != null) {
      fragmentTransaction.hide(receiveOrdersFragment);
    }
    if (orderFragment != null) {
      fragmentTransaction.hide(orderFragment);
    }
    if (mineFragment != null) {
      fragmentTransaction.hide(mineFragment);
    }
  }

  @Override public void netDisconnected() {

  }

  @Override public void netConnected() {

  }

  @Override public void onError(Throwable cause) {

  }

  @Override public void onClick(View v) {
    // Maps each bottom tab's layout id to its index.
    switch (v.getId()) {
      case R.id.home_layout:
        setTabSelection(0);
        break;
      case R.id.order_layout:
        setTabSelection(1);
        break;
      case R.id.mine_layout:
        setTabSelection(2);
        break;
      default:
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Unregisters the receiver from onCreate; otherwise the shared manager would keep a reference
    // to the destroyed activity.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
  }
}
