/*
 * Holds the service_head_view layout's RelativeLayout root, its head_text label and its line view.
 * The holder is created either by inflate, which builds the layout and passes it on, or by bind on
 * an existing view. bind looks up head_text first and line second, and throws a
 * NullPointerException naming the first one that is missing.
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

public final class ServiceHeadViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headText;

  @NonNull
  public final View line;

  private ServiceHeadViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView headText,
      @NonNull View line) {
    this.rootView = rootView;
    this.headText = headText;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so bind receives the layout root rather than the
    // parent, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.service_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceHeadViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "headText";
      TextView headText = rootView.findViewById(R.id.head_text);
      if (headText == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ServiceHeadViewBinding((RelativeLayout) rootView, headText, line);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
