/*
 * Binds the city_selection_list_item layout, a LinearLayout root with one text view named
 * hospitalName. inflate builds the layout and passes the root to bind. bind fails with a
 * NullPointerException if that single ID is absent.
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

public final class CitySelectionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hospitalName;

  private CitySelectionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hospitalName) {
    this.rootView = rootView;
    this.hospitalName = hospitalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitySelectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitySelectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params; the layout root is returned, and attaching is left to the
    // flag below.
    View root = inflater.inflate(R.layout.city_selection_list_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySelectionListItemBinding bind(@NonNull View rootView) {
    // The field name is recorded before the lookup so a missing view can be reported.
    String missingId;
    // The throw below runs only when the lookup fails; success returns from inside the block.
    missingId: {
      missingId = "hospitalName";
      TextView hospitalName = rootView.findViewById(R.id.hospital_name);
      if (hospitalName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new CitySelectionListItemBinding((LinearLayout) rootView, hospitalName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
