/*
 * Holds the views of the reward_item_layout layout, a LinearLayout root with a nested
 * LinearLayout, a price TextView and an ImageView. inflate builds the tree and passes it to bind.
 * bind checks all three children in order and fails with the first missing field name. Instances
 * fit a single list entry, such as a row in the reward dialog's RecyclerView.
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

public final class RewardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the layout id and kept apart from rootView, so callers can style the inner container
   * separately from the item root.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView rewardIcon;

  private RewardItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView price, @NonNull ImageView rewardIcon) {
    this.rootView = rootView;
    this.layout = layout;
    this.price = price;
    this.rewardIcon = rewardIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For list use, parent is typically the RecyclerView with attachToParent false, letting the
    // list add the view itself.
    View root = inflater.inflate(R.layout.reward_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Leaves the block with the name of the first view that is missing.
    missingId: {
      id = R.id.layout;
      missingId = "layout";
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.price;
      missingId = "price";
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.reward_icon;
      missingId = "rewardIcon";
      ImageView rewardIcon = rootView.findViewById(id);
      if (rewardIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new RewardItemLayoutBinding((LinearLayout) rootView, layout, price, rewardIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
