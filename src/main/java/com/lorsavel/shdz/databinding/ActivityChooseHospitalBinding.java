/*
 * Binds the hospital chooser layout: a RelativeLayout root holding a nested RelativeLayout and a
 * LinearLayout, three RecyclerViews, an EditText, a TextView and a SmartRefreshLayout. The inflate
 * overloads inflate the layout and hand the root to bind. bind resolves all eight children by
 * resource ID in declaration order. It returns the binding only when every lookup succeeds, and
 * otherwise throws naming the first missing field.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorsavel.shdz.R;

public final class ActivityChooseHospitalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cityLayout;

  @NonNull
  public final RecyclerView cityList;

  @NonNull
  public final EditText editKeyword;

  @NonNull
  public final RecyclerView hospitalList;

  @NonNull
  public final TextView locationAddress;

  /**
   * This is a SmartRefreshLayout from the com.scwang library rather than a platform view. The
   * layout must declare a view of that class under this ID for the typed lookup to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView sectionsList;

  @NonNull
  public final LinearLayout topLayout;

  private ActivityChooseHospitalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cityLayout, @NonNull RecyclerView cityList,
      @NonNull EditText editKeyword, @NonNull RecyclerView hospitalList,
      @NonNull TextView locationAddress, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView sectionsList, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.cityLayout = cityLayout;
    this.cityList = cityList;
    this.editKeyword = editKeyword;
    this.hospitalList = hospitalList;
    this.locationAddress = locationAddress;
    this.refreshLayout = refreshLayout;
    this.sectionsList = sectionsList;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps attachment out of the inflater. The parent, when supplied, only shapes the
    // root's layout parameters, and the addView below attaches it.
    View root = inflater.inflate(R.layout.activity_choose_hospital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseHospitalBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // Order of checks: cityLayout, cityList, editKeyword, hospitalList, locationAddress,
    // refreshLayout, sectionsList, topLayout. The first null stops the search, so later views are
    // not looked up.
    missingId: {
      id = R.id.city_layout;
      RelativeLayout cityLayout = rootView.findViewById(id);
      if (cityLayout == null) {
        missingId = "cityLayout";
        break missingId;
      }

      id = R.id.city_list;
      RecyclerView cityList = rootView.findViewById(id);
      if (cityList == null) {
        missingId = "cityList";
        break missingId;
      }

      id = R.id.edit_keyword;
      EditText editKeyword = rootView.findViewById(id);
      if (editKeyword == null) {
        missingId = "editKeyword";
        break missingId;
      }

      id = R.id.hospital_list;
      RecyclerView hospitalList = rootView.findViewById(id);
      if (hospitalList == null) {
        missingId = "hospitalList";
        break missingId;
      }

      id = R.id.location_address;
      TextView locationAddress = rootView.findViewById(id);
      if (locationAddress == null) {
        missingId = "locationAddress";
        break missingId;
      }

      id = R.id.refresh_layout;
      // The view found here is held as a SmartRefreshLayout. If this ID belongs to a different
      // view class, the assignment fails with ClassCastException rather than reporting a missing
      // view.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        missingId = "refreshLayout";
        break missingId;
      }

      id = R.id.sections_list;
      RecyclerView sectionsList = rootView.findViewById(id);
      if (sectionsList == null) {
        missingId = "sectionsList";
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        missingId = "topLayout";
        break missingId;
      }

      // The root is cast to RelativeLayout. The three RecyclerView arguments are interchangeable
      // to the compiler, so their order must stay cityList, hospitalList, sectionsList to match
      // the constructor.
      return new ActivityChooseHospitalBinding((RelativeLayout) rootView, cityLayout, cityList,
          editKeyword, hospitalList, locationAddress, refreshLayout, sectionsList, topLayout);
    }
    // For example, a tree without the section list throws "Missing required view with ID:
    // sectionsList".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
