/*
 * Wraps the activity_register_next layout so callers reach its two EditTexts and the next TextView
 * through typed fields. Either inflate overload builds the view tree and passes it to bind, which
 * can also be called directly on an existing tree. bind resolves every id once and hands the
 * results to the private constructor.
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

public final class ActivityRegisterNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextConfirmPwd;

  @NonNull
  public final EditText editTextNewPwd;

  @NonNull
  public final TextView next;

  private ActivityRegisterNextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextConfirmPwd, @NonNull EditText editTextNewPwd,
      @NonNull TextView next) {
    this.rootView = rootView;
    this.editTextConfirmPwd = editTextConfirmPwd;
    this.editTextNewPwd = editTextNewPwd;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterNextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing the attach flag to false lets the inflater take layout params
    // from parent without adding the root. The explicit addView below does the attaching, and
    // throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_register_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterNextBinding bind(@NonNull View rootView) {
    String missingId;
    // Only the first missing view is reported: with edit_text_new_pwd absent the message is
    // 'Missing required view with ID: editTextNewPwd', and next is never searched.
    missingId: {
      EditText editTextConfirmPwd = rootView.findViewById(R.id.edit_text_confirm_pwd);
      if (editTextConfirmPwd == null) {
        missingId = "editTextConfirmPwd";
        break missingId;
      }
      EditText editTextNewPwd = rootView.findViewById(R.id.edit_text_new_pwd);
      if (editTextNewPwd == null) {
        missingId = "editTextNewPwd";
        break missingId;
      }
      TextView next = rootView.findViewById(R.id.next);
      if (next == null) {
        missingId = "next";
        break missingId;
      }
      return new ActivityRegisterNextBinding((LinearLayout) rootView, editTextConfirmPwd,
          editTextNewPwd, next);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
