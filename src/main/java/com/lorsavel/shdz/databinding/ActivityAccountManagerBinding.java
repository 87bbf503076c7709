/*
 * View binding for the activity_account_manager layout. It exposes three TextViews (overage,
 * recharge, withdraw) under a LinearLayout root. Inflation produces the tree, and bind resolves
 * each TextView by id in that order. It fails fast with the name of the first one that is absent,
 * and otherwise returns a binding whose fields hold all three.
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

public final class ActivityAccountManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView overage;

  @NonNull
  public final TextView recharge;

  @NonNull
  public final TextView withdraw;

  /**
   * Private, so a binding exists only after bind has confirmed all three views are present.
   */
  private ActivityAccountManagerBinding(@NonNull LinearLayout rootView, @NonNull TextView overage,
      @NonNull TextView recharge, @NonNull TextView withdraw) {
    this.rootView = rootView;
    this.overage = overage;
    this.recharge = recharge;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_account_manager, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, so callers asking to attach must
      // supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManagerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is named in the exception.
    int id;
    String missingId;
    // Labeled block: any null lookup breaks to the throw below, and falling through all three
    // checks reaches the return. For example, a layout lacking only R.id.withdraw passes overage
    // and recharge and then reports "withdraw".
    missingId: {
      id = R.id.overage;
      missingId = "overage";
      TextView overage = rootView.findViewById(id);
      if (overage == null) {
        break missingId;
      }

      id = R.id.recharge;
      missingId = "recharge";
      TextView recharge = rootView.findViewById(id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.withdraw;
      missingId = "withdraw";
      TextView withdraw = rootView.findViewById(id);
      if (withdraw == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ActivityAccountManagerBinding((LinearLayout) rootView, overage, recharge,
          withdraw);
    }
    // The message names the field, here identical to the resource id for all three views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
