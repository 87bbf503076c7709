/*
 * Binds the ten child views of the service_address_layout layout under a FrameLayout root. They
 * are TextViews for the contact and service details and the actions, a RelativeLayout grouping the
 * address, and a plain View named line. inflate builds the tree and hands it to bind. bind
 * requires all ten children before the private constructor stores them, and getRoot returns the
 * FrameLayout for placement. Because the fields are final, replacing a view means binding a new
 * tree.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ServiceAddressLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addAddress;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final TextView contactAddress;

  @NonNull
  public final TextView contactMobile;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  /**
   * Typed only as View, so any widget carrying the line id satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView servicePrice;

  private ServiceAddressLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView addAddress,
      @NonNull RelativeLayout addressLayout, @NonNull TextView contactAddress,
      @NonNull TextView contactMobile, @NonNull TextView contactName, @NonNull TextView delete,
      @NonNull TextView edit, @NonNull View line, @NonNull TextView serviceName,
      @NonNull TextView servicePrice) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.addressLayout = addressLayout;
    this.contactAddress = contactAddress;
    this.contactMobile = contactMobile;
    this.contactName = contactName;
    this.delete = delete;
    this.edit = edit;
    this.line = line;
    this.serviceName = serviceName;
    this.servicePrice = servicePrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Asking the inflater not to attach keeps its return value as this layout's root instead of
    // parent; the explicit addView then does the attaching.
    View root = inflater.inflate(R.layout.service_address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups in field order, each ending the block on null. For example, if address_layout and
   * service_price are both absent, the message names addressLayout.
   */
  @NonNull
  public static ServiceAddressLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Leaves the block with the name of the first view that is missing.
    missingId: {
      id = R.id.add_address;
      missingId = "addAddress";
      TextView addAddress = rootView.findViewById(id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.address_layout;
      missingId = "addressLayout";
      RelativeLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      // The three contact ids are written in camelCase, so for these the resource id and the
      // reported field name are identical, for example contactMobile for both.
      id = R.id.contactAddress;
      missingId = "contactAddress";
      TextView contactAddress = rootView.findViewById(id);
      if (contactAddress == null) {
        break missingId;
      }

      id = R.id.contactMobile;
      missingId = "contactMobile";
      TextView contactMobile = rootView.findViewById(id);
      if (contactMobile == null) {
        break missingId;
      }

      id = R.id.contactName;
      missingId = "contactName";
      TextView contactName = rootView.findViewById(id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.delete;
      missingId = "delete";
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      missingId = "edit";
      TextView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.line;
      missingId = "line";
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.service_name;
      missingId = "serviceName";
      TextView serviceName = rootView.findViewById(id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.service_price;
      missingId = "servicePrice";
      TextView servicePrice = rootView.findViewById(id);
      if (servicePrice == null) {
        break missingId;
      }

      return new ServiceAddressLayoutBinding((FrameLayout) rootView, addAddress, addressLayout,
          contactAddress, contactMobile, contactName, delete, edit, line, serviceName, servicePrice);
    }
    // Reached by a break from any of the ten checks; a rootView that is not a FrameLayout fails at
    // the cast on the return instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
