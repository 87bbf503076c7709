/*
 * Binds the change-password menu layout: a LinearLayout root and two nested LinearLayouts, exposed
 * as final fields. Both inflate overloads inflate the layout and hand the root to bind. bind finds
 * the two children by resource ID and returns the binding, or throws if either is absent.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changeLoginPwd;

  @NonNull
  public final LinearLayout changePayPwd;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changeLoginPwd, @NonNull LinearLayout changePayPwd) {
    this.rootView = rootView;
    this.changeLoginPwd = changeLoginPwd;
    this.changePayPwd = changePayPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout parameters are used here. Attaching is left to the addView call
    // that follows.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // changeLoginPwd is checked before changePayPwd, so a tree missing both reports only
    // changeLoginPwd.
    missingId: {
      id = R.id.change_login_pwd;
      LinearLayout changeLoginPwd = rootView.findViewById(id);
      if (changeLoginPwd == null) {
        missingId = "changeLoginPwd";
        break missingId;
      }

      id = R.id.change_pay_pwd;
      LinearLayout changePayPwd = rootView.findViewById(id);
      if (changePayPwd == null) {
        missingId = "changePayPwd";
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise it throws ClassCastException.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, changeLoginPwd,
          changePayPwd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
