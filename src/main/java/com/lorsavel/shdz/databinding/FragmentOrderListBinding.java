/*
 * Binds the fragment_order_list layout, a LinearLayout root with a RecyclerView and a
 * SmartRefreshLayout, to typed fields. inflate builds the view tree and hands it to bind. bind can
 * also be called on a view tree inflated elsewhere, and it either returns a binding with both
 * fields set or throws.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorsavel.shdz.R;

public final class FragmentOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView orderList, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.orderList = orderList;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up order_list before smart_refresh; when both are absent the message names orderList,
   * the first one checked.
   */
  @NonNull
  public static FragmentOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first so a missing view can be reported by name.
    String missing;
    missingId: {
      missing = "orderList";
      RecyclerView orderList = rootView.findViewById(R.id.order_list);
      if (orderList == null) {
        break missingId;
      }

      missing = "smartRefresh";
      SmartRefreshLayout smartRefresh = rootView.findViewById(R.id.smart_refresh);
      if (smartRefresh == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException otherwise, but only
      // once both children are found.
      return new FragmentOrderListBinding((LinearLayout) rootView, orderList, smartRefresh);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}
