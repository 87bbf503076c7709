/*
 * Binds the bank-card chooser layout, a LinearLayout root holding one RecyclerView. The inflate
 * overloads inflate the layout and call bind. bind resolves the list by resource ID and throws a
 * NullPointerException naming bankCardList if it is missing.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ActivityChooseBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bankCardList;

  private ActivityChooseBankCardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bankCardList) {
    this.rootView = rootView;
    this.bankCardList = bankCardList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. The parent, if given, only informs layout parameters,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_choose_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseBankCardBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // There is only one required child, so the labeled block either returns the binding or falls
    // through to the throw with "bankCardList".
    missingId: {
      id = R.id.bank_card_list;
      RecyclerView bankCardList = rootView.findViewById(id);
      if (bankCardList == null) {
        missingId = "bankCardList";
        break missingId;
      }

      // The root must be a LinearLayout, since this cast throws ClassCastException for any other
      // root type.
      return new ActivityChooseBankCardBinding((LinearLayout) rootView, bankCardList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
