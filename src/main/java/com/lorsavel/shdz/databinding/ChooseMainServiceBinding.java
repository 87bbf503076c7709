/*
 * Gives typed access to the choose_main_service layout: a LinearLayout root holding a background
 * container, an icon and text views for name and price. inflate creates the view tree and passes
 * its root to bind. bind finds each child by ID and builds the binding only when all four are
 * present, throwing with the field name otherwise.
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

public final class ChooseMainServiceBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is a different view from serviceBg, which is a nested LinearLayout
   * found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout serviceBg;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView servicePrice;

  private ChooseMainServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout serviceBg, @NonNull ImageView serviceIcon,
      @NonNull TextView serviceName, @NonNull TextView servicePrice) {
    this.rootView = rootView;
    this.serviceBg = serviceBg;
    this.serviceIcon = serviceIcon;
    this.serviceName = serviceName;
    this.servicePrice = servicePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseMainServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseMainServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the inflater returns the layout root itself because
    // attachToRoot is false.
    View root = inflater.inflate(R.layout.choose_main_service, parent, false);
    // When true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseMainServiceBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the first missing view can be reported.
    String missingId;
    // Any absent ID breaks out to the throw below, so a partly built binding is never returned.
    missingId: {
      missingId = "serviceBg";
      LinearLayout serviceBg = rootView.findViewById(R.id.service_bg);
      if (serviceBg == null) {
        break missingId;
      }

      missingId = "serviceIcon";
      ImageView serviceIcon = rootView.findViewById(R.id.service_icon);
      if (serviceIcon == null) {
        break missingId;
      }

      missingId = "serviceName";
      TextView serviceName = rootView.findViewById(R.id.service_name);
      if (serviceName == null) {
        break missingId;
      }

      missingId = "servicePrice";
      TextView servicePrice = rootView.findViewById(R.id.service_price);
      if (servicePrice == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ChooseMainServiceBinding((LinearLayout) rootView, serviceBg, serviceIcon,
          serviceName, servicePrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
