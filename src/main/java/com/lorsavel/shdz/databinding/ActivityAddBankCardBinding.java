/*
 * View binding for the activity_add_bank_card layout. It holds a bank name TextView, a card number
 * field of the app's own BandCardEditText type, a commit TextView and a name TextView under a
 * LinearLayout root. inflate builds the tree and passes the root to bind. bind resolves the four
 * views by id in that order and throws, naming the first one not found.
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
import com.lorsavel.shdz.utils.BandCardEditText;

public final class ActivityAddBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bankName;

  /**
   * Typed with the app's BandCardEditText from the utils package, so the layout must declare that
   * class for this id.
   */
  @NonNull
  public final BandCardEditText cardNum;

  @NonNull
  public final TextView commitCardNum;

  @NonNull
  public final TextView name;

  /**
   * Private; bind is the only caller, and it passes only views already checked for null.
   */
  private ActivityAddBankCardBinding(@NonNull LinearLayout rootView, @NonNull TextView bankName,
      @NonNull BandCardEditText cardNum, @NonNull TextView commitCardNum, @NonNull TextView name) {
    this.rootView = rootView;
    this.bankName = bankName;
    this.cardNum = cardNum;
    this.commitCardNum = commitCardNum;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root; attaching is handled by the branch
    // below.
    View root = inflater.inflate(R.layout.activity_add_bank_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBankCardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is named in the exception.
    int id;
    String missingId;
    // Lookups run bankName, cardNum, commitCardNum, name. If cardNum and name are both missing,
    // only "cardNum" is reported, because the first break ends the block.
    missingId: {
      id = R.id.bank_name;
      missingId = "bankName";
      TextView bankName = rootView.findViewById(id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.card_num;
      missingId = "cardNum";
      // The generic findViewById casts to BandCardEditText; a plain EditText with this id throws
      // ClassCastException here instead of reaching the missing-view message.
      BandCardEditText cardNum = rootView.findViewById(id);
      if (cardNum == null) {
        break missingId;
      }

      id = R.id.commit_card_num;
      missingId = "commitCardNum";
      TextView commitCardNum = rootView.findViewById(id);
      if (commitCardNum == null) {
        break missingId;
      }

      id = R.id.name;
      missingId = "name";
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivityAddBankCardBinding((LinearLayout) rootView, bankName, cardNum,
          commitCardNum, name);
    }
    // The message uses the field name; e.g. a missing R.id.commit_card_num is reported as
    // "commitCardNum".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
