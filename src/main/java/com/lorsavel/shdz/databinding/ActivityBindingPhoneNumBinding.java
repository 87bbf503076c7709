/*
 * Binds the phone-number binding screen layout: a LinearLayout root, two TextViews, two EditTexts
 * and an ImageView, each exposed as a final field. The inflate overloads inflate the layout and
 * delegate to bind. bind finds each child by resource ID in a fixed order and builds the binding
 * only when all five are present.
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

public final class ActivityBindingPhoneNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final EditText editTextVerification;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final ImageView imageType;

  private ActivityBindingPhoneNumBinding(@NonNull LinearLayout rootView, @NonNull TextView commit,
      @NonNull EditText editTextPhone, @NonNull EditText editTextVerification,
      @NonNull TextView getCode, @NonNull ImageView imageType) {
    this.rootView = rootView;
    this.commit = commit;
    this.editTextPhone = editTextPhone;
    this.editTextVerification = editTextVerification;
    this.getCode = getCode;
    this.imageType = imageType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindingPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindingPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout parameters. Attaching waits for the
    // explicit addView, so the root is never attached twice.
    View root = inflater.inflate(R.layout.activity_binding_phone_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindingPhoneNumBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // Checked in order: commit, editTextPhone, editTextVerification, getCode, imageType. A null at
    // any step stops the search there.
    missingId: {
      id = R.id.commit;
      TextView commit = rootView.findViewById(id);
      if (commit == null) {
        missingId = "commit";
        break missingId;
      }

      id = R.id.edit_text_phone;
      EditText editTextPhone = rootView.findViewById(id);
      if (editTextPhone == null) {
        missingId = "editTextPhone";
        break missingId;
      }

      id = R.id.edit_text_verification;
      EditText editTextVerification = rootView.findViewById(id);
      if (editTextVerification == null) {
        missingId = "editTextVerification";
        break missingId;
      }

      id = R.id.get_code;
      TextView getCode = rootView.findViewById(id);
      if (getCode == null) {
        missingId = "getCode";
        break missingId;
      }

      id = R.id.image_type;
      ImageView imageType = rootView.findViewById(id);
      if (imageType == null) {
        missingId = "imageType";
        break missingId;
      }

      // This cast requires a LinearLayout root, otherwise it throws ClassCastException. Both
      // TextView arguments come before the ImageView, matching the constructor.
      return new ActivityBindingPhoneNumBinding((LinearLayout) rootView, commit, editTextPhone,
          editTextVerification, getCode, imageType);
    }
    // The message carries the field name rather than the resource name. For example, a missing
    // get-code view reports "getCode", not "get_code".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
