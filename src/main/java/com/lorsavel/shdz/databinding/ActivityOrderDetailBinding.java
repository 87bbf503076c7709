/*
 * Holds direct references to the views of the order detail layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated tree to bind. Both paths end in bind, which looks up
 * each required ID under the root and calls the private constructor only if all of them are found.
 * Because instances come only from bind, every public field is non-null once a binding exists. The
 * fields are final and set once, so the binding keeps the views that were present at bind time.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorsavel.shdz.R;

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout rather than View so getRoot can return the narrower type. bind casts
   * the root to this type only after every lookup succeeds, so a root of another class fails with
   * ClassCastException at that point.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, like extraServiceLine, so only View members are available on it without
   * a further cast.
   */
  @NonNull
  public final View baseServiceLine;

  /**
   * Nothing here sets an adapter on this or the other RecyclerView fields, so that is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView basicServices;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView call;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView extraServiceAddress;

  @NonNull
  public final View extraServiceLine;

  @NonNull
  public final RecyclerView extraServices;

  @NonNull
  public final TextView orderDepartment;

  @NonNull
  public final LinearLayout orderDepartmentLayout;

  @NonNull
  public final TextView orderHospital;

  @NonNull
  public final LinearLayout orderHospitalLayout;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final LinearLayout orderNumLayout;

  @NonNull
  public final TextView orderPrice;

  @NonNull
  public final LinearLayout orderPriceLayout;

  @NonNull
  public final TextView orderServiceTime;

  @NonNull
  public final LinearLayout orderServiceTimeLayout;

  @NonNull
  public final TextView remarksInfo;

  @NonNull
  public final LinearLayout remarksLayout;

  @NonNull
  public final TextView reward;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final LinearLayout serviceInfoLayout;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView serviceNum;

  @NonNull
  public final TextView statusDescription;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusText;

  private ActivityOrderDetailBinding(@NonNull RelativeLayout rootView, @NonNull View baseServiceLine,
      @NonNull RecyclerView basicServices, @NonNull LinearLayout buttonLayout,
      @NonNull ImageView call, @NonNull TextView cancel,
      @NonNull RecyclerView extraServiceAddress, @NonNull View extraServiceLine,
      @NonNull RecyclerView extraServices, @NonNull TextView orderDepartment,
      @NonNull LinearLayout orderDepartmentLayout, @NonNull TextView orderHospital,
      @NonNull LinearLayout orderHospitalLayout, @NonNull TextView orderNum,
      @NonNull LinearLayout orderNumLayout, @NonNull TextView orderPrice,
      @NonNull LinearLayout orderPriceLayout, @NonNull TextView orderServiceTime,
      @NonNull LinearLayout orderServiceTimeLayout, @NonNull TextView remarksInfo,
      @NonNull LinearLayout remarksLayout, @NonNull TextView reward, @NonNull ImageView serviceIcon,
      @NonNull LinearLayout serviceInfoLayout, @NonNull LinearLayout serviceLayout,
      @NonNull TextView serviceName, @NonNull TextView serviceNum,
      @NonNull TextView statusDescription, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.baseServiceLine = baseServiceLine;
    this.basicServices = basicServices;
    this.buttonLayout = buttonLayout;
    this.call = call;
    this.cancel = cancel;
    this.extraServiceAddress = extraServiceAddress;
    this.extraServiceLine = extraServiceLine;
    this.extraServices = extraServices;
    this.orderDepartment = orderDepartment;
    this.orderDepartmentLayout = orderDepartmentLayout;
    this.orderHospital = orderHospital;
    this.orderHospitalLayout = orderHospitalLayout;
    this.orderNum = orderNum;
    this.orderNumLayout = orderNumLayout;
    this.orderPrice = orderPrice;
    this.orderPriceLayout = orderPriceLayout;
    this.orderServiceTime = orderServiceTime;
    this.orderServiceTimeLayout = orderServiceTimeLayout;
    this.remarksInfo = remarksInfo;
    this.remarksLayout = remarksLayout;
    this.reward = reward;
    this.serviceIcon = serviceIcon;
    this.serviceInfoLayout = serviceInfoLayout;
    this.serviceLayout = serviceLayout;
    this.serviceName = serviceName;
    this.serviceNum = serviceNum;
    this.statusDescription = statusDescription;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
  }

  /**
   * Returns the same root that bind received, so the binding and the caller share one view tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout params are not resolved
   * against any parent.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater and adds the root itself when attachToParent is true. This
   * keeps the return value as the inflated root, because the inflater returns the parent when it
   * attaches, while still letting parent generate layout params. A true attachToParent with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing ID throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // name holds the field name of the current lookup and is reported if that view is missing.
    int id;
    String name;
    // Labelled block: each failed lookup breaks out to the throw below, and full success returns
    // from inside the block, so control reaches the throw only when some view is missing.
    missingId: {
      // id and name are set before each lookup so they always describe the view being checked.
      // Lookups stop at the first miss, so if both call and reward were absent, only call would be
      // reported because it is checked earlier.
      id = R.id.base_service_line;
      name = "baseServiceLine";
      View baseServiceLine = rootView.findViewById(id);
      if (baseServiceLine == null) {
        break missingId;
      }

      id = R.id.basic_services;
      name = "basicServices";
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type through the generic return. A view with this ID but an incompatible class therefore
      // throws ClassCastException instead of being reported as missing.
      RecyclerView basicServices = rootView.findViewById(id);
      if (basicServices == null) {
        break missingId;
      }

      id = R.id.button_layout;
      name = "buttonLayout";
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      // If the tree has no view with R.id.call, this check breaks out with name set to "call", and
      // the thrown message reads "Missing required view with ID: call".
      id = R.id.call;
      name = "call";
      ImageView call = rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.cancel;
      name = "cancel";
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.extra_service_address;
      name = "extraServiceAddress";
      RecyclerView extraServiceAddress = rootView.findViewById(id);
      if (extraServiceAddress == null) {
        break missingId;
      }

      id = R.id.extra_service_line;
      name = "extraServiceLine";
      View extraServiceLine = rootView.findViewById(id);
      if (extraServiceLine == null) {
        break missingId;
      }

      id = R.id.extra_services;
      name = "extraServices";
      RecyclerView extraServices = rootView.findViewById(id);
      if (extraServices == null) {
        break missingId;
      }

      id = R.id.order_department;
      name = "orderDepartment";
      TextView orderDepartment = rootView.findViewById(id);
      if (orderDepartment == null) {
        break missingId;
      }

      // Each text view and its layout are looked up separately and both are required, so removing
      // only the layout ID from the XML still fails binding.
      id = R.id.order_department_layout;
      name = "orderDepartmentLayout";
      LinearLayout orderDepartmentLayout = rootView.findViewById(id);
      if (orderDepartmentLayout == null) {
        break missingId;
      }

      id = R.id.order_hospital;
      name = "orderHospital";
      TextView orderHospital = rootView.findViewById(id);
      if (orderHospital == null) {
        break missingId;
      }

      id = R.id.order_hospital_layout;
      name = "orderHospitalLayout";
      LinearLayout orderHospitalLayout = rootView.findViewById(id);
      if (orderHospitalLayout == null) {
        break missingId;
      }

      id = R.id.order_num;
      name = "orderNum";
      TextView orderNum = rootView.findViewById(id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.order_num_layout;
      name = "orderNumLayout";
      LinearLayout orderNumLayout = rootView.findViewById(id);
      if (orderNumLayout == null) {
        break missingId;
      }

      id = R.id.order_price;
      name = "orderPrice";
      TextView orderPrice = rootView.findViewById(id);
      if (orderPrice == null) {
        break missingId;
      }

      id = R.id.order_price_layout;
      name = "orderPriceLayout";
      LinearLayout orderPriceLayout = rootView.findViewById(id);
      if (orderPriceLayout == null) {
        break missingId;
      }

      id = R.id.order_service_time;
      name = "orderServiceTime";
      TextView orderServiceTime = rootView.findViewById(id);
      if (orderServiceTime == null) {
        break missingId;
      }

      id = R.id.order_service_time_layout;
      name = "orderServiceTimeLayout";
      LinearLayout orderServiceTimeLayout = rootView.findViewById(id);
      if (orderServiceTimeLayout == null) {
        break missingId;
      }

      id = R.id.remarks_info;
      name = "remarksInfo";
      TextView remarksInfo = rootView.findViewById(id);
      if (remarksInfo == null) {
        break missingId;
      }

      id = R.id.remarks_layout;
      name = "remarksLayout";
      LinearLayout remarksLayout = rootView.findViewById(id);
      if (remarksLayout == null) {
        break missingId;
      }

      id = R.id.reward;
      name = "reward";
      TextView reward = rootView.findViewById(id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.service_icon;
      name = "serviceIcon";
      ImageView serviceIcon = rootView.findViewById(id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.service_info_layout;
      name = "serviceInfoLayout";
      LinearLayout serviceInfoLayout = rootView.findViewById(id);
      if (serviceInfoLayout == null) {
        break missingId;
      }

      id = R.id.service_layout;
      name = "serviceLayout";
      LinearLayout serviceLayout = rootView.findViewById(id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.service_name;
      name = "serviceName";
      TextView serviceName = rootView.findViewById(id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.service_num;
      name = "serviceNum";
      TextView serviceNum = rootView.findViewById(id);
      if (serviceNum == null) {
        break missingId;
      }

      id = R.id.status_description;
      name = "statusDescription";
      TextView statusDescription = rootView.findViewById(id);
      if (statusDescription == null) {
        break missingId;
      }

      id = R.id.status_layout;
      name = "statusLayout";
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, every local is known to be non-null and the constructor below
      // is reached.
      id = R.id.status_text;
      name = "statusText";
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Many neighbouring
      // parameters share a type, for example orderHospital and orderDepartment are both TextView,
      // so a swap would still compile but bind the wrong views.
      return new ActivityOrderDetailBinding((RelativeLayout) rootView, baseServiceLine,
          basicServices, buttonLayout, call, cancel, extraServiceAddress, extraServiceLine,
          extraServices, orderDepartment, orderDepartmentLayout, orderHospital,
          orderHospitalLayout, orderNum, orderNumLayout, orderPrice, orderPriceLayout,
          orderServiceTime, orderServiceTimeLayout, remarksInfo, remarksLayout, reward, serviceIcon,
          serviceInfoLayout, serviceLayout, serviceName, serviceNum, statusDescription,
          statusLayout, statusText);
    }
    // name is definitely assigned here because every break follows an assignment. The message
    // carries the Java field name, for example "extraServiceAddress", not the XML ID
    // extra_service_address.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
