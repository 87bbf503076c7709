/*
 * Binds the main screen's layout, whose root is a LinearLayout, to twelve typed view references.
 * inflate builds the tree and calls bind. bind finds each child by ID and stops at the first one
 * absent; otherwise it passes all of them to the private constructor, so a returned instance never
 * holds a null view. The fields are final and set once, so a binding refers to one inflated tree
 * for its whole life.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view class under ID badge is accepted, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView home;

  @NonNull
  public final ImageView homeImage;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final TextView mine;

  @NonNull
  public final ImageView mineImage;

  @NonNull
  public final RelativeLayout mineLayout;

  @NonNull
  public final TextView order;

  @NonNull
  public final ImageView orderImage;

  @NonNull
  public final LinearLayout orderLayout;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull View badge,
      @NonNull LinearLayout content, @NonNull FrameLayout frame, @NonNull TextView home,
      @NonNull ImageView homeImage, @NonNull LinearLayout homeLayout, @NonNull TextView mine,
      @NonNull ImageView mineImage, @NonNull RelativeLayout mineLayout, @NonNull TextView order,
      @NonNull ImageView orderImage, @NonNull LinearLayout orderLayout) {
    this.rootView = rootView;
    this.badge = badge;
    this.content = content;
    this.frame = frame;
    this.home = home;
    this.homeImage = homeImage;
    this.homeLayout = homeLayout;
    this.mine = mine;
    this.mineImage = mineImage;
    this.mineLayout = mineLayout;
    this.order = order;
    this.orderImage = orderImage;
    this.orderLayout = orderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root starts detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is requested as false on every call. A non-null parent here only shapes the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Attaching is done by hand and needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order, each assigning id first. A null result stores the field name in
    // missingId and breaks to the throw after the block.
    missingId: {
      id = R.id.badge;
      View badge = rootView.findViewById(id);
      if (badge == null) {
        missingId = "badge";
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        missingId = "content";
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        missingId = "frame";
        break missingId;
      }

      id = R.id.home;
      TextView home = rootView.findViewById(id);
      if (home == null) {
        missingId = "home";
        break missingId;
      }

      id = R.id.home_image;
      ImageView homeImage = rootView.findViewById(id);
      if (homeImage == null) {
        missingId = "homeImage";
        break missingId;
      }

      id = R.id.home_layout;
      LinearLayout homeLayout = rootView.findViewById(id);
      if (homeLayout == null) {
        missingId = "homeLayout";
        break missingId;
      }

      id = R.id.mine;
      TextView mine = rootView.findViewById(id);
      if (mine == null) {
        missingId = "mine";
        break missingId;
      }

      id = R.id.mine_image;
      ImageView mineImage = rootView.findViewById(id);
      if (mineImage == null) {
        missingId = "mineImage";
        break missingId;
      }

      id = R.id.mine_layout;
      // Unlike homeLayout and orderLayout, this container is typed as RelativeLayout, so the
      // layout must use that exact class here or the assignment's cast fails.
      RelativeLayout mineLayout = rootView.findViewById(id);
      if (mineLayout == null) {
        missingId = "mineLayout";
        break missingId;
      }

      id = R.id.order;
      TextView order = rootView.findViewById(id);
      if (order == null) {
        missingId = "order";
        break missingId;
      }

      id = R.id.order_image;
      ImageView orderImage = rootView.findViewById(id);
      if (orderImage == null) {
        missingId = "orderImage";
        break missingId;
      }

      id = R.id.order_layout;
      LinearLayout orderLayout = rootView.findViewById(id);
      if (orderLayout == null) {
        missingId = "orderLayout";
        break missingId;
      }

      // Reached only after all twelve views were found. The given root must be a LinearLayout for
      // this cast to succeed.
      return new ActivityMainBinding((LinearLayout) rootView, badge, content, frame, home,
          homeImage, homeLayout, mine, mineImage, mineLayout, order, orderImage, orderLayout);
    }
    // For example, with badge, content, frame and home present but home_image absent, the message
    // ends in "homeImage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
