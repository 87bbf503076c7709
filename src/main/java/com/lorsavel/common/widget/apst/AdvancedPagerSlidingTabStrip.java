package com.lorsavel.common.widget.apst;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of tabs bound to a ViewPager: one tab per page, titled by the adapter's getPageTitle and,
 * when the adapter is an {@link IconTabProvider}, with an icon above the title (the selected
 * variant on the current page). Tapping a tab shows its page; the strip follows page changes.
 */
public class AdvancedPagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Told which tab was tapped (after its page has been selected).
     */
    public interface OnTabClickListener {
        void onClick(int position);
    }

    /**
     * Implemented by the pager adapter to give the tabs icons. A null or 0 icon means none; a null
     * bounds rectangle means the drawable's own size.
     */
    public interface IconTabProvider {
        Rect getPageIconBounds(int position);

        Integer getPageIcon(int position);

        Integer getPageSelectIcon(int position);
    }

    private static final int TEXT_COLOR = 0xFF666666;
    private static final int SELECTED_TEXT_COLOR = 0xFF2EAE88;

    private final LinearLayout tabsContainer;
    private ViewPager pager;
    private OnTabClickListener onTabClickListener;

    public AdvancedPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs from the pager's adapter (which must already be set) and follows its pages.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have an adapter");
        }
        tabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(13);
            tab.setGravity(Gravity.CENTER);
            int padding = dp(8);
            tab.setPadding(padding, padding, padding, padding);
            tab.setCompoundDrawablePadding(dp(4));
            final int position = i;
            tab.setOnClickListener(v -> {
                pager.setCurrentItem(position);
                if (onTabClickListener != null) {
                    onTabClickListener.onClick(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        updateTabs(pager.getCurrentItem());
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    /** Colours the selected tab, swaps in the matching icons and scrolls the tab into view. */
    private void updateTabs(int selected) {
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean isSelected = i == selected;
            tab.setTextColor(isSelected ? SELECTED_TEXT_COLOR : TEXT_COLOR);
            if (adapter instanceof IconTabProvider) {
                IconTabProvider provider = (IconTabProvider) adapter;
                Integer icon = isSelected ? provider.getPageSelectIcon(i) : provider.getPageIcon(i);
                tab.setCompoundDrawables(null, loadIcon(icon, provider.getPageIconBounds(i)), null, null);
            }
        }
        final TextView tab = (TextView) tabsContainer.getChildAt(selected);
        if (tab != null) {
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
    }

    private Drawable loadIcon(Integer resId, Rect bounds) {
        if (resId == null || resId == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        if (drawable == null) {
            return null;
        }
        if (bounds != null) {
            drawable.setBounds(bounds);
        } else {
            // Shapes without a size of their own get a 24dp square.
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : dp(24);
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : dp(24);
            drawable.setBounds(0, 0, width, height);
        }
        return drawable;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
