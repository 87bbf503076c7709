/*
 * Binds the login and registration layout to typed view references. inflate builds the view tree
 * and passes it to bind, which looks up each of the fourteen required children by ID. If all are
 * found, bind passes them to the private constructor, which stores them in public final fields
 * next to the RelativeLayout root. If any is missing, binding stops with a NullPointerException,
 * so every field of a returned instance refers to a view found in that tree.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ActivityLoginAndRegisterBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final ImageView agreementCheck;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final EditText editTextPwd;

  @NonNull
  public final TextView forgetPwd;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final ImageView imageType;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView typeLogin;

  @NonNull
  public final TextView typeRegister;

  @NonNull
  public final LinearLayout userAgreement;

  @NonNull
  public final TextView verificationLogin;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityLoginAndRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreement, @NonNull ImageView agreementCheck,
      @NonNull EditText editTextPhone, @NonNull EditText editTextPwd, @NonNull TextView forgetPwd,
      @NonNull TextView getCode, @NonNull ImageView imageType, @NonNull TextView login,
      @NonNull TextView privacy, @NonNull TextView title, @NonNull TextView typeLogin,
      @NonNull TextView typeRegister, @NonNull LinearLayout userAgreement,
      @NonNull TextView verificationLogin) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.agreementCheck = agreementCheck;
    this.editTextPhone = editTextPhone;
    this.editTextPwd = editTextPwd;
    this.forgetPwd = forgetPwd;
    this.getCode = getCode;
    this.imageType = imageType;
    this.login = login;
    this.privacy = privacy;
    this.title = title;
    this.typeLogin = typeLogin;
    this.typeRegister = typeRegister;
    this.userAgreement = userAgreement;
    this.verificationLogin = verificationLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginAndRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without layout parameters taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginAndRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // still passed so the root gets layout parameters suited to it, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_login_and_register, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginAndRegisterBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step searches rootView and its descendants for one ID. The first lookup that returns
    // null records that field's name and breaks out of the block, so later views are not searched
    // and only that first name reaches the error.
    missingId: {
      id = R.id.agreement;
      // The findViewById result is cast to the declared type here, so a view of another class
      // under this ID throws ClassCastException instead of being reported missing.
      TextView agreement = rootView.findViewById(id);
      if (agreement == null) {
        missingId = "agreement";
        break missingId;
      }

      id = R.id.agreement_check;
      ImageView agreementCheck = rootView.findViewById(id);
      if (agreementCheck == null) {
        missingId = "agreementCheck";
        break missingId;
      }

      id = R.id.edit_text_phone;
      EditText editTextPhone = rootView.findViewById(id);
      if (editTextPhone == null) {
        missingId = "editTextPhone";
        break missingId;
      }

      id = R.id.edit_text_pwd;
      EditText editTextPwd = rootView.findViewById(id);
      if (editTextPwd == null) {
        missingId = "editTextPwd";
        break missingId;
      }

      id = R.id.forget_pwd;
      TextView forgetPwd = rootView.findViewById(id);
      if (forgetPwd == null) {
        missingId = "forgetPwd";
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

      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        missingId = "login";
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        missingId = "privacy";
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      id = R.id.type_login;
      TextView typeLogin = rootView.findViewById(id);
      if (typeLogin == null) {
        missingId = "typeLogin";
        break missingId;
      }

      id = R.id.type_register;
      TextView typeRegister = rootView.findViewById(id);
      if (typeRegister == null) {
        missingId = "typeRegister";
        break missingId;
      }

      id = R.id.user_agreement;
      LinearLayout userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        missingId = "userAgreement";
        break missingId;
      }

      id = R.id.verification_login;
      TextView verificationLogin = rootView.findViewById(id);
      if (verificationLogin == null) {
        missingId = "verificationLogin";
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the given root is not a RelativeLayout.
      return new ActivityLoginAndRegisterBinding((RelativeLayout) rootView, agreement,
          agreementCheck, editTextPhone, editTextPwd, forgetPwd, getCode, imageType, login, privacy,
          title, typeLogin, typeRegister, userAgreement, verificationLogin);
    }
    // For example, a layout that has the five views checked earlier but lacks get_code gives
    // "Missing required view with ID: getCode".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
