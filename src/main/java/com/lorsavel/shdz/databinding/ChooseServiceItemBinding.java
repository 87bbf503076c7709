/*
 * Binds the choose_service_item layout, a RelativeLayout root with two image views (isChecked and
 * notice) and two text views for service name and price. inflate creates the views and delegates
 * to bind. bind resolves the IDs in declaration order and constructs the binding only after every
 * lookup succeeds. The first missing ID ends the block and is reported in a NullPointerException.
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

public final class ChooseServiceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView isChecked;

  @NonNull
  public final ImageView notice;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView servicePrice;

  private ChooseServiceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView isChecked,
      @NonNull ImageView notice, @NonNull TextView serviceName, @NonNull TextView servicePrice) {
    this.rootView = rootView;
    this.isChecked = isChecked;
    this.notice = notice;
    this.serviceName = serviceName;
    this.servicePrice = servicePrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent;
    // attaching is handled by the flag below.
    View root = inflater.inflate(R.layout.choose_service_item, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseServiceItemBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the first missing view can be reported.
    String missingId;
    // If both notice and serviceName are absent, the message names notice because lookups stop at
    // the first failure.
    missingId: {
      missingId = "isChecked";
      ImageView isChecked = rootView.findViewById(R.id.is_checked);
      if (isChecked == null) {
        break missingId;
      }

      missingId = "notice";
      ImageView notice = rootView.findViewById(R.id.notice);
      if (notice == null) {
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

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ChooseServiceItemBinding((RelativeLayout) rootView, isChecked, notice, serviceName,
          servicePrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
