/*
 * Maps the activity_setting layout to seven typed views: name and phone texts, a photo image, a
 * photo layout, an arrow image, and share and logout texts. inflate creates the tree under an
 * optional parent and always routes it through bind. bind checks each id before the private
 * constructor stores them. Because every field is final and NonNull, code holding a binding does
 * not need its own null checks on these views.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final RelativeLayout photoLayout;

  @NonNull
  public final TextView share;

  /**
   * Stores the views exactly as bind passes them; no checks happen here.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView logout, @NonNull TextView name, @NonNull TextView phoneNum,
      @NonNull ImageView photo, @NonNull RelativeLayout photoLayout, @NonNull TextView share) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.logout = logout;
    this.name = name;
    this.phoneNum = phoneNum;
    this.photo = photo;
    this.photoLayout = photoLayout;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added with addView only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    String missingId;
    // Checks run from arrow to share. If both photo and share are absent, only 'photo' appears in
    // the NullPointerException message, because the block exits at the first failure.
    missingId: {
      ImageView arrow = rootView.findViewById(R.id.arrow);
      if (arrow == null) {
        missingId = "arrow";
        break missingId;
      }
      TextView logout = rootView.findViewById(R.id.logout);
      if (logout == null) {
        missingId = "logout";
        break missingId;
      }
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        missingId = "name";
        break missingId;
      }
      TextView phoneNum = rootView.findViewById(R.id.phone_num);
      if (phoneNum == null) {
        missingId = "phoneNum";
        break missingId;
      }
      ImageView photo = rootView.findViewById(R.id.photo);
      if (photo == null) {
        missingId = "photo";
        break missingId;
      }
      // The generic findViewById result is cast to RelativeLayout on assignment, so a photo_layout
      // of another view class fails with ClassCastException rather than the missing-id error.
      RelativeLayout photoLayout = rootView.findViewById(R.id.photo_layout);
      if (photoLayout == null) {
        missingId = "photoLayout";
        break missingId;
      }
      TextView share = rootView.findViewById(R.id.share);
      if (share == null) {
        missingId = "share";
        break missingId;
      }
      return new ActivitySettingBinding((LinearLayout) rootView, arrow, logout, name, phoneNum,
          photo, photoLayout, share);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
