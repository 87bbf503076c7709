/*
 * Gives typed access to the error_view layout: a RelativeLayout root containing an image, three
 * text views and a nested RelativeLayout. inflate builds the tree and passes its root to bind.
 * bind resolves the five IDs in a fixed order and throws a NullPointerException naming the first
 * one it cannot find, so a returned binding has every field set.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final TextView textView;

  /**
   * A nested RelativeLayout found by ID, separate from the private root that getRoot returns.
   */
  @NonNull
  public final RelativeLayout view;

  private ErrorViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView refresh, @NonNull TextView refreshButton, @NonNull TextView textView,
      @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.refresh = refresh;
    this.refreshButton = refreshButton;
    this.textView = textView;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params only; because attachToRoot is false, the returned view is the
    // layout root.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the first missing view can be reported.
    String missingId;
    // If refreshButton is missing, the message ends with "refreshButton" and the textView and view
    // lookups are skipped.
    missingId: {
      missingId = "imageView";
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      missingId = "refresh";
      TextView refresh = rootView.findViewById(R.id.refresh);
      if (refresh == null) {
        break missingId;
      }

      missingId = "refreshButton";
      TextView refreshButton = rootView.findViewById(R.id.refresh_button);
      if (refreshButton == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "view";
      RelativeLayout view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ErrorViewBinding((RelativeLayout) rootView, imageView, refresh, refreshButton,
          textView, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
