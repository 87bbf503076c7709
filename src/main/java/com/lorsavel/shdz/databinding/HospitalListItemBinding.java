/*
 * Binds the hospital_list_item layout, a LinearLayout root with a TextView and a plain View, to
 * typed fields. Both inflate overloads inflate the layout detached, attach it by hand if asked,
 * and pass the root to bind. bind can also wrap an already inflated item view. A binding exists
 * only when both IDs were found.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class HospitalListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hospitalName;

  /**
   * Held as a View, so only View methods such as setVisibility are available on it without a cast.
   */
  @NonNull
  public final View line;

  private HospitalListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView hospitalName,
      @NonNull View line) {
    this.rootView = rootView;
    this.hospitalName = hospitalName;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HospitalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HospitalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hospital_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * hospital_name is checked before line, so when both are missing the message names hospitalName;
   * the root must be a LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static HospitalListItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first so a missing view can be reported by name.
    String missing;
    missingId: {
      missing = "hospitalName";
      TextView hospitalName = rootView.findViewById(R.id.hospital_name);
      if (hospitalName == null) {
        break missingId;
      }

      missing = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      return new HospitalListItemBinding((LinearLayout) rootView, hospitalName, line);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}
