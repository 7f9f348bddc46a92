/*
 * Gives typed access to the refreshable_form layout: a RelativeLayout root with an included
 * header, an action button, a content LinearLayout, two detail TextViews and a SwipeRefreshLayout.
 * inflate builds the layout from R.layout.refreshable_form, optionally attaches it, and then calls
 * bind. bind looks up each child id in turn, binds the header include through
 * IncludedLayoutBinding.bind, and constructs the object. An id that is not found ends bind with a
 * NullPointerException naming that id.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvavik.apps.tcp_employee.R;

public final class RefreshableFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView detailField;

  @NonNull
  public final TextView detailValue;

  /**
   * Holds the header's binding rather than its view; bind builds it before any other lookup.
   */
  @NonNull
  public final IncludedLayoutBinding headerInclude;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Parameter order follows bind's lookups and differs from the field order; detailField and
   * detailValue are both TextView, so swapping them would still compile.
   */
  public RefreshableFormBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludedLayoutBinding headerInclude, @NonNull MaterialButton actionButton,
      @NonNull LinearLayout contentLayout, @NonNull TextView detailField,
      @NonNull TextView detailValue, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.detailField = detailField;
    this.detailValue = detailValue;
    this.headerInclude = headerInclude;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshableFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshableFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only supplies layout params,
    // and the addView below does any attaching.
    View root = inflater.inflate(R.layout.refreshable_form, parent, false);
    // attachToParent true needs a non-null parent, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failing bind leaves the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static RefreshableFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The first null lookup breaks past the return with id naming that view; for example, without
    // refreshLayout, the five earlier lookups succeed and the error names refreshLayout.
    missingId: {
      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The header's inner views are checked at this point, so a header lacking one fails inside
      // IncludedLayoutBinding.bind before actionButton is looked up.
      IncludedLayoutBinding binding_headerInclude = IncludedLayoutBinding.bind(headerInclude);

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.detailField;
      TextView detailField = ViewBindings.findChildViewById(rootView, id);
      if (detailField == null) {
        break missingId;
      }

      id = R.id.detailValue;
      TextView detailValue = ViewBindings.findChildViewById(rootView, id);
      if (detailValue == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new RefreshableFormBinding((RelativeLayout) rootView, binding_headerInclude,
          actionButton, contentLayout, detailField, detailValue, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
