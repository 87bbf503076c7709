/*
 * Gives the add-patient screen typed access to its LinearLayout root and four child views, so
 * callers need not call findViewById themselves. Both inflate overloads inflate the same layout
 * and pass its root to bind. Callers can also call bind directly on a tree they inflated
 * elsewhere. All lookups and checks happen in bind, and each field is set once in the private
 * constructor.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ActivityAddPatientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addPatient;

  @NonNull
  public final EditText editTextIdCard;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextPhone;

  private ActivityAddPatientBinding(@NonNull LinearLayout rootView, @NonNull TextView addPatient,
      @NonNull EditText editTextIdCard, @NonNull EditText editTextName,
      @NonNull EditText editTextPhone) {
    this.rootView = rootView;
    this.addPatient = addPatient;
    this.editTextIdCard = editTextIdCard;
    this.editTextName = editTextName;
    this.editTextPhone = editTextPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use the parent's layout parameters without attaching the
    // root. The explicit addView below then attaches the root only when asked, so it is added at
    // most once.
    View root = inflater.inflate(R.layout.activity_add_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPatientBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // The four lookups run in this fixed order. The first null sets missingId and breaks out of
    // the labeled block, so any later view is never searched.
    missingId: {
      id = R.id.add_patient;
      TextView addPatient = rootView.findViewById(id);
      if (addPatient == null) {
        missingId = "addPatient";
        break missingId;
      }

      id = R.id.edit_text_id_card;
      EditText editTextIdCard = rootView.findViewById(id);
      if (editTextIdCard == null) {
        missingId = "editTextIdCard";
        break missingId;
      }

      id = R.id.edit_text_name;
      EditText editTextName = rootView.findViewById(id);
      if (editTextName == null) {
        missingId = "editTextName";
        break missingId;
      }

      id = R.id.edit_text_phone;
      EditText editTextPhone = rootView.findViewById(id);
      if (editTextPhone == null) {
        missingId = "editTextPhone";
        break missingId;
      }

      // The root must be a LinearLayout. A layout with any other root type fails here with
      // ClassCastException.
      return new ActivityAddPatientBinding((LinearLayout) rootView, addPatient, editTextIdCard,
          editTextName, editTextPhone);
    }
    // Reached only through a break, so missingId is always set. For example, a tree without the
    // name field throws "Missing required view with ID: editTextName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
