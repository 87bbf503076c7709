/*
 * Binds the department chooser layout, a LinearLayout root with a single RecyclerView. Either
 * inflate overload inflates the layout and delegates to bind. bind looks up the list by resource
 * ID and fails with a NullPointerException naming departmentList when it is absent.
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

public final class ActivityChooseDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView departmentList;

  private ActivityChooseDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView departmentList) {
    this.rootView = rootView;
    this.departmentList = departmentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with the parent used only for layout parameters. The
    // addView call below attaches it when requested.
    View root = inflater.inflate(R.layout.activity_choose_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseDepartmentBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // With one required view, a miss here leads straight to the throw carrying "departmentList".
    missingId: {
      id = R.id.department_list;
      RecyclerView departmentList = rootView.findViewById(id);
      if (departmentList == null) {
        missingId = "departmentList";
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails with ClassCastException.
      return new ActivityChooseDepartmentBinding((LinearLayout) rootView, departmentList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
