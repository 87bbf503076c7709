/*
 * Turns the user_list_item layout into a holder for its RelativeLayout root and seven children:
 * five TextViews, one ImageView and one plain View. inflate builds the layout and calls bind. bind
 * finds each child by id and builds the immutable holder only when all seven are present.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class UserListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  @NonNull
  public final ImageView iconSex;

  @NonNull
  public final TextView idCard;

  /**
   * Typed as View rather than as a widget class, so callers get only the base View API for it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  private UserListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView delete,
      @NonNull TextView edit, @NonNull ImageView iconSex, @NonNull TextView idCard,
      @NonNull View line, @NonNull TextView userName, @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.delete = delete;
    this.edit = edit;
    this.iconSex = iconSex;
    this.idCard = idCard;
    this.line = line;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root. The view is attached only
    // through the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups follow alphabetical field order, so when several ids are absent the message names
    // the earliest. For example, a layout missing both edit and user_name reports "edit".
    missingId: {
      missingId = "delete";
      TextView delete = rootView.findViewById(R.id.delete);
      if (delete == null) {
        break missingId;
      }

      missingId = "edit";
      TextView edit = rootView.findViewById(R.id.edit);
      if (edit == null) {
        break missingId;
      }

      missingId = "iconSex";
      ImageView iconSex = rootView.findViewById(R.id.icon_sex);
      if (iconSex == null) {
        break missingId;
      }

      missingId = "idCard";
      TextView idCard = rootView.findViewById(R.id.id_card);
      if (idCard == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "userName";
      TextView userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      missingId = "userPhone";
      TextView userPhone = rootView.findViewById(R.id.user_phone);
      if (userPhone == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException even after every
      // lookup has succeeded.
      return new UserListItemBinding((RelativeLayout) rootView, delete, edit, iconSex, idCard, line,
          userName, userPhone);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
