/*
 * Binds the activity_forget_pwd layout, a LinearLayout root holding three EditTexts
 * (edit_text_new_pwd, edit_text_phone, edit_text_verification), two TextViews get_code and login,
 * and an ImageView image_type. The inflate overloads both end in bind, which looks up the six IDs
 * one by one and throws on the first absent one. Only a complete set of views produces a binding,
 * and its final fields keep those references for the binding's lifetime.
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

/**
 * 忘记密码
 */

public final class ActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextNewPwd;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final EditText editTextVerification;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final ImageView imageType;

  @NonNull
  public final TextView login;

  private ActivityForgetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextNewPwd, @NonNull EditText editTextPhone,
      @NonNull EditText editTextVerification, @NonNull TextView getCode,
      @NonNull ImageView imageType, @NonNull TextView login) {
    this.rootView = rootView;
    this.editTextNewPwd = editTextNewPwd;
    this.editTextPhone = editTextPhone;
    this.editTextVerification = editTextVerification;
    this.getCode = getCode;
    this.imageType = imageType;
    this.login = login;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller is responsible for putting getRoot() into a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the flag is applied afterwards through addView,
    // which throws a NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // The name of the first missing view ends up in the exception message.
    String missingId;
    missingId: {
      // Lookups follow this order: if edit_text_new_pwd is present but edit_text_phone is not, the
      // second check breaks out with missingId "editTextPhone", and the exception message ends
      // with that name.
      missingId = "editTextNewPwd";
      EditText editTextNewPwd = rootView.findViewById(R.id.edit_text_new_pwd);
      if (editTextNewPwd == null) {
        break missingId;
      }

      missingId = "editTextPhone";
      EditText editTextPhone = rootView.findViewById(R.id.edit_text_phone);
      if (editTextPhone == null) {
        break missingId;
      }

      missingId = "editTextVerification";
      EditText editTextVerification = rootView.findViewById(R.id.edit_text_verification);
      if (editTextVerification == null) {
        break missingId;
      }

      missingId = "getCode";
      TextView getCode = rootView.findViewById(R.id.get_code);
      if (getCode == null) {
        break missingId;
      }

      missingId = "imageType";
      ImageView imageType = rootView.findViewById(R.id.image_type);
      if (imageType == null) {
        break missingId;
      }

      missingId = "login";
      TextView login = rootView.findViewById(R.id.login);
      if (login == null) {
        break missingId;
      }

      // All six views were found; the cast throws a ClassCastException if the root handed to bind
      // is not a LinearLayout.
      return new ActivityForgetPwdBinding((LinearLayout) rootView, editTextNewPwd, editTextPhone,
          editTextVerification, getCode, imageType, login);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
