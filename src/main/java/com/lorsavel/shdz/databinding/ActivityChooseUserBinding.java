/*
 * Binds the activity_choose_user layout and holds its RelativeLayout root, the TextView
 * add_patient and the RecyclerView user_list. Both inflate overloads delegate to bind, which looks
 * the two IDs up in order and throws on the first one that is absent, so a returned binding always
 * holds both views.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

/**
 * 选择患者界面
 */

public final class ActivityChooseUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addPatient;

  @NonNull
  public final RecyclerView userList;

  private ActivityChooseUserBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addPatient, @NonNull RecyclerView userList) {
    this.rootView = rootView;
    this.addPatient = addPatient;
    this.userList = userList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView only when asked lets a non-null
    // parent provide layout params without attaching; a true flag with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.activity_choose_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseUserBinding bind(@NonNull View rootView) {
    // The name of the first missing view ends up in the exception message.
    String missingId;
    missingId: {
      missingId = "addPatient";
      TextView addPatient = rootView.findViewById(R.id.add_patient);
      if (addPatient == null) {
        break missingId;
      }

      // If add_patient is present but user_list is not, missingId was just set to "userList", so
      // the exception reads "Missing required view with ID: userList".
      missingId = "userList";
      RecyclerView userList = rootView.findViewById(R.id.user_list);
      if (userList == null) {
        break missingId;
      }

      return new ActivityChooseUserBinding((RelativeLayout) rootView, addPatient, userList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
