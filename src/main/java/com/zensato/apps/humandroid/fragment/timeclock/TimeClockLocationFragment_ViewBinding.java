/*
 * Wires a TimeClockLocationFragment's fields and click handlers to views in a source layout, and
 * later undoes that wiring. The constructor looks up each required id, casts it, stores it in the
 * fragment and keeps the two clickable views in its own fields. unbind clears the fragment's
 * fields, detaches both click listeners and drops the target, so it can succeed only once per
 * binding.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class TimeClockLocationFragment_ViewBinding implements Unbinder {
  private TimeClockLocationFragment target;

  /**
   * Holds the same view as mClockInOutButton, only so unbind can remove its click listener.
   */
  private View view2131361834;

  private View view2131362268;

  @UiThread
  public TimeClockLocationFragment_ViewBinding(final TimeClockLocationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names both the field and
    // the click method that need this view.
    view = Utils.findRequiredView(source, R.id.clock_in_action, "field 'mClockInOutButton' and method 'onClockInClicked'");
    target.mClockInOutButton = Utils.castView(view, R.id.clock_in_action, "field 'mClockInOutButton'", Button.class);
    view2131361834 = view;
    // DebouncingOnClickListener drops a click that follows another too soon, so a quick double tap
    // calls onClockInClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClockInClicked();
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.clock_in_address, "field 'mAddress'", TextView.class);
    target.mClockInMessage = Utils.findRequiredViewAsType(source, R.id.clock_in_message, "field 'mClockInMessage'", TextView.class);
    target.mClockInLayout = Utils.findRequiredViewAsType(source, R.id.clock_in_button_layout, "field 'mClockInLayout'", LinearLayout.class);
    target.mLocationWaiting = Utils.findRequiredViewAsType(source, R.id.location_wait, "field 'mLocationWaiting'", ViewGroup.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.clock_in_location_progress, "field 'mProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.update_location, "field 'mUpdateButton' and method 'startLocationRequests'");
    target.mUpdateButton = Utils.castView(view, R.id.update_location, "field 'mUpdateButton'", Button.class);
    view2131362268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startLocationRequests();
      }
    });
    target.mLocateMeHolder = Utils.findRequiredViewAsType(source, R.id.locate_me_button_layout, "field 'mLocateMeHolder'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeClockLocationFragment target = this.target;
    // The first unbind nulls target, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClockInOutButton = null;
    target.mAddress = null;
    target.mClockInMessage = null;
    target.mClockInLayout = null;
    target.mLocationWaiting = null;
    target.mProgress = null;
    target.mUpdateButton = null;
    target.mLocateMeHolder = null;

    // Removing the listeners drops the anonymous classes' references to the fragment held by these
    // views.
    view2131361834.setOnClickListener(null);
    view2131361834 = null;
    view2131362268.setOnClickListener(null);
    view2131362268 = null;
  }
}
