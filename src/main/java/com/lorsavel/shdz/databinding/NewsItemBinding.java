/*
 * Binds the four child views of the news_item layout, which has a RelativeLayout root, to final
 * fields for a single list entry. inflate builds the tree, optionally adds it to a parent, and
 * then delegates to bind. bind finds each child by id and either builds the binding or throws
 * NullPointerException naming the first absent view.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class NewsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  /**
   * Typed as plain View, so bind accepts any widget that carries iv_dot, and callers get only View
   * methods from this field.
   */
  @NonNull
  public final View ivDot;

  @NonNull
  public final TextView title;

  private NewsItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull TextView date, @NonNull View ivDot, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.date = date;
    this.ivDot = ivDot;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's
    // layout_ attributes are not applied until the view is given a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps parent's layout parameter rules but returns the item root
    // itself. That return value is what bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Leaves the block with the name of the first view that is missing.
    missingId: {
      id = R.id.content;
      missingId = "content";
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      missingId = "date";
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      missingId = "ivDot";
      View ivDot = rootView.findViewById(id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast requires that the view given to
      // bind is the RelativeLayout root of this layout.
      return new NewsItemBinding((RelativeLayout) rootView, content, date, ivDot, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
