/*
 * Gives typed access to the activity_service_billing layout: a RecyclerView list with its title
 * text, a refresh container, a check-all image and check-all layout, an amount text, a bottom
 * layout and a next text. inflate builds the tree and delegates to bind. bind looks up all eight
 * ids in declaration order and constructs the binding only when every one resolves. The private
 * constructor stores the views unchecked, so bind is the only path that backs the NonNull promise
 * on the fields.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorsavel.shdz.R;

public final class ActivityServiceBillingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allInvoiceAmount;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView checkAll;

  @NonNull
  public final LinearLayout checkAllLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final TextView next;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Takes already-resolved views; it is private so that only bind, after its null checks, can
   * create an instance.
   */
  private ActivityServiceBillingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allInvoiceAmount, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView checkAll, @NonNull LinearLayout checkAllLayout,
      @NonNull RecyclerView list, @NonNull TextView listTitle, @NonNull TextView next,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.allInvoiceAmount = allInvoiceAmount;
    this.bottomLayout = bottomLayout;
    this.checkAll = checkAll;
    this.checkAllLayout = checkAllLayout;
    this.list = list;
    this.listTitle = listTitle;
    this.next = next;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to the addView call so that it
    // happens only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_service_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBillingBinding bind(@NonNull View rootView) {
    String missingId;
    // Labeled block: the first lookup that returns null records its field name and breaks out to
    // the throw, so later ids are not checked. For example, a layout without list_title fails with
    // 'Missing required view with ID: listTitle' even if smart_refresh is also absent.
    missingId: {
      TextView allInvoiceAmount = rootView.findViewById(R.id.all_invoice_amount);
      if (allInvoiceAmount == null) {
        missingId = "allInvoiceAmount";
        break missingId;
      }
      LinearLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        missingId = "bottomLayout";
        break missingId;
      }
      ImageView checkAll = rootView.findViewById(R.id.check_all);
      if (checkAll == null) {
        missingId = "checkAll";
        break missingId;
      }
      LinearLayout checkAllLayout = rootView.findViewById(R.id.check_all_layout);
      if (checkAllLayout == null) {
        missingId = "checkAllLayout";
        break missingId;
      }
      RecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        missingId = "list";
        break missingId;
      }
      TextView listTitle = rootView.findViewById(R.id.list_title);
      if (listTitle == null) {
        missingId = "listTitle";
        break missingId;
      }
      TextView next = rootView.findViewById(R.id.next);
      if (next == null) {
        missingId = "next";
        break missingId;
      }
      // The assignment throws ClassCastException if the layout declares a different class under
      // smart_refresh, even though the id is found.
      SmartRefreshLayout smartRefresh = rootView.findViewById(R.id.smart_refresh);
      if (smartRefresh == null) {
        missingId = "smartRefresh";
        break missingId;
      }
      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new ActivityServiceBillingBinding((LinearLayout) rootView, allInvoiceAmount,
          bottomLayout, checkAll, checkAllLayout, list, listTitle, next, smartRefresh);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
