/*
 * Inflates or binds the activity_choose_identity layout and keeps typed references to its
 * LinearLayout root and to the RelativeLayouts with IDs user and worker. Both inflate overloads
 * end in bind. The private constructor is called only from bind, so a binding exists only when
 * both views were found, and every public field is then non-null.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

/**
 * 用户/员工身份选择
 */

public final class ActivityChooseIdentityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout user;

  @NonNull
  public final RelativeLayout worker;

  private ActivityChooseIdentityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout user, @NonNull RelativeLayout worker) {
    this.rootView = rootView;
    this.user = user;
    this.worker = worker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attachToParent false, so the parent only supplies layout
    // params and the attach happens separately below; passing attachToParent true with a null
    // parent makes parent.addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_choose_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseIdentityBinding bind(@NonNull View rootView) {
    // The name of the first missing view ends up in the exception message.
    String missingId;
    missingId: {
      missingId = "user";
      RelativeLayout user = rootView.findViewById(R.id.user);
      if (user == null) {
        break missingId;
      }

      missingId = "worker";
      RelativeLayout worker = rootView.findViewById(R.id.worker);
      if (worker == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view handed to bind is not a LinearLayout, for
      // example a view taken from another layout that happens to contain both IDs.
      return new ActivityChooseIdentityBinding((LinearLayout) rootView, user, worker);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
