/*
 * Gives typed access to the views of the activity_tcp_leave_request_details layout: three action
 * buttons, the status and date texts, an employee header, the description and response blocks, the
 * swipe-refresh container and the toolbar. Either inflate overload builds the tree and passes its
 * root to bind. bind looks up eighteen children by id, wraps the employee header in its own
 * binding, and fills the final fields in one constructor call. If any id is absent, bind throws a
 * NullPointerException naming it, so no field is ever null.
 */
package com.selvavik.apps.tcp_employee.databinding;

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
import com.selvavik.apps.tcp_employee.R;

/**
 * Binding for the activity_tcp_leave_request_details layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityTcpLeaveRequestDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton editLeave;

  @NonNull
  public final MaterialButton deleteLeave;

  @NonNull
  public final MaterialButton cancelLeave;

  @NonNull
  public final TextView dateRequested;

  @NonNull
  public final TextView mainStatusView;

  /**
   * Nested binding over the view found under employee_header; its avatar, name and subtitle views
   * are reached through it rather than directly.
   */
  @NonNull
  public final EmployeeHeaderBinding employeeHeader;

  @NonNull
  public final TextView startTimeView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView leaveTypeView;

  @NonNull
  public final TextView noticeDaysView;

  /**
   * Only the container itself is bound; bind looks up nothing inside it, so whatever it holds is
   * left to the code that fills it.
   */
  @NonNull
  public final LinearLayout levelStatusContainer;

  @NonNull
  public final TextView dateSubmittedView;

  /**
   * descriptionHolder and responseHolder are bound separately from the description and response
   * texts, so a caller can act on the holder and on the text each on its own.
   */
  @NonNull
  public final LinearLayout descriptionHolder;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout responseHolder;

  @NonNull
  public final TextView response;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; reached only from bind after all eighteen lookups have succeeded, with arguments in
   * the same order as the fields.
   */
  private ActivityTcpLeaveRequestDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton editLeave, @NonNull MaterialButton deleteLeave,
      @NonNull MaterialButton cancelLeave, @NonNull TextView dateRequested,
      @NonNull TextView mainStatusView, @NonNull EmployeeHeaderBinding employeeHeader,
      @NonNull TextView startTimeView, @NonNull TextView durationView,
      @NonNull TextView leaveTypeView, @NonNull TextView noticeDaysView,
      @NonNull LinearLayout levelStatusContainer, @NonNull TextView dateSubmittedView,
      @NonNull LinearLayout descriptionHolder, @NonNull TextView description,
      @NonNull LinearLayout responseHolder, @NonNull TextView response,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.editLeave = editLeave;
    this.deleteLeave = deleteLeave;
    this.cancelLeave = cancelLeave;
    this.dateRequested = dateRequested;
    this.mainStatusView = mainStatusView;
    this.employeeHeader = employeeHeader;
    this.startTimeView = startTimeView;
    this.durationView = durationView;
    this.leaveTypeView = leaveTypeView;
    this.noticeDaysView = noticeDaysView;
    this.levelStatusContainer = levelStatusContainer;
    this.dateSubmittedView = dateSubmittedView;
    this.descriptionHolder = descriptionHolder;
    this.description = description;
    this.responseHolder = responseHolder;
    this.response = response;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTcpLeaveRequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unresolved until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTcpLeaveRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so the result is the layout root, not the parent.
    // Attaching is then done by addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_tcp_leave_request_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTcpLeaveRequestDetailsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // Lookups run top to bottom, and id is overwritten before each one. If the first five are
      // found and employee_header is absent, the break leaves id at R.id.employee_header, so the
      // message names employee_header and none of the later views are searched.
      id = R.id.edit_leave;
      MaterialButton editLeave = ViewBindings.findChildViewById(rootView, id);
      if (editLeave == null) {
        break missingId;
      }

      id = R.id.delete_leave;
      MaterialButton deleteLeave = ViewBindings.findChildViewById(rootView, id);
      if (deleteLeave == null) {
        break missingId;
      }

      id = R.id.cancel_leave;
      MaterialButton cancelLeave = ViewBindings.findChildViewById(rootView, id);
      if (cancelLeave == null) {
        break missingId;
      }

      id = R.id.date_requested;
      TextView dateRequested = ViewBindings.findChildViewById(rootView, id);
      if (dateRequested == null) {
        break missingId;
      }

      id = R.id.main_status_view;
      TextView mainStatusView = ViewBindings.findChildViewById(rootView, id);
      if (mainStatusView == null) {
        break missingId;
      }

      id = R.id.employee_header;
      View employeeHeader = ViewBindings.findChildViewById(rootView, id);
      if (employeeHeader == null) {
        break missingId;
      }
      // The header binding is built before the remaining lookups. If it throws for its own missing
      // child, the error names that child of the header instead of an id of this layout.
      EmployeeHeaderBinding binding_employeeHeader = EmployeeHeaderBinding.bind(employeeHeader);

      id = R.id.start_time_view;
      TextView startTimeView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeView == null) {
        break missingId;
      }

      id = R.id.duration_view;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.leave_type_view;
      TextView leaveTypeView = ViewBindings.findChildViewById(rootView, id);
      if (leaveTypeView == null) {
        break missingId;
      }

      id = R.id.notice_days_view;
      TextView noticeDaysView = ViewBindings.findChildViewById(rootView, id);
      if (noticeDaysView == null) {
        break missingId;
      }

      id = R.id.level_status_container;
      LinearLayout levelStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelStatusContainer == null) {
        break missingId;
      }

      id = R.id.date_submitted_view;
      TextView dateSubmittedView = ViewBindings.findChildViewById(rootView, id);
      if (dateSubmittedView == null) {
        break missingId;
      }

      id = R.id.description_holder;
      LinearLayout descriptionHolder = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHolder == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.response_holder;
      LinearLayout responseHolder = ViewBindings.findChildViewById(rootView, id);
      if (responseHolder == null) {
        break missingId;
      }

      id = R.id.response;
      TextView response = ViewBindings.findChildViewById(rootView, id);
      if (response == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // ViewBindings.findChildViewById searches below the root but not the root itself, so each
      // required id must sit on a descendant.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityTcpLeaveRequestDetailsBinding((LinearLayout) rootView, editLeave,
          deleteLeave, cancelLeave, dateRequested, mainStatusView, binding_employeeHeader,
          startTimeView, durationView, leaveTypeView, noticeDaysView, levelStatusContainer,
          dateSubmittedView, descriptionHolder, description, responseHolder, response,
          swipeRefresh, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
