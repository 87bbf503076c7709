/*
 * Binds the activity_success layout, which needs only two TextViews, tip and tipDescription, under
 * a LinearLayout root. inflate builds the tree, and bind resolves both ids before the private
 * constructor stores them.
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

public final class ActivitySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tipDescription;

  private ActivitySuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView tip,
      @NonNull TextView tipDescription) {
    this.rootView = rootView;
    this.tip = tip;
    this.tipDescription = tipDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view joins the parent through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessBinding bind(@NonNull View rootView) {
    String missingId;
    // tip is checked before tip_description, so when both are missing the exception reports 'tip'
    // only.
    missingId: {
      TextView tip = rootView.findViewById(R.id.tip);
      if (tip == null) {
        missingId = "tip";
        break missingId;
      }
      TextView tipDescription = rootView.findViewById(R.id.tip_description);
      if (tipDescription == null) {
        missingId = "tipDescription";
        break missingId;
      }
      // Casting the root to LinearLayout assumes the layout's top element is one; otherwise
      // ClassCastException is thrown.
      return new ActivitySuccessBinding((LinearLayout) rootView, tip, tipDescription);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
