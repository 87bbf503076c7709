/*
 * Shows the order screen as five swipeable tabs, each page an OrderListFragment built with one
 * order-type constant, under a tab strip that draws a title and an icon for each page. The VIEW_*
 * positions link the adapter's four lookups, so one index picks a page's list, title, plain icon
 * and selected icon. Other code can switch tabs by sending a local "customer_setTab" broadcast
 * with the tab index. The receiver is registered in onCreate and removed in onDestroy, so it lasts
 * for the fragment's whole life rather than its view's.
 */
package com.lorsavel.shdz.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorsavel.common.widget.apst.AdvancedPagerSlidingTabStrip;
import com.lorsavel.shdz.R;
import com.lorsavel.shdz.app.Constant;
import com.lorsavel.shdz.base.BaseFragment;
import com.lorsavel.shdz.databinding.FragmentOrderBinding;

public class OrderFragment extends BaseFragment {

    /**
     * Number of tabs. getCount returns it, and every lookup in the adapter accepts only positions
     * 0 to VIEW_SIZE - 1, so adding a tab means raising this and adding a branch to all four
     * lookups.
     */
    private static final int VIEW_SIZE = 5;

    /**
     * Page positions in display order. getItem, getPageTitle, getPageIcon and getPageSelectIcon
     * all branch on these values, so changing one moves that tab's list, title and both icons
     * together.
     */
    private static final int VIEW_ALL = 0;
    private static final int VIEW_WAIT_PAY = 1;
    private static final int VIEW_RECEIVED = 2;
    private static final int VIEW_SERVICING = 3;
    private static final int VIEW_WAIT_COMMENT = 4;

    /**
     * Set in getLayout. initView and the receiver reach the pager and the tab strip through it.
     */
    FragmentOrderBinding binding;

    private Receiver receiver;

    /**
     * Moves the pager to the tab index sent in the "currentTab" extra. A missing extra gives 0,
     * which is the all-orders tab.
     */
    class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getAction().equals("customer_setTab")) {
                    int tab = intent.getIntExtra("currentTab", 0);
                    // ViewPager clamps an index outside the page range to the first or last page.
                    binding.viewPager.setCurrentItem(tab);
                }
            }
        }
    }

    public static OrderFragment newInstance(String param1, String param2) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("customer_setTab");
        // Registered in onCreate rather than initView, so the same instance must be unregistered
        // in onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void initView(View rootView) {
        // The pages are nested fragments, so the child fragment manager holds them and they follow
        // this fragment's lifecycle.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        // The strip is bound after the adapter is set because it reads the page count, titles and
        // icons from the pager's adapter.
        binding.tabLayout.setViewPager(binding.viewPager);
        binding.tabLayout.setOnTabClickListener(new AdvancedPagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onClick(int position) {
            }
        });

    }

    @Override
    protected View getLayout() {
        binding = FragmentOrderBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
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
        // Undoes the registration from onCreate. Without it, the broadcast manager would keep this
        // receiver, and through it this fragment and its binding, after destruction.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    /**
     * Builds the five pages and, through IconTabProvider, gives the strip a title and two icons
     * per tab: getPageIcon for an unselected tab and getPageSelectIcon for the selected one.
     */
    public static class FragmentViewPagerAdapter extends FragmentStatePagerAdapter
            implements AdvancedPagerSlidingTabStrip.IconTabProvider {


        FragmentViewPagerAdapter(FragmentManager fm) {
            // With this behaviour only the current page reaches RESUMED.
            // OrderListFragment.onResume and its auto-refresh therefore run when a tab becomes
            // current, not for every page the adapter keeps alive.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 passes USER_ALL (-101), which OrderListFragment reads as "all orders";
            // the others pass a status code. Position 2 passes USER_RECEIVED (3), not
            // USER_WAIT_RECEIVE (2), so status 2 orders show only under the all-orders tab.
            if (position >= 0 && position < VIEW_SIZE) {
                if (position == VIEW_ALL) {
                    return OrderListFragment.newInstance(Constant.USER_ALL);
                } else if (position == VIEW_WAIT_PAY) {
                    return OrderListFragment.newInstance(Constant.USER_WAIT_PAY);
                } else if (position == VIEW_RECEIVED) {
                    return OrderListFragment.newInstance(Constant.USER_RECEIVED);
                } else if (position == VIEW_SERVICING) {
                    return OrderListFragment.newInstance(Constant.USER_SERVICING);
                } else if (position == VIEW_WAIT_COMMENT) {
                    return OrderListFragment.newInstance(Constant.USER_WAIT_EVALUATION);
                }
            }
            // An out-of-range position gives null. getCount keeps the pager from asking for one.
            return null;
        }

        @Override
        public int getCount() {
            return VIEW_SIZE;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same VIEW_* order as getItem.
            if (position >= 0 && position < VIEW_SIZE) {
                if (position == VIEW_ALL) {
                    return "全部";
                } else if (position == VIEW_WAIT_PAY) {
                    return "待支付";
                } else if (position == VIEW_RECEIVED) {
                    return "已接单";
                } else if (position == VIEW_SERVICING) {
                    return "服务中";
                } else if (position == VIEW_WAIT_COMMENT) {
                    return "待评价";
                }
            }
            return null;
        }

        @Nullable
        @Override
        public Rect getPageIconBounds(int position) {
            return null;
        }

        @Nullable
        @Override
        public Integer getPageIcon(int position) {
            if (position >= 0 && position < VIEW_SIZE) {
                if (position == VIEW_ALL) {
                    return R.drawable.all;
                } else if (position == VIEW_WAIT_PAY) {
                    return R.drawable.wait_for_payment;
                } else if (position == VIEW_RECEIVED) {
                    return R.drawable.order_received;
                } else if (position == VIEW_SERVICING) {
                    return R.drawable.serving;
                } else if (position == VIEW_WAIT_COMMENT) {
                    return R.drawable.wait_comment;
                }
            }
            // Returns drawable resource ids. An out-of-range position gives 0 here, not null, and
            // getPageSelectIcon does the same.
            return 0;
        }

        @Nullable
        @Override
        public Integer getPageSelectIcon(int position) {
            if (position >= 0 && position < VIEW_SIZE) {
                if (position == VIEW_ALL) {
                    return R.drawable.all_checked;
                } else if (position == VIEW_WAIT_PAY) {
                    return R.drawable.wait_for_payment_checked;
                } else if (position == VIEW_RECEIVED) {
                    return R.drawable.order_received_checked;
                } else if (position == VIEW_SERVICING) {
                    return R.drawable.serving_checked;
                } else if (position == VIEW_WAIT_COMMENT) {
                    return R.drawable.wait_comment_checked;
                }
            }
            return 0;
        }
    }

}
