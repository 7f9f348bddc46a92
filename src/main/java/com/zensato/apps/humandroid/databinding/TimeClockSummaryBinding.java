/*
 * Gives typed access to ten text views, grouped by their ids into a range label and worked, break
 * and total values for unapproved, approved and overall time. inflate builds the layout and passes
 * its root to bind; bind finds each view by id in turn and builds the binding only when all ten
 * exist, otherwise it throws with the first missing id's name. The fields are set once in the
 * constructor and never reassigned.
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
 * Binding for the time_clock_summary layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TimeClockSummaryBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView weekRange;

  @NonNull
  public final TextView unapprovedWorked;

  @NonNull
  public final TextView unapprovedBreak;

  @NonNull
  public final TextView unapprovedTotal;

  @NonNull
  public final TextView approvedWorked;

  @NonNull
  public final TextView approvedBreak;

  @NonNull
  public final TextView approvedTotal;

  @NonNull
  public final TextView totalWorked;

  @NonNull
  public final TextView totalBreak;

  @NonNull
  public final TextView totalDuration;

  private TimeClockSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView weekRange,
      @NonNull TextView unapprovedWorked, @NonNull TextView unapprovedBreak,
      @NonNull TextView unapprovedTotal, @NonNull TextView approvedWorked,
      @NonNull TextView approvedBreak, @NonNull TextView approvedTotal,
      @NonNull TextView totalWorked, @NonNull TextView totalBreak,
      @NonNull TextView totalDuration) {
    this.rootView = rootView;
    this.weekRange = weekRange;
    this.unapprovedWorked = unapprovedWorked;
    this.unapprovedBreak = unapprovedBreak;
    this.unapprovedTotal = unapprovedTotal;
    this.approvedWorked = approvedWorked;
    this.approvedBreak = approvedBreak;
    this.approvedTotal = approvedTotal;
    this.totalWorked = totalWorked;
    this.totalBreak = totalBreak;
    this.totalDuration = totalDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeClockSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the result is a detached
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeClockSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attaching happens only in the next step, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.time_clock_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeClockSummaryBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // A failed lookup jumps past the constructor call straight to building the error message.
    missingId: {
      id = R.id.week_range;
      // The order of these lookups decides which id the error names: with both week_range and
      // total_break absent, only week_range is reported.
      TextView weekRange = ViewBindings.findChildViewById(rootView, id);
      if (weekRange == null) {
        break missingId;
      }

      id = R.id.unapproved_worked;
      TextView unapprovedWorked = ViewBindings.findChildViewById(rootView, id);
      if (unapprovedWorked == null) {
        break missingId;
      }

      id = R.id.unapproved_break;
      TextView unapprovedBreak = ViewBindings.findChildViewById(rootView, id);
      if (unapprovedBreak == null) {
        break missingId;
      }

      id = R.id.unapproved_total;
      TextView unapprovedTotal = ViewBindings.findChildViewById(rootView, id);
      if (unapprovedTotal == null) {
        break missingId;
      }

      id = R.id.approved_worked;
      TextView approvedWorked = ViewBindings.findChildViewById(rootView, id);
      if (approvedWorked == null) {
        break missingId;
      }

      id = R.id.approved_break;
      TextView approvedBreak = ViewBindings.findChildViewById(rootView, id);
      if (approvedBreak == null) {
        break missingId;
      }

      id = R.id.approved_total;
      TextView approvedTotal = ViewBindings.findChildViewById(rootView, id);
      if (approvedTotal == null) {
        break missingId;
      }

      id = R.id.total_worked;
      TextView totalWorked = ViewBindings.findChildViewById(rootView, id);
      if (totalWorked == null) {
        break missingId;
      }

      id = R.id.total_break;
      TextView totalBreak = ViewBindings.findChildViewById(rootView, id);
      if (totalBreak == null) {
        break missingId;
      }

      id = R.id.total_duration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the summary layout's root
      // to be a LinearLayout.
      return new TimeClockSummaryBinding((LinearLayout) rootView, weekRange, unapprovedWorked,
          unapprovedBreak, unapprovedTotal, approvedWorked, approvedBreak, approvedTotal,
          totalWorked, totalBreak, totalDuration);
    }
    // id holds the id of the view that was not found, and getResourceName turns it into a name
    // such as the package's id/unapproved_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
