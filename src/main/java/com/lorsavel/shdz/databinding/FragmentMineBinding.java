/*
 * Holds typed references to the views of the fragment_mine layout, whose root is a
 * SmartRefreshLayout. Callers get an instance in one of two ways: inflate the layout through
 * either inflate overload, or pass an already inflated root to bind. Both routes end in bind. It
 * looks up every child by ID in a fixed order and either builds the binding or throws. After
 * construction the references never change, so the same view objects are returned for the lifetime
 * of the binding.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorsavel.shdz.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind, cast to SmartRefreshLayout.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayout aboutUsLayout;

  @NonNull
  public final TextView accountAbout;

  @NonNull
  public final TextView accountBalance;

  @NonNull
  public final LinearLayout accountDetailLayout;

  @NonNull
  public final LinearLayout callCustomerServiceLayout;

  @NonNull
  public final LinearLayout certificationInfoLayout;

  @NonNull
  public final View certificationInfoLine;

  @NonNull
  public final ImageView certificationStatus;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final LinearLayout pwdSettingLayout;

  @NonNull
  public final LinearLayout rechargeLayout;

  /**
   * Found by R.id.refresh; since findViewById also matches the view it is called on, this is the
   * root object itself if the root carries that ID.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final LinearLayout serviceBilling;

  @NonNull
  public final View serviceBillingLine;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhoneNum;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field is ever
   * null in a constructed binding.
   */
  private FragmentMineBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayout aboutUsLayout, @NonNull TextView accountAbout,
      @NonNull TextView accountBalance, @NonNull LinearLayout accountDetailLayout,
      @NonNull LinearLayout callCustomerServiceLayout,
      @NonNull LinearLayout certificationInfoLayout, @NonNull View certificationInfoLine,
      @NonNull ImageView certificationStatus, @NonNull LinearLayout feedbackLayout,
      @NonNull LinearLayout pwdSettingLayout, @NonNull LinearLayout rechargeLayout,
      @NonNull SmartRefreshLayout refresh, @NonNull LinearLayout serviceBilling,
      @NonNull View serviceBillingLine, @NonNull ImageView setting, @NonNull ImageView userIcon,
      @NonNull TextView userName, @NonNull TextView userPhoneNum) {
    this.rootView = rootView;
    this.aboutUsLayout = aboutUsLayout;
    this.accountAbout = accountAbout;
    this.accountBalance = accountBalance;
    this.accountDetailLayout = accountDetailLayout;
    this.callCustomerServiceLayout = callCustomerServiceLayout;
    this.certificationInfoLayout = certificationInfoLayout;
    this.certificationInfoLine = certificationInfoLine;
    this.certificationStatus = certificationStatus;
    this.feedbackLayout = feedbackLayout;
    this.pwdSettingLayout = pwdSettingLayout;
    this.rechargeLayout = rechargeLayout;
    this.refresh = refresh;
    this.serviceBilling = serviceBilling;
    this.serviceBillingLine = serviceBillingLine;
    this.setting = setting;
    this.userIcon = userIcon;
    this.userName = userName;
    this.userPhoneNum = userPhoneNum;
  }

  /**
   * Returns the root with its concrete type, narrowing the View return type of the ViewBinding
   * interface so callers need no cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout root rather
    // than the parent; attaching, if asked, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // With attachToParent true the parent must be non-null, otherwise parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in declaration order and stops at the first ID that findViewById cannot find.
   * For example, if about_us_layout is present but account_about is absent, no further lookups run
   * and the exception message ends with accountAbout. The root must be a SmartRefreshLayout or the
   * cast in the constructor call throws ClassCastException.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first so a missing view can be reported by name.
    String missing;
    // The labeled block gives one exit for all missing IDs: each break skips the return and lands
    // on the throw below.
    missingId: {
      missing = "aboutUsLayout";
      // If a view with this ID is of another type, the assignment throws ClassCastException
      // instead of reaching the missing-ID path.
      LinearLayout aboutUsLayout = rootView.findViewById(R.id.about_us_layout);
      if (aboutUsLayout == null) {
        break missingId;
      }

      missing = "accountAbout";
      TextView accountAbout = rootView.findViewById(R.id.account_about);
      if (accountAbout == null) {
        break missingId;
      }

      missing = "accountBalance";
      TextView accountBalance = rootView.findViewById(R.id.accountBalance);
      if (accountBalance == null) {
        break missingId;
      }

      missing = "accountDetailLayout";
      LinearLayout accountDetailLayout = rootView.findViewById(R.id.account_detail_layout);
      if (accountDetailLayout == null) {
        break missingId;
      }

      missing = "callCustomerServiceLayout";
      LinearLayout callCustomerServiceLayout = rootView.findViewById(R.id.call_customer_service_layout);
      if (callCustomerServiceLayout == null) {
        break missingId;
      }

      missing = "certificationInfoLayout";
      LinearLayout certificationInfoLayout = rootView.findViewById(R.id.certification_info_layout);
      if (certificationInfoLayout == null) {
        break missingId;
      }

      missing = "certificationInfoLine";
      View certificationInfoLine = rootView.findViewById(R.id.certification_info_line);
      if (certificationInfoLine == null) {
        break missingId;
      }

      missing = "certificationStatus";
      ImageView certificationStatus = rootView.findViewById(R.id.certification_status);
      if (certificationStatus == null) {
        break missingId;
      }

      missing = "feedbackLayout";
      LinearLayout feedbackLayout = rootView.findViewById(R.id.feedback_layout);
      if (feedbackLayout == null) {
        break missingId;
      }

      missing = "pwdSettingLayout";
      LinearLayout pwdSettingLayout = rootView.findViewById(R.id.pwd_setting_layout);
      if (pwdSettingLayout == null) {
        break missingId;
      }

      missing = "rechargeLayout";
      LinearLayout rechargeLayout = rootView.findViewById(R.id.recharge_layout);
      if (rechargeLayout == null) {
        break missingId;
      }

      missing = "refresh";
      SmartRefreshLayout refresh = rootView.findViewById(R.id.refresh);
      if (refresh == null) {
        break missingId;
      }

      missing = "serviceBilling";
      LinearLayout serviceBilling = rootView.findViewById(R.id.service_billing);
      if (serviceBilling == null) {
        break missingId;
      }

      missing = "serviceBillingLine";
      View serviceBillingLine = rootView.findViewById(R.id.service_billing_line);
      if (serviceBillingLine == null) {
        break missingId;
      }

      missing = "setting";
      ImageView setting = rootView.findViewById(R.id.setting);
      if (setting == null) {
        break missingId;
      }

      missing = "userIcon";
      ImageView userIcon = rootView.findViewById(R.id.user_icon);
      if (userIcon == null) {
        break missingId;
      }

      missing = "userName";
      TextView userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      missing = "userPhoneNum";
      TextView userPhoneNum = rootView.findViewById(R.id.user_phone_num);
      if (userPhoneNum == null) {
        break missingId;
      }

      // The cast happens only after all eighteen lookups succeed, so a root of the wrong type that
      // also lacks a child is reported as a missing view rather than a ClassCastException.
      return new FragmentMineBinding((SmartRefreshLayout) rootView, aboutUsLayout, accountAbout,
          accountBalance, accountDetailLayout, callCustomerServiceLayout, certificationInfoLayout,
          certificationInfoLine, certificationStatus, feedbackLayout, pwdSettingLayout,
          rechargeLayout, refresh, serviceBilling, serviceBillingLine, setting, userIcon, userName,
          userPhoneNum);
    }
    // Reached only through a break; the message reports the field name, not the resource name, so
    // a missing R.id.about_us_layout is reported as aboutUsLayout (accountBalance is the same in
    // both).
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}
