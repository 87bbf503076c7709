/*
 * View binding for the activity_about_us layout, whose root is a RelativeLayout. Inflating
 * produces the tree and passes its root to bind. bind resolves seven child views (five TextViews,
 * an ImageView and a LinearLayout) by id in a fixed order and stores them in final fields. Callers
 * then read the views from the fields and get the root from getRoot.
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

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView call;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout privacyAgreementLayout;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView versionCode;

  @NonNull
  public final TextView workTime;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ActivityAboutUsBinding(@NonNull RelativeLayout rootView, @NonNull TextView appName,
      @NonNull TextView call, @NonNull ImageView icon,
      @NonNull LinearLayout privacyAgreementLayout, @NonNull TextView right,
      @NonNull TextView versionCode, @NonNull TextView workTime) {
    this.rootView = rootView;
    this.appName = appName;
    this.call = call;
    this.icon = icon;
    this.privacyAgreementLayout = privacyAgreementLayout;
    this.right = right;
    this.versionCode = versionCode;
    this.workTime = workTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root's layout params go unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the layout's own root. Passing parent still lets the
    // root's layout params be generated for that parent type.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      // Adds the root by hand after inflation. A null parent combined with attachToParent true
      // throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is named in the exception.
    int id;
    String missingId;
    // The checks run in field order: appName, call, icon, privacyAgreementLayout, right,
    // versionCode, workTime. If both icon and workTime are missing, only "icon" is reported,
    // because the first failure ends the block.
    missingId: {
      id = R.id.app_name;
      missingId = "appName";
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.call;
      missingId = "call";
      TextView call = rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.icon;
      missingId = "icon";
      // findViewById is generic, so a view with this id but a type other than ImageView would fail
      // with ClassCastException at this assignment rather than being reported as missing.
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // This resource id is camelCase, unlike the snake_case ids around it, so its id name and
      // field name match.
      id = R.id.privacyAgreementLayout;
      missingId = "privacyAgreementLayout";
      LinearLayout privacyAgreementLayout = rootView.findViewById(id);
      if (privacyAgreementLayout == null) {
        break missingId;
      }

      id = R.id.right;
      missingId = "right";
      TextView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.version_code;
      missingId = "versionCode";
      TextView versionCode = rootView.findViewById(id);
      if (versionCode == null) {
        break missingId;
      }

      id = R.id.work_time;
      missingId = "workTime";
      TextView workTime = rootView.findViewById(id);
      if (workTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityAboutUsBinding((RelativeLayout) rootView, appName, call, icon,
          privacyAgreementLayout, right, versionCode, workTime);
    }
    // The message uses the field name, not the resource id; e.g. a missing R.id.version_code is
    // reported as "versionCode".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
