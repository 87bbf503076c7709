/*
 * Gives typed access to the views of the activity_choose_service layout. These are a
 * RelativeLayout root, three RecyclerViews (address_list, extra_service_list, service_list), three
 * TextViews and a RelativeLayout with ID remark_info. Either inflate overload ends in bind, which
 * resolves the seven IDs in a fixed order and builds the binding only when every one is found. The
 * fields are final and set once in the private constructor, so a binding never changes which views
 * it points at.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

/**
 * 选择服务
 */

public final class ActivityChooseServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final TextView allPrice;

  @NonNull
  public final RecyclerView extraServiceList;

  @NonNull
  public final TextView next;

  @NonNull
  public final RelativeLayout remarkInfo;

  @NonNull
  public final TextView serviceDescription;

  @NonNull
  public final RecyclerView serviceList;

  private ActivityChooseServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addressList, @NonNull TextView allPrice,
      @NonNull RecyclerView extraServiceList, @NonNull TextView next,
      @NonNull RelativeLayout remarkInfo, @NonNull TextView serviceDescription,
      @NonNull RecyclerView serviceList) {
    this.rootView = rootView;
    this.addressList = addressList;
    this.allPrice = allPrice;
    this.extraServiceList = extraServiceList;
    this.next = next;
    this.remarkInfo = remarkInfo;
    this.serviceDescription = serviceDescription;
    this.serviceList = serviceList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not generated from any container, and
    // nothing is attached; the caller has to place getRoot() in the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the parent-derived layout params
    // while letting attachToParent decide the attach; with attachToParent true, parent must not be
    // null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_choose_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseServiceBinding bind(@NonNull View rootView) {
    // The name of the first missing view ends up in the exception message.
    String missingId;
    missingId: {
      missingId = "addressList";
      // findViewById searches rootView and all its descendants, so a matching ID anywhere in the
      // inflated tree satisfies the lookup; if two views share an ID, the first one reached by the
      // search is used.
      RecyclerView addressList = rootView.findViewById(R.id.address_list);
      if (addressList == null) {
        break missingId;
      }

      missingId = "allPrice";
      TextView allPrice = rootView.findViewById(R.id.all_price);
      if (allPrice == null) {
        break missingId;
      }

      missingId = "extraServiceList";
      RecyclerView extraServiceList = rootView.findViewById(R.id.extra_service_list);
      if (extraServiceList == null) {
        break missingId;
      }

      missingId = "next";
      TextView next = rootView.findViewById(R.id.next);
      if (next == null) {
        break missingId;
      }

      missingId = "remarkInfo";
      RelativeLayout remarkInfo = rootView.findViewById(R.id.remark_info);
      if (remarkInfo == null) {
        break missingId;
      }

      missingId = "serviceDescription";
      TextView serviceDescription = rootView.findViewById(R.id.service_description);
      if (serviceDescription == null) {
        break missingId;
      }

      missingId = "serviceList";
      RecyclerView serviceList = rootView.findViewById(R.id.service_list);
      if (serviceList == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views; the cast throws a
      // ClassCastException if the supplied root is not a RelativeLayout.
      return new ActivityChooseServiceBinding((RelativeLayout) rootView, addressList, allPrice,
          extraServiceList, next, remarkInfo, serviceDescription, serviceList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
