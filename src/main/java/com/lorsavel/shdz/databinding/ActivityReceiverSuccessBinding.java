/*
 * Binds the receiver success layout: a LinearLayout root with the text views backHome, lookOrder
 * and price. inflate builds the tree and hands it to bind, which checks the three IDs in that
 * order and throws with the name of the first one absent. The constructor runs only when all three
 * are found. The fields and IDs match the pay success binding, but the two are separate types, so
 * code written against one cannot take the other without a change of type.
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

public final class ActivityReceiverSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backHome;

  @NonNull
  public final TextView lookOrder;

  @NonNull
  public final TextView price;

  private ActivityReceiverSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backHome, @NonNull TextView lookOrder, @NonNull TextView price) {
    this.rootView = rootView;
    this.backHome = backHome;
    this.lookOrder = lookOrder;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiverSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiverSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent adds the root afterward and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_receiver_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiverSuccessBinding bind(@NonNull View rootView) {
    // name holds the field name of the current lookup and is reported if that view is missing.
    int id;
    String name;
    missingId: {
      id = R.id.back_home;
      name = "backHome";
      TextView backHome = rootView.findViewById(id);
      if (backHome == null) {
        break missingId;
      }

      id = R.id.look_order;
      name = "lookOrder";
      TextView lookOrder = rootView.findViewById(id);
      if (lookOrder == null) {
        break missingId;
      }

      id = R.id.price;
      name = "price";
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. A root that is not a LinearLayout
      // fails here.
      return new ActivityReceiverSuccessBinding((LinearLayout) rootView, backHome, lookOrder,
          price);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
