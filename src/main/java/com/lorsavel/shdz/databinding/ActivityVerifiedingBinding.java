/*
 * Binds the activity_verifieding layout: a status image, a status text with a description text,
 * and reCer and logout TextViews under a LinearLayout root. inflate builds the tree, and bind
 * resolves the five ids before the private constructor stores them, so every public field is set
 * once and is not null afterwards. ActivitySettingBinding also looks up R.id.logout, yet each bind
 * searches only the tree it is given.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ActivityVerifiedingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView reCer;

  @NonNull
  public final TextView statusDescription;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final ImageView verificationStatus;

  private ActivityVerifiedingBinding(@NonNull LinearLayout rootView, @NonNull TextView logout,
      @NonNull TextView reCer, @NonNull TextView statusDescription, @NonNull TextView textStatus,
      @NonNull ImageView verificationStatus) {
    this.rootView = rootView;
    this.logout = logout;
    this.reCer = reCer;
    this.statusDescription = statusDescription;
    this.textStatus = textStatus;
    this.verificationStatus = verificationStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifiedingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifiedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns this layout's root; attaching, when
    // asked for, is done by addView below.
    View root = inflater.inflate(R.layout.activity_verifieding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifiedingBinding bind(@NonNull View rootView) {
    String missingId;
    // Order is logout, re_cer, status_description, text_status, verification_status; the first
    // null ends the search, and its field name goes into the NullPointerException.
    missingId: {
      TextView logout = rootView.findViewById(R.id.logout);
      if (logout == null) {
        missingId = "logout";
        break missingId;
      }
      TextView reCer = rootView.findViewById(R.id.re_cer);
      if (reCer == null) {
        missingId = "reCer";
        break missingId;
      }
      TextView statusDescription = rootView.findViewById(R.id.status_description);
      if (statusDescription == null) {
        missingId = "statusDescription";
        break missingId;
      }
      TextView textStatus = rootView.findViewById(R.id.text_status);
      if (textStatus == null) {
        missingId = "textStatus";
        break missingId;
      }
      // Only this lookup expects an ImageView; the typed assignment throws ClassCastException if
      // verification_status is another view class.
      ImageView verificationStatus = rootView.findViewById(R.id.verification_status);
      if (verificationStatus == null) {
        missingId = "verificationStatus";
        break missingId;
      }
      return new ActivityVerifiedingBinding((LinearLayout) rootView, logout, reCer,
          statusDescription, textStatus, verificationStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
