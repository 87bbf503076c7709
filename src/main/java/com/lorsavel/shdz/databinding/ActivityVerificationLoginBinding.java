/*
 * Provides typed access to the activity_verification_login layout: phone and verification
 * EditTexts plus get-code and login TextViews. Both inflate overloads converge on bind, which
 * resolves the four ids in order and fails fast with a NullPointerException naming the first
 * absent view. getRoot returns the view that bind cast to LinearLayout, so it is the same object
 * the caller inflated or supplied.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ActivityVerificationLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final EditText editTextVerification;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final TextView login;

  /**
   * Private so that instances exist only after bind has confirmed all four views; the constructor
   * itself accepts whatever it is given.
   */
  private ActivityVerificationLoginBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextPhone, @NonNull EditText editTextVerification,
      @NonNull TextView getCode, @NonNull TextView login) {
    this.rootView = rootView;
    this.editTextPhone = editTextPhone;
    this.editTextVerification = editTextVerification;
    this.getCode = getCode;
    this.login = login;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the inflater returns the layout's own root, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_verification_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationLoginBinding bind(@NonNull View rootView) {
    String missingId;
    // A layout missing edit_text_verification breaks out after the phone lookup and throws
    // 'Missing required view with ID: editTextVerification'; get_code and login are never
    // searched.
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
      TextView login = rootView.findViewById(R.id.login);
      if (login == null) {
        missingId = "login";
        break missingId;
      }
      return new ActivityVerificationLoginBinding((LinearLayout) rootView, editTextPhone,
          editTextVerification, getCode, login);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
