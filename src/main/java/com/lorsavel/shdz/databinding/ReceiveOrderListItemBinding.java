/*
 * Gives typed access to the five TextViews of one receive_order_list_item row under a
 * RelativeLayout root. inflate creates the row, optionally adds it to a parent, and calls bind.
 * bind confirms each child by id, in declaration order, before the private constructor stores
 * them. The result does not change after construction, and getRoot returns the row's root.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ReceiveOrderListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allPrice;

  @NonNull
  public final TextView date;

  /**
   * Bound from the distance id. In this row it takes the slot where the order row binding has
   * department; the other four fields share ids with that binding.
   */
  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView hospitalName;

  @NonNull
  public final TextView status;

  private ReceiveOrderListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allPrice, @NonNull TextView date, @NonNull TextView distance,
      @NonNull TextView hospitalName, @NonNull TextView status) {
    this.rootView = rootView;
    this.allPrice = allPrice;
    this.date = date;
    this.distance = distance;
    this.hospitalName = hospitalName;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiveOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiveOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is the row root; when attachToParent is
    // true, the root is then appended as the parent's last child.
    View root = inflater.inflate(R.layout.receive_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks allPrice, date, distance, hospitalName and status in that order. The first null causes
   * the throw; for example, an absent hospital_name is reported as hospitalName. A root that is
   * not a RelativeLayout fails at the cast.
   */
  @NonNull
  public static ReceiveOrderListItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Leaves the block with the name of the first view that is missing.
    missingId: {
      id = R.id.all_price;
      missingId = "allPrice";
      TextView allPrice = rootView.findViewById(id);
      if (allPrice == null) {
        break missingId;
      }

      id = R.id.date;
      missingId = "date";
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.distance;
      missingId = "distance";
      TextView distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.hospital_name;
      missingId = "hospitalName";
      TextView hospitalName = rootView.findViewById(id);
      if (hospitalName == null) {
        break missingId;
      }

      id = R.id.status;
      missingId = "status";
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      return new ReceiveOrderListItemBinding((RelativeLayout) rootView, allPrice, date, distance,
          hospitalName, status);
    }
    // Concatenation is safe here because missingId is assigned before every lookup, so it is never
    // null when this line runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
