/*
 * Binds the recharge layout: a LinearLayout root with the views aliCheck, aliPayLayout,
 * description, recharge, rechargeList, wxCheck and wxPayLayout. bind looks up all seven IDs in
 * field order and builds the binding only if none is missing. inflate creates the tree and passes
 * it straight to bind.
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

import com.lorsavel.shdz.R;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aliCheck;

  @NonNull
  public final LinearLayout aliPayLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView recharge;

  /**
   * No adapter is set here, so the caller must attach one for rechargeList to show items.
   */
  @NonNull
  public final RecyclerView rechargeList;

  @NonNull
  public final ImageView wxCheck;

  @NonNull
  public final LinearLayout wxPayLayout;

  private ActivityRechargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView aliCheck,
      @NonNull LinearLayout aliPayLayout, @NonNull TextView description,
      @NonNull TextView recharge, @NonNull RecyclerView rechargeList, @NonNull ImageView wxCheck,
      @NonNull LinearLayout wxPayLayout) {
    this.rootView = rootView;
    this.aliCheck = aliCheck;
    this.aliPayLayout = aliPayLayout;
    this.description = description;
    this.recharge = recharge;
    this.rechargeList = rechargeList;
    this.wxCheck = wxCheck;
    this.wxPayLayout = wxPayLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent to the inflater only so layout params can be generated. Attaching is done by
    // addView below so that the returned root is the inflated view.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // name holds the field name of the current lookup and is reported if that view is missing.
    int id;
    String name;
    missingId: {
      // IDs are checked in this order and the block stops at the first miss. For example, if
      // ali_pay_layout and wx_check were both missing, only "aliPayLayout" would be reported.
      id = R.id.ali_check;
      name = "aliCheck";
      ImageView aliCheck = rootView.findViewById(id);
      if (aliCheck == null) {
        break missingId;
      }

      id = R.id.ali_pay_layout;
      name = "aliPayLayout";
      LinearLayout aliPayLayout = rootView.findViewById(id);
      if (aliPayLayout == null) {
        break missingId;
      }

      id = R.id.description;
      name = "description";
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // Found by the ID recharge and typed TextView. A view of a different class under this ID
      // throws ClassCastException instead of the missing-view error.
      id = R.id.recharge;
      name = "recharge";
      TextView recharge = rootView.findViewById(id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.recharge_list;
      name = "rechargeList";
      RecyclerView rechargeList = rootView.findViewById(id);
      if (rechargeList == null) {
        break missingId;
      }

      id = R.id.wx_check;
      name = "wxCheck";
      ImageView wxCheck = rootView.findViewById(id);
      if (wxCheck == null) {
        break missingId;
      }

      id = R.id.wx_pay_layout;
      name = "wxPayLayout";
      LinearLayout wxPayLayout = rootView.findViewById(id);
      if (wxPayLayout == null) {
        break missingId;
      }

      // The argument order follows the constructor. aliCheck and wxCheck are both ImageView, and
      // description and recharge are both TextView, so a swapped pair would still compile.
      return new ActivityRechargeBinding((LinearLayout) rootView, aliCheck, aliPayLayout,
          description, recharge, rechargeList, wxCheck, wxPayLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
