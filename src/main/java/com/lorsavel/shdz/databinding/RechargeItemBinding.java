/*
 * Binds the recharge_item layout's LinearLayout root together with its integral and price
 * TextViews and a nested LinearLayout named layout. inflate builds the tree and delegates to bind.
 * bind requires all three children, then hands them and the cast root to the private constructor.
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

public final class RechargeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView integral;

  /**
   * A LinearLayout found by the layout id inside the root. It is a different object from rootView
   * unless the root itself carries that id, since findViewById also checks the view it is called
   * on.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView price;

  private RechargeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView integral,
      @NonNull LinearLayout layout, @NonNull TextView price) {
    this.rootView = rootView;
    this.integral = integral;
    this.layout = layout;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recharge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run integral, layout, price. The first one returning null ends the block and throws
   * with that field's name. rootView must be a LinearLayout, or the cast on return fails.
   */
  @NonNull
  public static RechargeItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Leaves the block with the name of the first view that is missing.
    missingId: {
      id = R.id.integral;
      missingId = "integral";
      TextView integral = rootView.findViewById(id);
      if (integral == null) {
        break missingId;
      }

      id = R.id.layout;
      missingId = "layout";
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.price;
      missingId = "price";
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      return new RechargeItemBinding((LinearLayout) rootView, integral, layout, price);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
