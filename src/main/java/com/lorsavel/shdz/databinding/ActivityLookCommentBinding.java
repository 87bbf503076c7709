/*
 * Binds the comment-viewing layout to typed view references held in public final fields, with a
 * RelativeLayout root. inflate creates the tree from activity_look_comment and hands it to bind.
 * bind finds the nine required children by ID in a fixed order and passes them to the private
 * constructor. The first child not found ends binding with a NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;
import com.lorsavel.shdz.utils.RatingBar;

public final class ActivityLookCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView edit;

  /**
   * Typed as the app's own com.lorsavel.shdz.utils.RatingBar, not the platform widget, so the view
   * with ID rating_bar must be that class.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout remarksLayout;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final RecyclerView serviceInfoDate;

  @NonNull
  public final LinearLayout serviceInfoLayout;

  @NonNull
  public final LinearLayout serviceMemberLayout;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView serviceNum;

  private ActivityLookCommentBinding(@NonNull RelativeLayout rootView, @NonNull TextView edit,
      @NonNull RatingBar ratingBar, @NonNull LinearLayout remarksLayout,
      @NonNull ImageView serviceIcon, @NonNull RecyclerView serviceInfoDate,
      @NonNull LinearLayout serviceInfoLayout, @NonNull LinearLayout serviceMemberLayout,
      @NonNull TextView serviceName, @NonNull TextView serviceNum) {
    this.rootView = rootView;
    this.edit = edit;
    this.ratingBar = ratingBar;
    this.remarksLayout = remarksLayout;
    this.serviceIcon = serviceIcon;
    this.serviceInfoDate = serviceInfoDate;
    this.serviceInfoLayout = serviceInfoLayout;
    this.serviceMemberLayout = serviceMemberLayout;
    this.serviceName = serviceName;
    this.serviceNum = serviceNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent here only supplies layout
    // parameters, and attaching happens through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_look_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLookCommentBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw with missingId set.
    // Passing every check reaches the return instead.
    missingId: {
      id = R.id.edit;
      TextView edit = rootView.findViewById(id);
      if (edit == null) {
        missingId = "edit";
        break missingId;
      }

      id = R.id.rating_bar;
      // findViewById's result is cast to RatingBar at this assignment, so a different view class
      // under this ID throws ClassCastException rather than counting as missing.
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        missingId = "ratingBar";
        break missingId;
      }

      id = R.id.remarks_layout;
      LinearLayout remarksLayout = rootView.findViewById(id);
      if (remarksLayout == null) {
        missingId = "remarksLayout";
        break missingId;
      }

      id = R.id.service_icon;
      ImageView serviceIcon = rootView.findViewById(id);
      if (serviceIcon == null) {
        missingId = "serviceIcon";
        break missingId;
      }

      id = R.id.service_info_date;
      RecyclerView serviceInfoDate = rootView.findViewById(id);
      if (serviceInfoDate == null) {
        missingId = "serviceInfoDate";
        break missingId;
      }

      id = R.id.service_info_layout;
      LinearLayout serviceInfoLayout = rootView.findViewById(id);
      if (serviceInfoLayout == null) {
        missingId = "serviceInfoLayout";
        break missingId;
      }

      id = R.id.service_member_layout;
      LinearLayout serviceMemberLayout = rootView.findViewById(id);
      if (serviceMemberLayout == null) {
        missingId = "serviceMemberLayout";
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = rootView.findViewById(id);
      if (serviceName == null) {
        missingId = "serviceName";
        break missingId;
      }

      id = R.id.service_num;
      TextView serviceNum = rootView.findViewById(id);
      if (serviceNum == null) {
        missingId = "serviceNum";
        break missingId;
      }

      // Reached only when all nine lookups found a view. rootView must itself be a RelativeLayout
      // or this cast fails.
      return new ActivityLookCommentBinding((RelativeLayout) rootView, edit, ratingBar,
          remarksLayout, serviceIcon, serviceInfoDate, serviceInfoLayout, serviceMemberLayout,
          serviceName, serviceNum);
    }
    // If edit is missing, for example, nothing else is looked up and the message reads "Missing
    // required view with ID: edit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
