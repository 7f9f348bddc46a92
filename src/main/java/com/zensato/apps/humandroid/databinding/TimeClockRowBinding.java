/*
 * Holds typed references to the eleven views of one time-clock row, each found once by id, so
 * callers read fields instead of searching the view tree again. Callers either inflate the row,
 * which hands the new root to bind, or call bind on a row view they already have. bind checks the
 * ids in a fixed order and either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the item_time_clock_row layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TimeClockRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type means bind only accepts a root that is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final MaterialButton approveButton;

  @NonNull
  public final View statusColor;

  @NonNull
  public final TextView timeIn;

  @NonNull
  public final TextView timeOut;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView positionName;

  @NonNull
  public final LinearLayout breakContainer;

  @NonNull
  public final TextView breakTime;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView employeeName;

  private TimeClockRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView warningIcon,
      @NonNull MaterialButton approveButton, @NonNull View statusColor, @NonNull TextView timeIn,
      @NonNull TextView timeOut, @NonNull TextView duration, @NonNull TextView positionName,
      @NonNull LinearLayout breakContainer, @NonNull TextView breakTime, @NonNull TextView status,
      @NonNull TextView employeeName) {
    this.rootView = rootView;
    this.warningIcon = warningIcon;
    this.approveButton = approveButton;
    this.statusColor = statusColor;
    this.timeIn = timeIn;
    this.timeOut = timeOut;
    this.duration = duration;
    this.positionName = positionName;
    this.breakContainer = breakContainer;
    this.breakTime = breakTime;
    this.status = status;
    this.employeeName = employeeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeClockRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes get no container to build layout
    // params from, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeClockRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false, so the inflater can build layout params from parent's type
    // while the attach is left to the next step; parent must not be null when attachToParent is
    // true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_time_clock_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the row was attached, so the binding always wraps this root.
    return bind(root);
  }

  @NonNull
  public static TimeClockRowBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Breaking out of the block skips the return below, so control reaches the throw only when
    // some lookup fails.
    missingId: {
      id = R.id.warning_icon;
      // findChildViewById searches the views below rootView, so the match must be a descendant; a
      // view of another class under this id would fail the assignment with a ClassCastException
      // rather than give null.
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.approve_button;
      MaterialButton approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.status_color;
      View statusColor = ViewBindings.findChildViewById(rootView, id);
      if (statusColor == null) {
        break missingId;
      }

      id = R.id.time_in;
      TextView timeIn = ViewBindings.findChildViewById(rootView, id);
      if (timeIn == null) {
        break missingId;
      }

      id = R.id.time_out;
      TextView timeOut = ViewBindings.findChildViewById(rootView, id);
      if (timeOut == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.position_name;
      TextView positionName = ViewBindings.findChildViewById(rootView, id);
      if (positionName == null) {
        break missingId;
      }

      id = R.id.break_container;
      LinearLayout breakContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakContainer == null) {
        break missingId;
      }

      id = R.id.break_time;
      TextView breakTime = ViewBindings.findChildViewById(rootView, id);
      if (breakTime == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.employee_name;
      TextView employeeName = ViewBindings.findChildViewById(rootView, id);
      if (employeeName == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type throws a ClassCastException
      // here, even after every lookup has passed.
      return new TimeClockRowBinding((LinearLayout) rootView, warningIcon, approveButton,
          statusColor, timeIn, timeOut, duration, positionName, breakContainer, breakTime, status,
          employeeName);
    }
    // If time_in is found but time_out is not, id still equals R.id.time_out, and the message ends
    // with that id's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
