/*
 * Binds the activity_feed_back layout: a LinearLayout root with a TextView commit, an EditText
 * edit and a TextView edit_count. Both inflate overloads pass the inflated tree to bind, which
 * resolves the three IDs in a fixed order. A binding is built only when all three are present, so
 * its fields are never null.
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

/**
 * 意见反馈
 */

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView editCount;

  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull TextView commit,
      @NonNull EditText edit, @NonNull TextView editCount) {
    this.rootView = rootView;
    this.commit = commit;
    this.edit = edit;
    this.editCount = editCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root gets no layout params from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // The name of the first missing view ends up in the exception message.
    String missingId;
    missingId: {
      missingId = "commit";
      TextView commit = rootView.findViewById(R.id.commit);
      if (commit == null) {
        break missingId;
      }

      // The edit ID is looked up only after commit was found; a layout missing both commit and
      // edit reports commit.
      missingId = "edit";
      EditText edit = rootView.findViewById(R.id.edit);
      if (edit == null) {
        break missingId;
      }

      missingId = "editCount";
      TextView editCount = rootView.findViewById(R.id.edit_count);
      if (editCount == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view passed to bind is not a LinearLayout,
      // even when all three IDs were found.
      return new ActivityFeedBackBinding((LinearLayout) rootView, commit, edit, editCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
