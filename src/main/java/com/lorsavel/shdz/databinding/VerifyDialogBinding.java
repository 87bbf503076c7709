/*
 * Wraps the verify_dialog layout: a LinearLayout root holding one TextView with id know. inflate
 * creates the layout and passes it to bind, which confirms that know exists and builds the holder,
 * or throws a NullPointerException naming it.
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

public final class VerifyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView know;

  private VerifyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView know) {
    this.rootView = rootView;
    this.know = know;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params
    // while the returned view stays the root itself.
    View root = inflater.inflate(R.layout.verify_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyDialogBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "know";
      TextView know = rootView.findViewById(R.id.know);
      if (know == null) {
        break missingId;
      }

      // The cast requires the dialog root to be a LinearLayout.
      return new VerifyDialogBinding((LinearLayout) rootView, know);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
