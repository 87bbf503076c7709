/*
 * Binds the activity_set_pay_password layout, exposing a phone field, a verification field, a
 * get-code text, an image and a next text as final fields. Callers either use one of the two
 * inflate methods or pass an already inflated root to bind; both routes end in bind's single pass
 * over the ids. ActivityVerificationLoginBinding also looks up edit_text_phone,
 * edit_text_verification and get_code, but each bind searches only the tree rooted at the view it
 * receives.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ActivitySetPayPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final EditText editTextVerification;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final ImageView imageType;

  @NonNull
  public final TextView next;

  private ActivitySetPayPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextPhone, @NonNull EditText editTextVerification,
      @NonNull TextView getCode, @NonNull ImageView imageType, @NonNull TextView next) {
    this.rootView = rootView;
    this.editTextPhone = editTextPhone;
    this.editTextVerification = editTextVerification;
    this.getCode = getCode;
    this.imageType = imageType;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a root that will be added to a hierarchy later, with no parent
    // layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPayPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_pay_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPayPasswordBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and stop at the first null. The exception names the binding
    // field, not the resource id, so a missing get_code is reported as getCode.
    missingId: {
      EditText editTextPhone = rootView.findViewById(R.id.edit_text_phone);
      if (editTextPhone == null) {
        missingId = "editTextPhone";
        break missingId;
      }
      EditText editTextVerification = rootView.findViewById(R.id.edit_text_verification);
      if (editTextVerification == null) {
        missingId = "editTextVerification";
        break missingId;
      }
      TextView getCode = rootView.findViewById(R.id.get_code);
      if (getCode == null) {
        missingId = "getCode";
        break missingId;
      }
      // The assignment fails with ClassCastException if image_type is declared as a non-ImageView.
      ImageView imageType = rootView.findViewById(R.id.image_type);
      if (imageType == null) {
        missingId = "imageType";
        break missingId;
      }
      TextView next = rootView.findViewById(R.id.next);
      if (next == null) {
        missingId = "next";
        break missingId;
      }
      // Reached only when all five views were found; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ActivitySetPayPasswordBinding((LinearLayout) rootView, editTextPhone,
          editTextVerification, getCode, imageType, next);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
