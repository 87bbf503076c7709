/*
 * Binds the activity_verified layout: two EditTexts for an id card name and number, a submit text,
 * image views for several documents, and image views for error markers, all under a RelativeLayout
 * root. The inflated tree goes to bind, which looks up thirteen ids in a fixed order and only then
 * calls the private constructor. getRoot and the cast in bind both use RelativeLayout, so the
 * layout's root element must be one.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ActivityVerifiedBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView graduationCertificateError;

  @NonNull
  public final ImageView healthCertificate;

  @NonNull
  public final ImageView healthCertificateError;

  @NonNull
  public final ImageView holdingIdCardError;

  @NonNull
  public final ImageView idCard;

  @NonNull
  public final ImageView idCardError;

  @NonNull
  public final EditText idCardName;

  @NonNull
  public final EditText idCardNumber;

  @NonNull
  public final ImageView nameError;

  @NonNull
  public final ImageView profileError;

  @NonNull
  public final ImageView proofOfQualifications;

  @NonNull
  public final TextView submit;

  @NonNull
  public final ImageView workPermit;

  /**
   * Thirteen views are passed positionally. Since many share the ImageView type, swapping two
   * arguments here or in bind would still compile and bind the wrong views.
   */
  private ActivityVerifiedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView graduationCertificateError, @NonNull ImageView healthCertificate,
      @NonNull ImageView healthCertificateError, @NonNull ImageView holdingIdCardError,
      @NonNull ImageView idCard, @NonNull ImageView idCardError, @NonNull EditText idCardName,
      @NonNull EditText idCardNumber, @NonNull ImageView nameError,
      @NonNull ImageView profileError, @NonNull ImageView proofOfQualifications,
      @NonNull TextView submit, @NonNull ImageView workPermit) {
    this.rootView = rootView;
    this.graduationCertificateError = graduationCertificateError;
    this.healthCertificate = healthCertificate;
    this.healthCertificateError = healthCertificateError;
    this.holdingIdCardError = holdingIdCardError;
    this.idCard = idCard;
    this.idCardError = idCardError;
    this.idCardName = idCardName;
    this.idCardNumber = idCardNumber;
    this.nameError = nameError;
    this.profileError = profileError;
    this.proofOfQualifications = proofOfQualifications;
    this.submit = submit;
    this.workPermit = workPermit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching happens below, only if attachToParent is
    // true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_verified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifiedBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup is null-checked before the next one starts; the first miss sets missingId and
    // exits the block. With id_card_name absent, the error reads 'Missing required view with ID:
    // idCardName' and the remaining six ids are not looked up.
    missingId: {
      // The error name comes from the field, not the id, so a missing graduationCertificate_error
      // is reported as graduationCertificateError.
      ImageView graduationCertificateError = rootView.findViewById(R.id.graduationCertificate_error);
      if (graduationCertificateError == null) {
        missingId = "graduationCertificateError";
        break missingId;
      }
      ImageView healthCertificate = rootView.findViewById(R.id.health_certificate);
      if (healthCertificate == null) {
        missingId = "healthCertificate";
        break missingId;
      }
      ImageView healthCertificateError = rootView.findViewById(R.id.healthCertificate_error);
      if (healthCertificateError == null) {
        missingId = "healthCertificateError";
        break missingId;
      }
      ImageView holdingIdCardError = rootView.findViewById(R.id.holdingIdCard_error);
      if (holdingIdCardError == null) {
        missingId = "holdingIdCardError";
        break missingId;
      }
      ImageView idCard = rootView.findViewById(R.id.id_card);
      if (idCard == null) {
        missingId = "idCard";
        break missingId;
      }
      ImageView idCardError = rootView.findViewById(R.id.id_card_error);
      if (idCardError == null) {
        missingId = "idCardError";
        break missingId;
      }
      // The assignment casts to EditText, so a view of another class under id_card_name throws
      // ClassCastException instead of producing the missing-id message.
      EditText idCardName = rootView.findViewById(R.id.id_card_name);
      if (idCardName == null) {
        missingId = "idCardName";
        break missingId;
      }
      EditText idCardNumber = rootView.findViewById(R.id.id_card_number);
      if (idCardNumber == null) {
        missingId = "idCardNumber";
        break missingId;
      }
      ImageView nameError = rootView.findViewById(R.id.name_error);
      if (nameError == null) {
        missingId = "nameError";
        break missingId;
      }
      ImageView profileError = rootView.findViewById(R.id.profile_error);
      if (profileError == null) {
        missingId = "profileError";
        break missingId;
      }
      ImageView proofOfQualifications = rootView.findViewById(R.id.proof_of_qualifications);
      if (proofOfQualifications == null) {
        missingId = "proofOfQualifications";
        break missingId;
      }
      TextView submit = rootView.findViewById(R.id.submit);
      if (submit == null) {
        missingId = "submit";
        break missingId;
      }
      ImageView workPermit = rootView.findViewById(R.id.work_permit);
      if (workPermit == null) {
        missingId = "workPermit";
        break missingId;
      }
      // Reached only after all thirteen lookups succeed; a root that is not a RelativeLayout fails
      // this cast with ClassCastException.
      return new ActivityVerifiedBinding((RelativeLayout) rootView, graduationCertificateError,
          healthCertificate, healthCertificateError, holdingIdCardError, idCard, idCardError,
          idCardName, idCardNumber, nameError, profileError, proofOfQualifications, submit,
          workPermit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
