/*
 * Holds the five TextViews of one order_list_item row under a RelativeLayout root, so a list
 * adapter can fill a row without repeated lookups. The inflate overloads create the tree and pass
 * it to bind. bind verifies every child in a fixed order and then calls the private constructor. A
 * missing child stops binding with a NullPointerException carrying that child's field name.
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

public final class OrderListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allPrice;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView department;

  @NonNull
  public final TextView hospitalName;

  @NonNull
  public final TextView status;

  private OrderListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView allPrice,
      @NonNull TextView date, @NonNull TextView department, @NonNull TextView hospitalName,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.allPrice = allPrice;
    this.date = date;
    this.department = department;
    this.hospitalName = hospitalName;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters even when attachToParent is false, the usual case for list
   * rows that their container adds itself. attachToParent true adds the row to parent right away.
   */
  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All five lookups must succeed. The check order is allPrice, date, department, hospitalName,
   * status, so a layout lacking both date and status reports date.
   */
  @NonNull
  public static OrderListItemBinding bind(@NonNull View rootView) {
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

      id = R.id.department;
      missingId = "department";
      TextView department = rootView.findViewById(id);
      if (department == null) {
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

      return new OrderListItemBinding((RelativeLayout) rootView, allPrice, date, department,
          hospitalName, status);
    }
    // Only reached through a break, so missingId always holds the name assigned just before the
    // failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
