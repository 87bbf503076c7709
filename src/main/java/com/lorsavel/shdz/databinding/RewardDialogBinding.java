/*
 * Binds the reward_dialog layout, a LinearLayout root holding close and confirm TextViews and a
 * RecyclerView. inflate creates the tree and calls bind. bind confirms all three children exist
 * before constructing the instance. A caller would attach an adapter to rewardInfo and show
 * getRoot in a dialog.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class RewardDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView confirm;

  /**
   * Only the RecyclerView reference is held; an adapter and layout manager have to be set on it
   * elsewhere before it shows items.
   */
  @NonNull
  public final RecyclerView rewardInfo;

  private RewardDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull TextView confirm, @NonNull RecyclerView rewardInfo) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
    this.rewardInfo = rewardInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding manually means the value handed to bind is the LinearLayout root,
    // whatever parent type is given.
    View root = inflater.inflate(R.layout.reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Leaves the block with the name of the first view that is missing.
    missingId: {
      id = R.id.close;
      missingId = "close";
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      missingId = "confirm";
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.reward_info;
      missingId = "rewardInfo";
      RecyclerView rewardInfo = rootView.findViewById(id);
      if (rewardInfo == null) {
        break missingId;
      }

      // Reached only after close, confirm and rewardInfo were each found. The order of checks
      // decides which name appears if several are absent.
      return new RewardDialogBinding((LinearLayout) rootView, close, confirm, rewardInfo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
