/*
 * Wraps the bank_card_item layout, whose root is a RelativeLayout, with direct references to its
 * name, number, type and choose-bank views. inflate builds the layout and passes its root to bind.
 * bind resolves the four IDs in order and either returns a fully populated binding or throws,
 * naming the first absent view.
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

public final class BankCardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView bankNum;

  @NonNull
  public final TextView bankType;

  @NonNull
  public final RelativeLayout chooseBankLayout;

  private BankCardItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView bankName,
      @NonNull TextView bankNum, @NonNull TextView bankType,
      @NonNull RelativeLayout chooseBankLayout) {
    this.rootView = rootView;
    this.bankName = bankName;
    this.bankNum = bankNum;
    this.bankType = bankType;
    this.chooseBankLayout = chooseBankLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent from which to take layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens separately so the returned view
    // is always the layout root.
    View root = inflater.inflate(R.layout.bank_card_item, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardItemBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the first missing view can be reported.
    String missingId;
    // The block exits at the first failed lookup, so if both bankNum and bankType are absent, the
    // exception names only bankNum.
    missingId: {
      missingId = "bankName";
      TextView bankName = rootView.findViewById(R.id.bank_name);
      if (bankName == null) {
        break missingId;
      }

      missingId = "bankNum";
      TextView bankNum = rootView.findViewById(R.id.bank_num);
      if (bankNum == null) {
        break missingId;
      }

      missingId = "bankType";
      TextView bankType = rootView.findViewById(R.id.bank_type);
      if (bankType == null) {
        break missingId;
      }

      missingId = "chooseBankLayout";
      RelativeLayout chooseBankLayout = rootView.findViewById(R.id.choose_bank_layout);
      if (chooseBankLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new BankCardItemBinding((RelativeLayout) rootView, bankName, bankNum, bankType,
          chooseBankLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
