/*
 * Binds the change-login-password step layout: a LinearLayout root with four EditTexts, two
 * TextViews and one ImageView. The inflate overloads inflate the layout and end in bind. bind
 * resolves all seven children by resource ID and either builds the binding or throws. Fields are
 * set once through the private constructor, so callers read the views directly and cannot replace
 * them.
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

public final class ActivityChangeLoginPwdStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextConfirmPwd;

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
  public final TextView save;

  /**
   * Four parameters share the EditText type. Their order here must match the call in bind, because
   * the compiler cannot catch a swap between them.
   */
  private ActivityChangeLoginPwdStepBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextConfirmPwd, @NonNull EditText editTextNewPwd,
      @NonNull EditText editTextPhone, @NonNull EditText editTextVerification,
      @NonNull TextView getCode, @NonNull ImageView imageType, @NonNull TextView save) {
    this.rootView = rootView;
    this.editTextConfirmPwd = editTextConfirmPwd;
    this.editTextNewPwd = editTextNewPwd;
    this.editTextPhone = editTextPhone;
    this.editTextVerification = editTextVerification;
    this.getCode = getCode;
    this.imageType = imageType;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeLoginPwdStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeLoginPwdStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root. The parent, when given, only supplies
    // layout parameters, and attaching happens through the addView below.
    View root = inflater.inflate(R.layout.activity_change_login_pwd_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeLoginPwdStepBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // Lookups run in declaration order, from editTextConfirmPwd to save. If both the new-password
    // and phone fields are absent, only editTextNewPwd is reported, because it is checked first.
    missingId: {
      id = R.id.edit_text_confirm_pwd;
      EditText editTextConfirmPwd = rootView.findViewById(id);
      if (editTextConfirmPwd == null) {
        missingId = "editTextConfirmPwd";
        break missingId;
      }

      id = R.id.edit_text_new_pwd;
      EditText editTextNewPwd = rootView.findViewById(id);
      if (editTextNewPwd == null) {
        missingId = "editTextNewPwd";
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

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        missingId = "save";
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. The seven children follow the
      // constructor's parameter order exactly.
      return new ActivityChangeLoginPwdStepBinding((LinearLayout) rootView, editTextConfirmPwd,
          editTextNewPwd, editTextPhone, editTextVerification, getCode, imageType, save);
    }
    // For example, a tree lacking the save button throws "Missing required view with ID: save".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
