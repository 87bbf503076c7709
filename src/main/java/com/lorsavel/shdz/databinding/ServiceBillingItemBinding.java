/*
 * Inflates the service_billing_item layout, or wraps one that is already inflated, and exposes its
 * six child views as typed fields, with the LinearLayout root returned by getRoot. Both inflate
 * overloads end in bind. bind finds every child by id in a fixed order, then either builds the
 * immutable holder or throws an exception naming the first id it could not find.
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

public final class ServiceBillingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView department;

  @NonNull
  public final TextView hospital;

  @NonNull
  public final ImageView isChecked;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView service;

  @NonNull
  public final TextView time;

  private ServiceBillingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView department,
      @NonNull TextView hospital, @NonNull ImageView isChecked, @NonNull TextView money,
      @NonNull TextView service, @NonNull TextView time) {
    this.rootView = rootView;
    this.department = department;
    this.hospital = hospital;
    this.isChecked = isChecked;
    this.money = money;
    this.service = service;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceBillingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceBillingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand, so bind receives the layout's
    // own root and not the parent. Passing attachToParent as true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.service_billing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceBillingItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup breaks out of this labeled block to the throw below, while missingId
    // still holds the name being sought. For example, a layout without is_checked gives "Missing
    // required view with ID: isChecked".
    missingId: {
      missingId = "department";
      TextView department = rootView.findViewById(R.id.department);
      if (department == null) {
        break missingId;
      }

      missingId = "hospital";
      TextView hospital = rootView.findViewById(R.id.hospital);
      if (hospital == null) {
        break missingId;
      }

      missingId = "isChecked";
      ImageView isChecked = rootView.findViewById(R.id.is_checked);
      if (isChecked == null) {
        break missingId;
      }

      missingId = "money";
      TextView money = rootView.findViewById(R.id.money);
      if (money == null) {
        break missingId;
      }

      missingId = "service";
      TextView service = rootView.findViewById(R.id.service);
      if (service == null) {
        break missingId;
      }

      missingId = "time";
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ServiceBillingItemBinding((LinearLayout) rootView, department, hospital,
          isChecked, money, service, time);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
