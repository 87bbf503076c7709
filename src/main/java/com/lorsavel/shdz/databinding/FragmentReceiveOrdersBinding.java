/*
 * Binds the fragment_receive_orders layout, whose root is a LinearLayout, to nine typed child
 * views, among them an EditText, a RecyclerView, a SmartRefreshLayout and a RelativeLayout. Both
 * inflate overloads inflate the layout detached and pass its root to bind. bind resolves the
 * children in field order and stops with NullPointerException at the first absent ID. A binding is
 * created only once every lookup succeeds, so its fields are never null and stay fixed for its
 * lifetime.
 */
package com.lorsavel.shdz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorsavel.shdz.R;

public final class FragmentReceiveOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView message;

  @NonNull
  public final RelativeLayout newsLayout;

  @NonNull
  public final EditText search;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final View tvDot;

  /**
   * Private, so bind is the only way to create a binding; it stores the references without further
   * checks.
   */
  private FragmentReceiveOrdersBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView delete, @NonNull RecyclerView list, @NonNull ImageView message,
      @NonNull RelativeLayout newsLayout, @NonNull EditText search,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView title, @NonNull View tvDot) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
    this.list = list;
    this.message = message;
    this.newsLayout = newsLayout;
    this.search = search;
    this.smartRefresh = smartRefresh;
    this.title = title;
    this.tvDot = tvDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiveOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the view is added with parent.addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static FragmentReceiveOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; with true it would return
    // the parent, and bind would search and cast the parent instead.
    View root = inflater.inflate(R.layout.fragment_receive_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, with every ID present except news_layout and search, lookups stop after message
   * and the exception names newsLayout; search is never checked.
   */
  @NonNull
  public static FragmentReceiveOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first so a missing view can be reported by name.
    String missing;
    missingId: {
      missing = "cancel";
      TextView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      missing = "delete";
      ImageView delete = rootView.findViewById(R.id.delete);
      if (delete == null) {
        break missingId;
      }

      missing = "list";
      // The assignment throws ClassCastException if the view with this ID is not a RecyclerView.
      RecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      missing = "message";
      ImageView message = rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      missing = "newsLayout";
      RelativeLayout newsLayout = rootView.findViewById(R.id.news_layout);
      if (newsLayout == null) {
        break missingId;
      }

      missing = "search";
      EditText search = rootView.findViewById(R.id.search);
      if (search == null) {
        break missingId;
      }

      missing = "smartRefresh";
      SmartRefreshLayout smartRefresh = rootView.findViewById(R.id.smart_refresh);
      if (smartRefresh == null) {
        break missingId;
      }

      missing = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missing = "tvDot";
      View tvDot = rootView.findViewById(R.id.tv_dot);
      if (tvDot == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is detected only when every child was
      // found.
      return new FragmentReceiveOrdersBinding((LinearLayout) rootView, cancel, delete, list,
          message, newsLayout, search, smartRefresh, title, tvDot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}
