/*
 * Binds the views of the privacy_call_layout layout, whose root is a FrameLayout, to typed fields.
 * The children include text views, an ImageView, an EditText and a nested FrameLayout. inflate
 * produces the tree and hands it to bind, which requires all eight children before building the
 * instance. getRoot returns the outer FrameLayout for placement.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class PrivacyCallLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView call;

  @NonNull
  public final TextView callNum;

  /**
   * An ImageView here, while the field of the same name in the pay dialog binding is a TextView,
   * so the two are not interchangeable.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  /**
   * The only editable field in this binding; the inflated layout decides its initial text and
   * input type.
   */
  @NonNull
  public final EditText editNum;

  /**
   * A FrameLayout nested under the root, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final FrameLayout numLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updateNum;

  private PrivacyCallLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView call,
      @NonNull TextView callNum, @NonNull ImageView close, @NonNull TextView description,
      @NonNull EditText editNum, @NonNull FrameLayout numLayout, @NonNull TextView title,
      @NonNull TextView updateNum) {
    this.rootView = rootView;
    this.call = call;
    this.callNum = callNum;
    this.close = close;
    this.description = description;
    this.editNum = editNum;
    this.numLayout = numLayout;
    this.title = title;
    this.updateNum = updateNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout's own root. Adding it
    // afterwards gives the same parent but still lets bind receive the right view.
    View root = inflater.inflate(R.layout.privacy_call_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for eight ids in field order and stops at the first null. For example, if edit_num
   * and update_num are both absent, the thrown message names editNum. rootView must be a
   * FrameLayout for the final cast to succeed.
   */
  @NonNull
  public static PrivacyCallLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Leaves the block with the name of the first view that is missing.
    missingId: {
      id = R.id.call;
      missingId = "call";
      TextView call = rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.call_num;
      missingId = "callNum";
      TextView callNum = rootView.findViewById(id);
      if (callNum == null) {
        break missingId;
      }

      id = R.id.close;
      missingId = "close";
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      missingId = "description";
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.edit_num;
      missingId = "editNum";
      EditText editNum = rootView.findViewById(id);
      if (editNum == null) {
        break missingId;
      }

      id = R.id.num_layout;
      missingId = "numLayout";
      FrameLayout numLayout = rootView.findViewById(id);
      if (numLayout == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_num;
      missingId = "updateNum";
      TextView updateNum = rootView.findViewById(id);
      if (updateNum == null) {
        break missingId;
      }

      // Every argument is non-null at this point, which matches the @NonNull contract on the
      // fields.
      return new PrivacyCallLayoutBinding((FrameLayout) rootView, call, callNum, close, description,
          editNum, numLayout, title, updateNum);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
