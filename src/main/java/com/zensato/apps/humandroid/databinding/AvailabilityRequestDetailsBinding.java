/*
 * Keeps typed references to the availability_request_details layout: a toolbar, a
 * SwipeRefreshLayout, cancel and note buttons, and three included sub-layouts. Each included
 * sub-layout is exposed as its own binding instead of as a raw view. bind finds each view by id in
 * turn, and for an included layout it immediately builds the nested binding from the view it
 * found. The result is one object that reaches both top-level views and the children of the
 * included layouts. A missing top-level view makes bind throw, and so can a missing view inside
 * AvailabilityStatusBinding's own bind.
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
 * Binding for the availability_request_details layout:
 * its root and the views the code reads, looked up by id.
 */
public final class AvailabilityRequestDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built by AvailabilityDetailsViewBinding.bind from the view with id
   * availability_details_view, not the bare view.
   */
  @NonNull
  public final AvailabilityDetailsViewBinding availabilityDetailsView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Built by AvailabilityStatusBinding.bind on the included view, so its status texts, icon and
   * container are reachable through this field.
   */
  @NonNull
  public final AvailabilityStatusBinding availabilityStatusView;

  /**
   * A nested binding over the view found with the employee_info id.
   */
  @NonNull
  public final EmployeeBinding employeeInfo;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton noteButton;

  /**
   * Private, so bind creates every instance, passing nested bindings that have already been built.
   */
  private AvailabilityRequestDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AvailabilityDetailsViewBinding availabilityDetailsView, @NonNull Toolbar toolbar,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AvailabilityStatusBinding availabilityStatusView,
      @NonNull EmployeeBinding employeeInfo, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton noteButton) {
    this.rootView = rootView;
    this.availabilityDetailsView = availabilityDetailsView;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.availabilityStatusView = availabilityStatusView;
    this.employeeInfo = employeeInfo;
    this.cancelButton = cancelButton;
    this.noteButton = noteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityRequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. A non-null parent only supplies layout params, and
    // attaching is done by addView below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.availability_request_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityRequestDetailsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.availability_details_view;
      // Looked up as a plain View because the included layout's root is wrapped by its own binding
      // on the next line.
      View availabilityDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityDetailsView == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup here. A failure inside it is thrown from that
      // bind, not through the missingId break below.
      AvailabilityDetailsViewBinding binding_availabilityDetailsView = AvailabilityDetailsViewBinding.bind(availabilityDetailsView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.availability_status_view;
      View availabilityStatusView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityStatusView == null) {
        break missingId;
      }
      // AvailabilityStatusBinding.bind throws, naming its own missing view, if the included layout
      // lacks any of its six children. It also requires this view to be a LinearLayout.
      AvailabilityStatusBinding binding_availabilityStatusView = AvailabilityStatusBinding.bind(availabilityStatusView);

      id = R.id.employee_info;
      View employeeInfo = ViewBindings.findChildViewById(rootView, id);
      if (employeeInfo == null) {
        break missingId;
      }
      EmployeeBinding binding_employeeInfo = EmployeeBinding.bind(employeeInfo);

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.note_button;
      MaterialButton noteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      // Reached once all seven lookups and the three nested binds have succeeded. The root must be
      // a LinearLayout for the cast.
      return new AvailabilityRequestDetailsBinding((LinearLayout) rootView,
          binding_availabilityDetailsView, toolbar, swipeRefresh, binding_availabilityStatusView,
          binding_employeeInfo, cancelButton, noteButton);
    }
    // Names only ids looked up directly in this method. Missing views inside the included layouts
    // are reported by their own bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
