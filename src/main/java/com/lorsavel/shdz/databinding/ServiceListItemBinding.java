/*
 * Wraps the service_list_item layout: a LinearLayout root with one TextView, service_item, exposed
 * as serviceItem. inflate creates the layout and passes it to bind, which checks that this single
 * child exists before building the holder.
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

public final class ServiceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView serviceItem;

  private ServiceListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView serviceItem) {
    this.rootView = rootView;
    this.serviceItem = serviceItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only takes effect through the manual addView, which needs a non-null parent.
    // The parent still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.service_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceListItemBinding bind(@NonNull View rootView) {
    String missingId;
    // With only one lookup, the labeled block simply routes a missing service_item to the throw,
    // and the message ends in "serviceItem".
    missingId: {
      missingId = "serviceItem";
      TextView serviceItem = rootView.findViewById(R.id.service_item);
      if (serviceItem == null) {
        break missingId;
      }

      return new ServiceListItemBinding((LinearLayout) rootView, serviceItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
