/*
 * Binds the activity_comment_success layout, whose root is a LinearLayout, and exposes its single
 * TextView back. Both inflate overloads delegate to bind, which looks up back and throws if it is
 * absent, so a returned binding always holds that view.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

/**
 * 评价成功
 */

public final class ActivityCommentSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  private ActivityCommentSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView back) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentSuccessBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, so that when the lookup fails the throw after
    // the labeled block can put that name in its message.
    String missingId;
    missingId: {
      missingId = "back";
      TextView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      return new ActivityCommentSuccessBinding((LinearLayout) rootView, back);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
