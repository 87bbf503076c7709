/*
 * Binds the billing-information layout: a LinearLayout root plus two TextViews, six EditTexts, a
 * nested LinearLayout and two RadioButtons, each held as a final field. Both inflate overloads
 * inflate the layout and hand the root to bind. bind resolves all eleven children by resource ID,
 * then either builds the binding or throws on the first absent one. The fields never change after
 * construction, so a binding stays tied to the one view tree it was built from. A fresh tree needs
 * a new inflate or bind call.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ActivityBillingInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView commit;

  @NonNull
  public final EditText editContactEmail;

  @NonNull
  public final EditText editContactName;

  @NonNull
  public final EditText editContactPhone;

  @NonNull
  public final EditText editIdentificationNumber;

  @NonNull
  public final EditText editUnitName;

  /**
   * Typed as a container, so bind checks only that a LinearLayout with this ID exists somewhere
   * under the root. It does not check what that container holds.
   */
  @NonNull
  public final LinearLayout identificationNumberLayout;

  /**
   * person and unit are bound as two independent RadioButton fields. Nothing here links them or
   * sets which one is checked.
   */
  @NonNull
  public final RadioButton person;

  @NonNull
  public final EditText remarkEdit;

  @NonNull
  public final RadioButton unit;

  private ActivityBillingInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amount, @NonNull TextView commit, @NonNull EditText editContactEmail,
      @NonNull EditText editContactName, @NonNull EditText editContactPhone,
      @NonNull EditText editIdentificationNumber, @NonNull EditText editUnitName,
      @NonNull LinearLayout identificationNumberLayout, @NonNull RadioButton person,
      @NonNull EditText remarkEdit, @NonNull RadioButton unit) {
    this.rootView = rootView;
    this.amount = amount;
    this.commit = commit;
    this.editContactEmail = editContactEmail;
    this.editContactName = editContactName;
    this.editContactPhone = editContactPhone;
    this.editIdentificationNumber = editIdentificationNumber;
    this.editUnitName = editUnitName;
    this.identificationNumberLayout = identificationNumberLayout;
    this.person = person;
    this.remarkEdit = remarkEdit;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillingInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from. The returned
    // root is detached and keeps whatever defaults the view assigns until a caller adds it to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true. The parent still shapes the layout
    // parameters, but attachment is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_billing_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillingInformationBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // Lookups follow field-declaration order, amount first and unit last, and the first miss ends
    // the search. If both commit and unit are absent, the message names only commit, because unit
    // is never reached.
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        missingId = "amount";
        break missingId;
      }

      id = R.id.commit;
      TextView commit = rootView.findViewById(id);
      if (commit == null) {
        missingId = "commit";
        break missingId;
      }

      id = R.id.edit_contact_email;
      EditText editContactEmail = rootView.findViewById(id);
      if (editContactEmail == null) {
        missingId = "editContactEmail";
        break missingId;
      }

      id = R.id.edit_contact_name;
      EditText editContactName = rootView.findViewById(id);
      if (editContactName == null) {
        missingId = "editContactName";
        break missingId;
      }

      id = R.id.edit_contact_phone;
      EditText editContactPhone = rootView.findViewById(id);
      if (editContactPhone == null) {
        missingId = "editContactPhone";
        break missingId;
      }

      id = R.id.edit_identification_number;
      EditText editIdentificationNumber = rootView.findViewById(id);
      if (editIdentificationNumber == null) {
        missingId = "editIdentificationNumber";
        break missingId;
      }

      id = R.id.edit_unit_name;
      EditText editUnitName = rootView.findViewById(id);
      if (editUnitName == null) {
        missingId = "editUnitName";
        break missingId;
      }

      id = R.id.identification_number_layout;
      LinearLayout identificationNumberLayout = rootView.findViewById(id);
      if (identificationNumberLayout == null) {
        missingId = "identificationNumberLayout";
        break missingId;
      }

      id = R.id.person;
      RadioButton person = rootView.findViewById(id);
      if (person == null) {
        missingId = "person";
        break missingId;
      }

      id = R.id.remark_edit;
      EditText remarkEdit = rootView.findViewById(id);
      if (remarkEdit == null) {
        missingId = "remarkEdit";
        break missingId;
      }

      id = R.id.unit;
      RadioButton unit = rootView.findViewById(id);
      if (unit == null) {
        missingId = "unit";
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two EditText arguments
      // would still compile but would attach the wrong views to the contact, unit and
      // identification fields.
      return new ActivityBillingInformationBinding((LinearLayout) rootView, amount, commit,
          editContactEmail, editContactName, editContactPhone, editIdentificationNumber,
          editUnitName, identificationNumberLayout, person, remarkEdit, unit);
    }
    // For a tree missing only the remark box, this throws "Missing required view with ID:
    // remarkEdit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
