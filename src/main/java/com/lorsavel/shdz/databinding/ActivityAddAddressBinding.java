/*
 * View binding for the activity_add_address layout: three EditTexts for address, name and phone
 * plus a save TextView under a LinearLayout root. inflate creates the tree and passes its root to
 * bind. bind checks each view by id in that order and returns a binding only when all four are
 * found; otherwise it throws, naming the first one missing.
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

public final class ActivityAddAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names are camelCase forms of the snake_case resource ids, e.g. editTextAddress for
   * edit_text_address.
   */
  @NonNull
  public final EditText editTextAddress;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final TextView save;

  /**
   * Private, so the only way to build a binding is through bind, after every lookup has succeeded.
   */
  private ActivityAddAddressBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextAddress, @NonNull EditText editTextName,
      @NonNull EditText editTextPhone, @NonNull TextView save) {
    this.rootView = rootView;
    this.editTextAddress = editTextAddress;
    this.editTextName = editTextName;
    this.editTextPhone = editTextPhone;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and the root's layout params are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_add_address, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation; a null parent here throws when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is named in the exception.
    int id;
    String missingId;
    // Each step sets id and missingId before its lookup, so a break always carries the name of the
    // view that failed. If editTextPhone is missing, the message is "Missing required view with
    // ID: editTextPhone".
    missingId: {
      id = R.id.edit_text_address;
      missingId = "editTextAddress";
      EditText editTextAddress = rootView.findViewById(id);
      if (editTextAddress == null) {
        break missingId;
      }

      id = R.id.edit_text_name;
      missingId = "editTextName";
      EditText editTextName = rootView.findViewById(id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.edit_text_phone;
      missingId = "editTextPhone";
      EditText editTextPhone = rootView.findViewById(id);
      if (editTextPhone == null) {
        break missingId;
      }

      // save is a TextView, not a Button; a view with this id of an unrelated type fails the
      // generic cast instead of being reported missing.
      id = R.id.save;
      missingId = "save";
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityAddAddressBinding((LinearLayout) rootView, editTextAddress, editTextName,
          editTextPhone, save);
    }
    // Reached only through a break, never after a successful return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
