/*
 * Binds the activity_guide layout, whose root is a FrameLayout, to a ViewPager2 view_pager and six
 * TextViews: description, guide_dot_1 to guide_dot_3, ignore and logo_text. Both inflate overloads
 * send the inflated root to bind, which checks the seven IDs in a fixed order. It creates the
 * binding only if every one is found, so none of the public fields is ever null.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorsavel.shdz.R;

/**
 * APP引导页界面
 */

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView guideDot1;

  @NonNull
  public final TextView guideDot2;

  @NonNull
  public final TextView guideDot3;

  @NonNull
  public final TextView ignore;

  @NonNull
  public final TextView logoText;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView description,
      @NonNull TextView guideDot1, @NonNull TextView guideDot2, @NonNull TextView guideDot3,
      @NonNull TextView ignore, @NonNull TextView logoText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.description = description;
    this.guideDot1 = guideDot1;
    this.guideDot2 = guideDot2;
    this.guideDot3 = guideDot3;
    this.ignore = ignore;
    this.logoText = logoText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no container-generated layout params and is
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and calling addView afterwards lets the parent supply layout
    // params while the flag controls the attach; a true flag with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // The name of the first missing view ends up in the exception message.
    String missingId;
    missingId: {
      missingId = "description";
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      // guide_dot_1 to guide_dot_3 are three separate required lookups; a layout that declares
      // only the first two fails at the third with missingId "guideDot3".
      missingId = "guideDot1";
      TextView guideDot1 = rootView.findViewById(R.id.guide_dot_1);
      if (guideDot1 == null) {
        break missingId;
      }

      missingId = "guideDot2";
      TextView guideDot2 = rootView.findViewById(R.id.guide_dot_2);
      if (guideDot2 == null) {
        break missingId;
      }

      missingId = "guideDot3";
      TextView guideDot3 = rootView.findViewById(R.id.guide_dot_3);
      if (guideDot3 == null) {
        break missingId;
      }

      missingId = "ignore";
      TextView ignore = rootView.findViewById(R.id.ignore);
      if (ignore == null) {
        break missingId;
      }

      missingId = "logoText";
      TextView logoText = rootView.findViewById(R.id.logo_text);
      if (logoText == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view passed to bind is not a FrameLayout, even
      // when all seven IDs resolved.
      return new ActivityGuideBinding((FrameLayout) rootView, description, guideDot1, guideDot2,
          guideDot3, ignore, logoText, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
