/*
 * Gives typed access to the views of the layout_pay_dialog layout so callers reach them without
 * repeated lookups. An instance comes from inflate, which builds the view tree and passes it to
 * bind, or from bind alone on a tree that already exists. bind checks that all eight required
 * children are present before the private constructor stores them, and nothing changes after that.
 * getRoot hands back the top LinearLayout so it can be shown as the dialog's content.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class LayoutPayDialogBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to reach it; its static type matches the cast made in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton alipayCheck;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView overage;

  @NonNull
  public final RadioButton overageCheck;

  @NonNull
  public final LinearLayout overagePayLayout;

  @NonNull
  public final TextView pay;

  @NonNull
  public final TextView price;

  @NonNull
  public final RadioButton wxPay;

  private LayoutPayDialogBinding(@NonNull LinearLayout rootView, @NonNull RadioButton alipayCheck,
      @NonNull TextView close, @NonNull TextView overage, @NonNull RadioButton overageCheck,
      @NonNull LinearLayout overagePayLayout, @NonNull TextView pay, @NonNull TextView price,
      @NonNull RadioButton wxPay) {
    this.rootView = rootView;
    this.alipayCheck = alipayCheck;
    this.close = close;
    this.overage = overage;
    this.overageCheck = overageCheck;
    this.overagePayLayout = overagePayLayout;
    this.pay = pay;
    this.price = price;
    this.wxPay = wxPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of this layout's root, which bind needs. The parent still supplies layout parameters
    // for the root, and the root is added by hand below.
    View root = inflater.inflate(R.layout.layout_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in field order and keeps the name of the current one in missingId. The
   * first lookup that returns null skips the return and reaches the throw. For example, if both
   * close and pay are absent, the message names close, because close is checked first. rootView
   * must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static LayoutPayDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Leaves the block with the name of the first view that is missing.
    missingId: {
      id = R.id.alipay_check;
      missingId = "alipayCheck";
      RadioButton alipayCheck = rootView.findViewById(id);
      if (alipayCheck == null) {
        break missingId;
      }

      id = R.id.close;
      missingId = "close";
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.overage;
      missingId = "overage";
      TextView overage = rootView.findViewById(id);
      if (overage == null) {
        break missingId;
      }

      id = R.id.overage_check;
      missingId = "overageCheck";
      RadioButton overageCheck = rootView.findViewById(id);
      if (overageCheck == null) {
        break missingId;
      }

      id = R.id.overage_pay_layout;
      missingId = "overagePayLayout";
      LinearLayout overagePayLayout = rootView.findViewById(id);
      if (overagePayLayout == null) {
        break missingId;
      }

      id = R.id.pay;
      missingId = "pay";
      TextView pay = rootView.findViewById(id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.price;
      missingId = "price";
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.wx_pay;
      missingId = "wxPay";
      RadioButton wxPay = rootView.findViewById(id);
      if (wxPay == null) {
        break missingId;
      }

      return new LayoutPayDialogBinding((LinearLayout) rootView, alipayCheck, close, overage,
          overageCheck, overagePayLayout, pay, price, wxPay);
    }
    // The message carries the field name, not the resource name, so a missing overage_check is
    // reported as overageCheck.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
