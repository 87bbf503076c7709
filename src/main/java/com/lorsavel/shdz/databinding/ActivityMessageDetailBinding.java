/*
 * Binds the message detail layout, a LinearLayout root with three TextViews, so callers get the
 * content, date and title views as fields. inflate creates the tree and passes it to bind. bind
 * returns an instance only if all three IDs are found; otherwise it throws a NullPointerException
 * naming the first one missing.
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

public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView messageTitle;

  private ActivityMessageDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView date, @NonNull TextView messageTitle) {
    this.rootView = rootView;
    this.content = content;
    this.date = date;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, the next step adds the root to parent,
    // which then must not be null.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Checks run in the order content, date, message_title. The first null one leaves the block
    // carrying its field name.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        missingId = "content";
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        missingId = "date";
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = rootView.findViewById(id);
      if (messageTitle == null) {
        missingId = "messageTitle";
        break missingId;
      }

      // The cast requires the supplied root to be a LinearLayout.
      return new ActivityMessageDetailBinding((LinearLayout) rootView, content, date, messageTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
