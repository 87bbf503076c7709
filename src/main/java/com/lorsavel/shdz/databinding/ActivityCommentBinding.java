/*
 * Holds typed references to the thirteen views of the activity_comment layout, whose root is a
 * RelativeLayout. They include an EditText edit with a TextView edit_count, a RecyclerView
 * service_info_date, an ImageView service_icon, several LinearLayout containers and the app's own
 * RatingBar. Both inflate overloads route the inflated tree into bind, which checks the twelve
 * child IDs one after another and constructs the binding only when all are found. Every field is
 * final and non-null once an instance exists, so callers can use any of them without null checks.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * 评价
 */

public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView commitComment;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView editCount;

  /**
   * This is com.lorsavel.shdz.utils.RatingBar, not android.widget.RatingBar. The layout must declare
   * that class at rating_bar.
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

  private ActivityCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull TextView commitComment, @NonNull EditText edit,
      @NonNull TextView editCount, @NonNull RatingBar ratingBar,
      @NonNull LinearLayout remarksLayout, @NonNull ImageView serviceIcon,
      @NonNull RecyclerView serviceInfoDate, @NonNull LinearLayout serviceInfoLayout,
      @NonNull LinearLayout serviceMemberLayout, @NonNull TextView serviceName,
      @NonNull TextView serviceNum) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.commitComment = commitComment;
    this.edit = edit;
    this.editCount = editCount;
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
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater; the parent is used only for
    // layout params, and the root is added below when requested, which throws a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // The name of the first missing view ends up in the exception message.
    String missingId;
    // Each lookup below runs only after the previous one succeeded, so their order decides which
    // name is reported when several views are missing: with both edit and service_num absent, the
    // message names edit.
    missingId: {
      missingId = "buttonLayout";
      LinearLayout buttonLayout = rootView.findViewById(R.id.button_layout);
      if (buttonLayout == null) {
        break missingId;
      }

      missingId = "commitComment";
      TextView commitComment = rootView.findViewById(R.id.commit_comment);
      if (commitComment == null) {
        break missingId;
      }

      missingId = "edit";
      EditText edit = rootView.findViewById(R.id.edit);
      if (edit == null) {
        break missingId;
      }

      missingId = "editCount";
      TextView editCount = rootView.findViewById(R.id.edit_count);
      if (editCount == null) {
        break missingId;
      }

      missingId = "ratingBar";
      // findViewById is generic here, so if a view with this ID is of a different class the
      // implicit cast throws a ClassCastException instead of the missing-view
      // NullPointerException.
      RatingBar ratingBar = rootView.findViewById(R.id.rating_bar);
      if (ratingBar == null) {
        break missingId;
      }

      missingId = "remarksLayout";
      LinearLayout remarksLayout = rootView.findViewById(R.id.remarks_layout);
      if (remarksLayout == null) {
        break missingId;
      }

      missingId = "serviceIcon";
      ImageView serviceIcon = rootView.findViewById(R.id.service_icon);
      if (serviceIcon == null) {
        break missingId;
      }

      missingId = "serviceInfoDate";
      RecyclerView serviceInfoDate = rootView.findViewById(R.id.service_info_date);
      if (serviceInfoDate == null) {
        break missingId;
      }

      missingId = "serviceInfoLayout";
      LinearLayout serviceInfoLayout = rootView.findViewById(R.id.service_info_layout);
      if (serviceInfoLayout == null) {
        break missingId;
      }

      missingId = "serviceMemberLayout";
      LinearLayout serviceMemberLayout = rootView.findViewById(R.id.service_member_layout);
      if (serviceMemberLayout == null) {
        break missingId;
      }

      missingId = "serviceName";
      TextView serviceName = rootView.findViewById(R.id.service_name);
      if (serviceName == null) {
        break missingId;
      }

      missingId = "serviceNum";
      TextView serviceNum = rootView.findViewById(R.id.service_num);
      if (serviceNum == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the cast of the root throws a
      // ClassCastException if the layout's top-level view is not a RelativeLayout.
      return new ActivityCommentBinding((RelativeLayout) rootView, buttonLayout, commitComment,
          edit, editCount, ratingBar, remarksLayout, serviceIcon, serviceInfoDate,
          serviceInfoLayout, serviceMemberLayout, serviceName, serviceNum);
    }
    // This is an unchecked exception, so both inflate overloads pass it on to their callers
    // without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
