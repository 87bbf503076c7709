/*
 * Binds the register layout, giving callers the name and password edit texts, the man and woman
 * radio buttons and the register text view under a LinearLayout root. inflate produces the tree
 * and passes it to bind. bind requires all five IDs and builds the binding only when every one is
 * found.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextPwd;

  /**
   * man and woman are bound as separate RadioButton fields. Nothing here links them or reads their
   * checked state.
   */
  @NonNull
  public final RadioButton man;

  @NonNull
  public final TextView register;

  @NonNull
  public final RadioButton woman;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextName, @NonNull EditText editTextPwd, @NonNull RadioButton man,
      @NonNull TextView register, @NonNull RadioButton woman) {
    this.rootView = rootView;
    this.editTextName = editTextName;
    this.editTextPwd = editTextPwd;
    this.man = man;
    this.register = register;
    this.woman = woman;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the returned view is the inflated root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // name holds the field name of the current lookup and is reported if that view is missing.
    int id;
    String name;
    missingId: {
      // Lookups stop at the first absent ID. For example, a layout lacking edit_text_pwd throws
      // "Missing required view with ID: editTextPwd" without checking man, register or woman.
      id = R.id.edit_text_name;
      name = "editTextName";
      EditText editTextName = rootView.findViewById(id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.edit_text_pwd;
      name = "editTextPwd";
      EditText editTextPwd = rootView.findViewById(id);
      if (editTextPwd == null) {
        break missingId;
      }

      id = R.id.man;
      name = "man";
      RadioButton man = rootView.findViewById(id);
      if (man == null) {
        break missingId;
      }

      id = R.id.register;
      name = "register";
      TextView register = rootView.findViewById(id);
      if (register == null) {
        break missingId;
      }

      id = R.id.woman;
      name = "woman";
      RadioButton woman = rootView.findViewById(id);
      if (woman == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException at this point.
      return new ActivityRegisterBinding((LinearLayout) rootView, editTextName, editTextPwd, man,
          register, woman);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
