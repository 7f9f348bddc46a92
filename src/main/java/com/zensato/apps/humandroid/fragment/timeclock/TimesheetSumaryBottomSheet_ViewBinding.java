/*
 * Butter Knife binding for TimesheetSumaryBottomSheet: the constructor looks up ten TextViews in a
 * source view and stores each in a field of the target. unbind later sets those same fields to
 * null. The two are meant to run once each, in that order, because unbind drops its target
 * reference and fails if it is called again.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class TimesheetSumaryBottomSheet_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the bound fields; null after unbind, which marks the bindings as
   * cleared.
   */
  private TimesheetSumaryBottomSheet target;

  @UiThread
  public TimesheetSumaryBottomSheet_ViewBinding(TimesheetSumaryBottomSheet target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id inside source and casts the view to TextView. The quoted
    // text names the target field in the error reported when that view is missing or has another
    // type.
    target.mPendingWithoutBreaks = Utils.findRequiredViewAsType(source, R.id.pending_without_breaks_view, "field 'mPendingWithoutBreaks'", TextView.class);
    target.mPendingBreaks = Utils.findRequiredViewAsType(source, R.id.pending_breaks_view, "field 'mPendingBreaks'", TextView.class);
    target.mPendingTotal = Utils.findRequiredViewAsType(source, R.id.pending_total_view, "field 'mPendingTotal'", TextView.class);
    target.mApprovedWithoutBreaks = Utils.findRequiredViewAsType(source, R.id.approved_without_breaks_view, "field 'mApprovedWithoutBreaks'", TextView.class);
    target.mApprovedBreaks = Utils.findRequiredViewAsType(source, R.id.approved_breaks_view, "field 'mApprovedBreaks'", TextView.class);
    target.mApprovedTotal = Utils.findRequiredViewAsType(source, R.id.approved_total_view, "field 'mApprovedTotal'", TextView.class);
    target.mTotalWithoutBreaks = Utils.findRequiredViewAsType(source, R.id.total_without_breaks_view, "field 'mTotalWithoutBreaks'", TextView.class);
    target.mTotalBreaks = Utils.findRequiredViewAsType(source, R.id.total_breaks_view, "field 'mTotalBreaks'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total_total_view, "field 'mTotal'", TextView.class);
    target.mDateRange = Utils.findRequiredViewAsType(source, R.id.date_range, "field 'mDateRange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimesheetSumaryBottomSheet target = this.target;
    // The first unbind nulls the reference, so a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call fails at
    // the check above.
    this.target = null;

    target.mPendingWithoutBreaks = null;
    target.mPendingBreaks = null;
    target.mPendingTotal = null;
    target.mApprovedWithoutBreaks = null;
    target.mApprovedBreaks = null;
    target.mApprovedTotal = null;
    target.mTotalWithoutBreaks = null;
    target.mTotalBreaks = null;
    target.mTotal = null;
    target.mDateRange = null;
  }
}
