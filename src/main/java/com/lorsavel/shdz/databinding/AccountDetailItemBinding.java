/*
 * View binding for the account_detail_item layout. inflate builds the view tree without attaching
 * it, adds it to the parent only on request, and then hands the root to bind. bind finds the four
 * TextViews by id and wraps them together with the root LinearLayout. The final fields let callers
 * reach each view without repeated lookups, and getRoot returns the inflated root.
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

public final class AccountDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView pay;

  @NonNull
  public final TextView payAddOrSub;

  private AccountDetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView info, @NonNull TextView pay, @NonNull TextView payAddOrSub) {
    this.rootView = rootView;
    this.date = date;
    this.info = info;
    this.pay = pay;
    this.payAddOrSub = payAddOrSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params are not resolved against any parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the call returns the layout root rather than the parent;
    // attaching is done by hand below, and bind still receives that root.
    View root = inflater.inflate(R.layout.account_detail_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException, so
      // a parent must be given whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDetailItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is named in the exception.
    int id;
    // Holds the field name of the view being looked up; it is read only when the block is left
    // through break.
    String missingId;
    // Each failed lookup leaves the block with missingId set. For example, if R.id.pay is absent,
    // the date and info lookups succeed and the message reads "Missing required view with ID:
    // pay".
    missingId: {
      id = R.id.date;
      missingId = "date";
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.info;
      missingId = "info";
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.pay;
      missingId = "pay";
      TextView pay = rootView.findViewById(id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.pay_add_or_sub;
      // The resource id is pay_add_or_sub, but the reported name is the field name payAddOrSub.
      missingId = "payAddOrSub";
      TextView payAddOrSub = rootView.findViewById(id);
      if (payAddOrSub == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new AccountDetailItemBinding((LinearLayout) rootView, date, info, pay, payAddOrSub);
    }
    // Reached only through a break, because the block's normal path ends in the return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
