/*
 * Binds the fragment_release layout, rooted at a RelativeLayout, to eighteen typed child views:
 * TextViews, ImageViews, LinearLayout containers, a nested RelativeLayout and a plain View.
 * Callers get an instance by inflating the layout through either inflate overload or by giving
 * bind an existing view tree; every path ends in bind. bind resolves the children by ID one at a
 * time in field order. It either builds the binding with all fields set or throws
 * NullPointerException naming the first missing field.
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

public final class FragmentReleaseBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chooseTime;

  @NonNull
  public final ImageView departmentImg;

  @NonNull
  public final LinearLayout departmentLayout;

  @NonNull
  public final TextView departmentName;

  @NonNull
  public final ImageView hospitalImg;

  @NonNull
  public final LinearLayout hospitalLayout;

  @NonNull
  public final TextView hospitalName;

  @NonNull
  public final TextView hospitalText;

  @NonNull
  public final ImageView message;

  /**
   * A second RelativeLayout, distinct from rootView unless the root itself carries the news_layout
   * ID, because findViewById also matches the view it is called on.
   */
  @NonNull
  public final RelativeLayout newsLayout;

  @NonNull
  public final TextView next;

  @NonNull
  public final ImageView timeImg;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View tvDot;

  @NonNull
  public final ImageView userImg;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final TextView userName;

  /**
   * Called only from bind after all eighteen lookups returned non-null, so every public field is
   * non-null and never reassigned.
   */
  private FragmentReleaseBinding(@NonNull RelativeLayout rootView, @NonNull TextView chooseTime,
      @NonNull ImageView departmentImg, @NonNull LinearLayout departmentLayout,
      @NonNull TextView departmentName, @NonNull ImageView hospitalImg,
      @NonNull LinearLayout hospitalLayout, @NonNull TextView hospitalName,
      @NonNull TextView hospitalText, @NonNull ImageView message,
      @NonNull RelativeLayout newsLayout, @NonNull TextView next, @NonNull ImageView timeImg,
      @NonNull LinearLayout timeLayout, @NonNull TextView title, @NonNull View tvDot,
      @NonNull ImageView userImg, @NonNull LinearLayout userLayout, @NonNull TextView userName) {
    this.rootView = rootView;
    this.chooseTime = chooseTime;
    this.departmentImg = departmentImg;
    this.departmentLayout = departmentLayout;
    this.departmentName = departmentName;
    this.hospitalImg = hospitalImg;
    this.hospitalLayout = hospitalLayout;
    this.hospitalName = hospitalName;
    this.hospitalText = hospitalText;
    this.message = message;
    this.newsLayout = newsLayout;
    this.next = next;
    this.timeImg = timeImg;
    this.timeLayout = timeLayout;
    this.title = title;
    this.tvDot = tvDot;
    this.userImg = userImg;
    this.userLayout = userLayout;
    this.userName = userName;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params from, so the layout_
   * attributes on the layout's root are not turned into layout params.
   */
  @NonNull
  public static FragmentReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent while not attaching lets the inflater build layout params suited to that
   * parent; attaching is then done by addView, which needs a non-null parent when attachToParent
   * is true.
   */
  @NonNull
  public static FragmentReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if only time_layout is missing, the first twelve lookups succeed, the thirteenth
   * returns null, the remaining five are skipped and the message ends with timeLayout.
   */
  @NonNull
  public static FragmentReleaseBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first so a missing view can be reported by name.
    String missing;
    // Every break leaves this block past the return, so the throw below is reached only when a
    // lookup returned null.
    missingId: {
      missing = "chooseTime";
      TextView chooseTime = rootView.findViewById(R.id.choose_time);
      if (chooseTime == null) {
        break missingId;
      }

      missing = "departmentImg";
      ImageView departmentImg = rootView.findViewById(R.id.department_img);
      if (departmentImg == null) {
        break missingId;
      }

      missing = "departmentLayout";
      LinearLayout departmentLayout = rootView.findViewById(R.id.department_layout);
      if (departmentLayout == null) {
        break missingId;
      }

      missing = "departmentName";
      TextView departmentName = rootView.findViewById(R.id.department_name);
      if (departmentName == null) {
        break missingId;
      }

      missing = "hospitalImg";
      ImageView hospitalImg = rootView.findViewById(R.id.hospital_img);
      if (hospitalImg == null) {
        break missingId;
      }

      missing = "hospitalLayout";
      LinearLayout hospitalLayout = rootView.findViewById(R.id.hospital_layout);
      if (hospitalLayout == null) {
        break missingId;
      }

      missing = "hospitalName";
      TextView hospitalName = rootView.findViewById(R.id.hospital_name);
      if (hospitalName == null) {
        break missingId;
      }

      missing = "hospitalText";
      TextView hospitalText = rootView.findViewById(R.id.hospital_text);
      if (hospitalText == null) {
        break missingId;
      }

      missing = "message";
      ImageView message = rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      missing = "newsLayout";
      RelativeLayout newsLayout = rootView.findViewById(R.id.news_layout);
      if (newsLayout == null) {
        break missingId;
      }

      missing = "next";
      TextView next = rootView.findViewById(R.id.next);
      if (next == null) {
        break missingId;
      }

      missing = "timeImg";
      ImageView timeImg = rootView.findViewById(R.id.time_img);
      if (timeImg == null) {
        break missingId;
      }

      missing = "timeLayout";
      LinearLayout timeLayout = rootView.findViewById(R.id.time_layout);
      if (timeLayout == null) {
        break missingId;
      }

      missing = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missing = "tvDot";
      // Typed as plain View, so any widget type with this ID is accepted.
      View tvDot = rootView.findViewById(R.id.tv_dot);
      if (tvDot == null) {
        break missingId;
      }

      missing = "userImg";
      ImageView userImg = rootView.findViewById(R.id.user_img);
      if (userImg == null) {
        break missingId;
      }

      missing = "userLayout";
      LinearLayout userLayout = rootView.findViewById(R.id.user_layout);
      if (userLayout == null) {
        break missingId;
      }

      missing = "userName";
      TextView userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      // rootView is cast only here, after all children were found; a root that is not a
      // RelativeLayout then throws ClassCastException.
      return new FragmentReleaseBinding((RelativeLayout) rootView, chooseTime, departmentImg,
          departmentLayout, departmentName, hospitalImg, hospitalLayout, hospitalName, hospitalText,
          message, newsLayout, next, timeImg, timeLayout, title, tvDot, userImg, userLayout,
          userName);
    }
    // The message carries the field name rather than the resource name, for example hospitalImg
    // for R.id.hospital_img.
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}
