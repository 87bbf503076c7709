/*
 * Binds the extra_service_address_item layout, a RelativeLayout root with four text views and a
 * separator typed as plain View. inflate creates the layout and delegates to bind. bind finds each
 * child by ID in declaration order and builds the binding only when all five exist. Otherwise it
 * throws, naming the first missing field.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ExtraServiceAddressItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  /**
   * Declared as View, so the lookup succeeds whatever widget type carries this ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView serviceType;

  private ExtraServiceAddressItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView address, @NonNull View line, @NonNull TextView name,
      @NonNull TextView phone, @NonNull TextView serviceType) {
    this.rootView = rootView;
    this.address = address;
    this.line = line;
    this.name = name;
    this.phone = phone;
    this.serviceType = serviceType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraServiceAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraServiceAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back instead of parent, which only
    // contributes layout params.
    View root = inflater.inflate(R.layout.extra_service_address_item, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraServiceAddressItemBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the first missing view can be reported.
    String missingId;
    // If both name and phone are absent, only name is reported, because the block exits at the
    // first failed lookup.
    missingId: {
      missingId = "address";
      TextView address = rootView.findViewById(R.id.address);
      if (address == null) {
        break missingId;
      }

      missingId = "line";
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "phone";
      TextView phone = rootView.findViewById(R.id.phone);
      if (phone == null) {
        break missingId;
      }

      missingId = "serviceType";
      TextView serviceType = rootView.findViewById(R.id.service_type);
      if (serviceType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ExtraServiceAddressItemBinding((RelativeLayout) rootView, address, line, name,
          phone, serviceType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
