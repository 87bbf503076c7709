/*
 * Binds the guide_view_pager layout, a LinearLayout root holding one ImageView with ID guide_img.
 * inflate creates the tree detached and passes it to bind, which returns a binding only when
 * guide_img exists and otherwise throws NullPointerException naming guideImg.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class GuideViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView guideImg;

  private GuideViewPagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView guideImg) {
    this.rootView = rootView;
    this.guideImg = guideImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not the parent, reaches bind; a true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.guide_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideViewPagerBinding bind(@NonNull View rootView) {
    // With a single lookup, missing is always guideImg when the throw runs.
    String missing;
    missingId: {
      missing = "guideImg";
      ImageView guideImg = rootView.findViewById(R.id.guide_img);
      if (guideImg == null) {
        break missingId;
      }

      return new GuideViewPagerBinding((LinearLayout) rootView, guideImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}
