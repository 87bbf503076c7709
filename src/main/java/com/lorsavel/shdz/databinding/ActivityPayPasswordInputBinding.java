/*
 * Binds the pay password input layout. inflate or bind looks up the view with ID edit under a
 * LinearLayout root and wraps both in a binding whose fields are fixed from then on.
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
import com.lorsavel.shdz.utils.CEditText;

public final class ActivityPayPasswordInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CEditText edit;

  private ActivityPayPasswordInputBinding(@NonNull LinearLayout rootView,
      @NonNull CEditText edit) {
    this.rootView = rootView;
    this.edit = edit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root manually when attachToParent is true, so a null
    // parent is allowed only with false.
    View root = inflater.inflate(R.layout.activity_pay_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayPasswordInputBinding bind(@NonNull View rootView) {
    // name holds the field name of the current lookup and is reported if that view is missing.
    int id;
    String name;
    missingId: {
      id = R.id.edit;
      name = "edit";
      // The lookup result must be a CEditText. A view with this ID but a different class throws
      // ClassCastException here instead of the missing-view error.
      CEditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      return new ActivityPayPasswordInputBinding((LinearLayout) rootView, edit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
