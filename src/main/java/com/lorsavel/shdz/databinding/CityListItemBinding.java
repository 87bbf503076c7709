/*
 * Exposes the views of the city_list_item layout: a LinearLayout root, a city name text view and
 * three views typed only as View. inflate builds the tree and passes its root to bind. bind looks
 * up all four children by ID and throws on the first absent one, so an instance always has every
 * field set.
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

public final class CityListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityName;

  /**
   * Typed as plain View, so any widget with this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private CityListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView cityName,
      @NonNull View line, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.line = line;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root returned is the layout's own because
    // attachToRoot is false.
    View root = inflater.inflate(R.layout.city_list_item, parent, false);
    // Needs a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityListItemBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the first missing view can be reported.
    String missingId;
    // With view1 missing, the message ends with "view1" and view2 is never looked up.
    missingId: {
      missingId = "cityName";
      TextView cityName = rootView.findViewById(R.id.city_name);
      if (cityName == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "view1";
      View view1 = rootView.findViewById(R.id.view1);
      if (view1 == null) {
        break missingId;
      }

      missingId = "view2";
      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CityListItemBinding((LinearLayout) rootView, cityName, line, view1, view2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
