/*
 * Binds the pay success layout's root and its three text views. Callers reach bind either directly
 * or through inflate, and bind requires back_home, look_order and price under the root, throwing
 * with the name of the first one absent. It looks up the same three IDs as the receiver success
 * binding. Nothing here checks which layout resource the root came from, only the IDs and the
 * LinearLayout root type.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ActivityPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backHome;

  @NonNull
  public final TextView lookOrder;

  @NonNull
  public final TextView price;

  private ActivityPaySuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView backHome,
      @NonNull TextView lookOrder, @NonNull TextView price) {
    this.rootView = rootView;
    this.backHome = backHome;
    this.lookOrder = lookOrder;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    // name holds the field name of the current lookup and is reported if that view is missing.
    int id;
    String name;
    // Checked in the order backHome, lookOrder, price. For example, with only price missing, the
    // message is "Missing required view with ID: price".
    missingId: {
      id = R.id.back_home;
      name = "backHome";
      TextView backHome = rootView.findViewById(id);
      if (backHome == null) {
        break missingId;
      }

      id = R.id.look_order;
      name = "lookOrder";
      TextView lookOrder = rootView.findViewById(id);
      if (lookOrder == null) {
        break missingId;
      }

      id = R.id.price;
      name = "price";
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after the lookups, so a root of another type that still has
      // all three IDs fails here with ClassCastException.
      return new ActivityPaySuccessBinding((LinearLayout) rootView, backHome, lookOrder, price);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
