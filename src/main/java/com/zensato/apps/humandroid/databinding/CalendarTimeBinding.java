/*
 * Binds the calendar_time layout: a LinearLayout root holding a header, a CalendarView, cancel and
 * save buttons, two included rows, a time layout and a time picker. bind resolves each child in
 * order. For the two included rows it first finds the row's root view and then hands it to
 * IncludedRowBinding.bind, so those fields hold nested bindings rather than views. Any absent
 * child ends the lookups and raises an exception naming its ID. inflate inflates the layout and
 * calls bind.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.R;

public final class CalendarTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  /**
   * A nested binding for an included row, not a View; the row's own views are reached through this
   * object, and its root view is not stored separately here.
   */
  @NonNull
  public final IncludedRowBinding startTimeRow;

  @NonNull
  public final IncludedRowBinding endTimeRow;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TimePicker timePicker;

  /**
   * Assigns the given views and nested bindings without any checks; bind supplies verified values.
   */
  public CalendarTimeBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout headerLayout,
      @NonNull CalendarView calendarView, @NonNull Button cancelButton,
      @NonNull Button saveButton, @NonNull IncludedRowBinding startTimeRow,
      @NonNull IncludedRowBinding endTimeRow, @NonNull LinearLayout timeLayout,
      @NonNull TimePicker timePicker) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.calendarView = calendarView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.startTimeRow = startTimeRow;
    this.endTimeRow = endTimeRow;
    this.timeLayout = timeLayout;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CalendarTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching happens below and needs a non-null
    // parent when it is requested.
    View root = inflater.inflate(R.layout.calendar_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarTimeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the first missing view.
    int id;
    // A null lookup breaks out of this labeled block with id set to the failing resource, skipping
    // the constructor call.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.start_time_row;
      // Looked up as a plain View because only the included row's root is needed here; its typed
      // children come from the nested bind that follows.
      View startTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (startTimeRow == null) {
        break missingId;
      }
      // The start row is fully bound before the end row is looked up, so its inner views are
      // resolved first.
      IncludedRowBinding binding_startTimeRow = IncludedRowBinding.bind(startTimeRow);

      id = R.id.end_time_row;
      View endTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (endTimeRow == null) {
        break missingId;
      }
      // Same two-step pattern as the start row, applied to the end row's root.
      IncludedRowBinding binding_endTimeRow = IncludedRowBinding.bind(endTimeRow);

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new CalendarTimeBinding((LinearLayout) rootView, headerLayout, calendarView, cancelButton,
          saveButton, binding_startTimeRow, binding_endTimeRow, timeLayout, timePicker);
    }
    // Reports the first missing ID by name. For example, a layout without the save button passes
    // three lookups, fails on the fourth, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
