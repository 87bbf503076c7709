/*
 * View binding for the activity_account_details layout: a LinearLayout root holding a RecyclerView
 * and a SmartRefreshLayout. inflate builds the tree and passes its root to bind. bind looks up
 * both views by id, and only when both are found does it return a binding that exposes them as
 * final fields.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorsavel.shdz.R;

public final class ActivityAccountDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * SmartRefreshLayout comes from the scwang smartrefresh library rather than the Android
   * framework; it is looked up like any other view.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityAccountDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.list = list;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the returned View is the layout root; attaching
    // happens only in the branch below.
    View root = inflater.inflate(R.layout.activity_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is named in the exception.
    int id;
    String missingId;
    missingId: {
      // list is checked before smartRefresh; if both are missing, only "list" is reported.
      id = R.id.list;
      missingId = "list";
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      missingId = "smartRefresh";
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a LinearLayout for the cast to
      // pass.
      return new ActivityAccountDetailsBinding((LinearLayout) rootView, list, smartRefresh);
    }
    // Reached only by break; missingId then holds the name of the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
