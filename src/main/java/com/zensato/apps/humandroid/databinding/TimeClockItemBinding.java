/*
 * Holds typed references to the eight views of the item_time_clock layout, from day_of_week
 * through break_time. The inflate overloads build the tree and pass its root to bind. bind looks
 * the views up by id in field order and returns an instance only when every one is found;
 * otherwise it throws naming the first missing id.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the item_time_clock layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TimeClockItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final TextView dayOfMonth;

  @NonNull
  public final TextView timeRange;

  @NonNull
  public final TextView positionName;

  @NonNull
  public final TextView status;

  /**
   * Typed as a plain View, so bind accepts any view class under status_color.
   */
  @NonNull
  public final View statusColor;

  /**
   * A LinearLayout; breakTime is looked up from the root separately, not through this container.
   */
  @NonNull
  public final LinearLayout breakContainer;

  @NonNull
  public final TextView breakTime;

  private TimeClockItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dayOfWeek,
      @NonNull TextView dayOfMonth, @NonNull TextView timeRange, @NonNull TextView positionName,
      @NonNull TextView status, @NonNull View statusColor, @NonNull LinearLayout breakContainer,
      @NonNull TextView breakTime) {
    this.rootView = rootView;
    this.dayOfWeek = dayOfWeek;
    this.dayOfMonth = dayOfMonth;
    this.timeRange = timeRange;
    this.positionName = positionName;
    this.status = status;
    this.statusColor = statusColor;
    this.breakContainer = breakContainer;
    this.breakTime = breakTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeClockItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeClockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params for it while attach
    // stays false; addView below attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_time_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeClockItemBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Eight lookups; each null result breaks out immediately, so later ids are never checked.
    missingId: {
      id = R.id.day_of_week;
      TextView dayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.day_of_month;
      TextView dayOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonth == null) {
        break missingId;
      }

      id = R.id.time_range;
      TextView timeRange = ViewBindings.findChildViewById(rootView, id);
      if (timeRange == null) {
        break missingId;
      }

      id = R.id.position_name;
      TextView positionName = ViewBindings.findChildViewById(rootView, id);
      if (positionName == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_color;
      View statusColor = ViewBindings.findChildViewById(rootView, id);
      if (statusColor == null) {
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

      // Throws ClassCastException unless the root is a LinearLayout.
      return new TimeClockItemBinding((LinearLayout) rootView, dayOfWeek, dayOfMonth, timeRange,
          positionName, status, statusColor, breakContainer, breakTime);
    }
    // Example: a layout with day_of_week but no day_of_month stops at the second lookup, and the
    // message names day_of_month even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
