/*
 * Binds the certification-info layout, whose root is a RelativeLayout, to four ImageViews and two
 * EditTexts held as final fields. Either inflate overload inflates that layout and passes the
 * result to bind. bind looks up the six children by resource ID in declaration order and builds
 * the binding only if every one is found. Otherwise it throws a NullPointerException naming the
 * first missing field.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ActivityCertificationInfoBinding implements ViewBinding {
  /**
   * Unlike most layouts bound nearby, this root is a RelativeLayout, and getRoot returns that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView healthCertificate;

  @NonNull
  public final ImageView idCard;

  @NonNull
  public final EditText idCardName;

  @NonNull
  public final EditText idCardNumber;

  @NonNull
  public final ImageView proofOfQualifications;

  @NonNull
  public final ImageView workPermit;

  private ActivityCertificationInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView healthCertificate, @NonNull ImageView idCard,
      @NonNull EditText idCardName, @NonNull EditText idCardNumber,
      @NonNull ImageView proofOfQualifications, @NonNull ImageView workPermit) {
    this.rootView = rootView;
    this.healthCertificate = healthCertificate;
    this.idCard = idCard;
    this.idCardName = idCardName;
    this.idCardNumber = idCardNumber;
    this.proofOfQualifications = proofOfQualifications;
    this.workPermit = workPermit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout parameters. The root joins the parent solely through
    // the addView call below, when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_certification_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificationInfoBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // Six lookups: healthCertificate, idCard, idCardName, idCardNumber, proofOfQualifications,
    // workPermit. Each must be non-null before the next one runs.
    missingId: {
      id = R.id.health_certificate;
      ImageView healthCertificate = rootView.findViewById(id);
      if (healthCertificate == null) {
        missingId = "healthCertificate";
        break missingId;
      }

      id = R.id.id_card;
      ImageView idCard = rootView.findViewById(id);
      if (idCard == null) {
        missingId = "idCard";
        break missingId;
      }

      id = R.id.id_card_name;
      EditText idCardName = rootView.findViewById(id);
      if (idCardName == null) {
        missingId = "idCardName";
        break missingId;
      }

      id = R.id.id_card_number;
      EditText idCardNumber = rootView.findViewById(id);
      if (idCardNumber == null) {
        missingId = "idCardNumber";
        break missingId;
      }

      id = R.id.proof_of_qualifications;
      ImageView proofOfQualifications = rootView.findViewById(id);
      if (proofOfQualifications == null) {
        missingId = "proofOfQualifications";
        break missingId;
      }

      id = R.id.work_permit;
      ImageView workPermit = rootView.findViewById(id);
      if (workPermit == null) {
        missingId = "workPermit";
        break missingId;
      }

      // The root is cast to RelativeLayout. A tree whose root is, say, a LinearLayout fails here
      // with ClassCastException instead of the missing-view error.
      return new ActivityCertificationInfoBinding((RelativeLayout) rootView, healthCertificate,
          idCard, idCardName, idCardNumber, proofOfQualifications, workPermit);
    }
    // Only a break reaches this line, with missingId naming the first absent field. For example, a
    // tree missing the work-permit image throws with "workPermit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
