/*
 * Holds typed references to the views of the activity_withdraw layout, whose root must be a
 * LinearLayout. inflate builds the layout and hands its root to bind, and bind can also be called
 * directly on a root that is already inflated. bind looks up nine child views by resource ID in a
 * fixed order. It either builds the binding from all of them or throws on the first one it cannot
 * find, so every public field is non-null once an instance exists.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ActivityWithdrawBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addBankLayout;

  @NonNull
  public final TextView balance;

  @NonNull
  public final FrameLayout bankLayout;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView bankNum;

  @NonNull
  public final TextView bankType;

  @NonNull
  public final RelativeLayout chooseBankLayout;

  @NonNull
  public final EditText money;

  @NonNull
  public final TextView withdraw;

  private ActivityWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addBankLayout, @NonNull TextView balance,
      @NonNull FrameLayout bankLayout, @NonNull TextView bankName, @NonNull TextView bankNum,
      @NonNull TextView bankType, @NonNull RelativeLayout chooseBankLayout,
      @NonNull EditText money, @NonNull TextView withdraw) {
    this.rootView = rootView;
    this.addBankLayout = addBankLayout;
    this.balance = balance;
    this.bankLayout = bankLayout;
    this.bankName = bankName;
    this.bankNum = bankNum;
    this.bankType = bankType;
    this.chooseBankLayout = chooseBankLayout;
    this.money = money;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent while still returning the layout's own root rather than the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the first missing view can be reported.
    String missingId;
    // On success the block returns, so the throw after it is reached only through a break, with
    // missingId naming the absent view.
    missingId: {
      missingId = "addBankLayout";
      RelativeLayout addBankLayout = rootView.findViewById(R.id.add_bank_layout);
      if (addBankLayout == null) {
        break missingId;
      }

      missingId = "balance";
      TextView balance = rootView.findViewById(R.id.balance);
      if (balance == null) {
        break missingId;
      }

      missingId = "bankLayout";
      FrameLayout bankLayout = rootView.findViewById(R.id.bank_layout);
      if (bankLayout == null) {
        break missingId;
      }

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

      missingId = "money";
      EditText money = rootView.findViewById(R.id.money);
      if (money == null) {
        break missingId;
      }

      missingId = "withdraw";
      TextView withdraw = rootView.findViewById(R.id.withdraw);
      if (withdraw == null) {
        break missingId;
      }

      // The cast needs the bound view to be a LinearLayout; any other root type throws
      // ClassCastException after all lookups succeed.
      return new ActivityWithdrawBinding((LinearLayout) rootView, addBankLayout, balance,
          bankLayout, bankName, bankNum, bankType, chooseBankLayout, money, withdraw);
    }
    // If the layout lacks R.id.money, the message ends with "money" and the withdraw lookup never
    // runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
