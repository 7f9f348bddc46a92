/*
 * Holds the views of the availability details layout: a LinearLayout root, five plain views and
 * three included layouts, each wrapped in its own binding. bind looks the views up by id in a
 * fixed order and builds the nested bindings as it goes. It then either constructs this binding or
 * throws, naming the first id it could not find. Callers reach bind through the inflate overloads
 * or with a view they already have.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_availability_details layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityAvailabilityDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is an included layout, so callers reach its children through this nested binding rather
   * than through a view.
   */
  @NonNull
  public final AvailabilityDetailsViewBinding availabilityDetailsView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialButton deleteAction;

  @NonNull
  public final MaterialButton editAction;

  @NonNull
  public final AvailabilityStatusBinding availabilityStatusView;

  @NonNull
  public final EmployeeBinding employeeInfo;

  @NonNull
  public final TextView contentView;

  /**
   * Private: bind builds every argument before calling this.
   */
  private ActivityAvailabilityDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AvailabilityDetailsViewBinding availabilityDetailsView, @NonNull Toolbar toolbar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialButton deleteAction,
      @NonNull MaterialButton editAction, @NonNull AvailabilityStatusBinding availabilityStatusView,
      @NonNull EmployeeBinding employeeInfo, @NonNull TextView contentView) {
    this.rootView = rootView;
    this.availabilityDetailsView = availabilityDetailsView;
    this.toolbar = toolbar;
    this.refreshLayout = refreshLayout;
    this.deleteAction = deleteAction;
    this.editAction = editAction;
    this.availabilityStatusView = availabilityStatusView;
    this.employeeInfo = employeeInfo;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvailabilityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvailabilityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply. Attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_availability_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvailabilityDetailsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.availability_details_view;
      // Looked up as a plain View because only the root of the include is needed here; its
      // children are resolved by the nested bind.
      View availabilityDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityDetailsView == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup. Anything it throws passes out of this method
      // unchanged and never reaches the missing-id message below.
      AvailabilityDetailsViewBinding binding_availabilityDetailsView = AvailabilityDetailsViewBinding.bind(availabilityDetailsView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.delete_action;
      MaterialButton deleteAction = ViewBindings.findChildViewById(rootView, id);
      if (deleteAction == null) {
        break missingId;
      }

      id = R.id.edit_action;
      MaterialButton editAction = ViewBindings.findChildViewById(rootView, id);
      if (editAction == null) {
        break missingId;
      }

      id = R.id.availability_status_view;
      View availabilityStatusView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityStatusView == null) {
        break missingId;
      }
      // Same pattern as availability_details_view: the root of the include is found first and then
      // bound.
      AvailabilityStatusBinding binding_availabilityStatusView = AvailabilityStatusBinding.bind(availabilityStatusView);

      id = R.id.employee_info;
      View employeeInfo = ViewBindings.findChildViewById(rootView, id);
      if (employeeInfo == null) {
        break missingId;
      }
      // employee_info is bound with EmployeeBinding, so the included layout must match what that
      // binding looks up.
      EmployeeBinding binding_employeeInfo = EmployeeBinding.bind(employeeInfo);

      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The root cast assumes activity_availability_details has a LinearLayout at its top.
      return new ActivityAvailabilityDetailsBinding((LinearLayout) rootView,
          binding_availabilityDetailsView, toolbar, refreshLayout, deleteAction, editAction,
          binding_availabilityStatusView, binding_employeeInfo, contentView);
    }
    // For example, with refresh_layout missing, the details view and the toolbar are found and
    // bound, id is R.id.refresh_layout, and the message names it in package:id/refresh_layout
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
