/*
 * Binds the location-details screen: toolbar, name, address, phone, time-zone and notes text, the
 * positions list with its empty-state container, a swipe-refresh layout and two clickable views. A
 * click on the new-position button calls onNewPositionClicked, and a click on the edit-location
 * text calls onEditLocation. The constructor performs every lookup at once against one root view.
 * unbind clears all eleven bound fields and then detaches both listeners. Each clickable view is
 * kept in an activity field and in a binding field, so unbind can reach it after the activity's
 * field is cleared.
 */
package com.zensato.apps.humandroid.activity.staff;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class LocationDetailsActivity_ViewBinding implements Unbinder {
  private LocationDetailsActivity target;

  /**
   * These references belong to the binding and are needed because unbind nulls the activity's
   * fields before it removes the listeners.
   */
  private View view7f0a00e6;

  private View view7f0a0167;

  @UiThread
  public LocationDetailsActivity_ViewBinding(LocationDetailsActivity target) {
    // The decor view is the root, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationDetailsActivity_ViewBinding(final LocationDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLocationName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'mLocationName'", TextView.class);
    target.mLocationAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'mLocationAddress'", TextView.class);
    target.mLocationPhone = Utils.findRequiredViewAsType(source, R.id.location_phone, "field 'mLocationPhone'", TextView.class);
    target.mLocationTimezone = Utils.findRequiredViewAsType(source, R.id.location_timezone, "field 'mLocationTimezone'", TextView.class);
    target.mPositionsList = Utils.findRequiredViewAsType(source, R.id.positions_list, "field 'mPositionsList'", RecyclerView.class);
    target.mEmptyPositions = Utils.findRequiredViewAsType(source, R.id.empty_screen_positions, "field 'mEmptyPositions'", ViewGroup.class);
    // The view is found as a plain View first, then cast to a floating action button. A view of
    // any other type fails with an exception that names mNewPosition.
    view = Utils.findRequiredView(source, R.id.new_position, "field 'mNewPosition' and method 'onNewPositionClicked'");
    target.mNewPosition = Utils.castView(view, R.id.new_position, "field 'mNewPosition'", FloatingActionButton.class);
    view7f0a00e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored, because this handler takes no parameter.
        target.onNewPositionClicked();
      }
    });
    target.mLocationNotes = Utils.findRequiredViewAsType(source, R.id.location_notes, "field 'mLocationNotes'", TextView.class);
    target.mLocationRefresh = Utils.findRequiredViewAsType(source, R.id.location_details_refresh, "field 'mLocationRefresh'", SwipeRefreshLayout.class);
    // Same two-step lookup as the new-position button, here cast to TextView, so a text view can
    // be clicked like a button.
    view = Utils.findRequiredView(source, R.id.edit_location, "field 'mEditLocation' and method 'onEditLocation'");
    target.mEditLocation = Utils.castView(view, R.id.edit_location, "field 'mEditLocation'", TextView.class);
    view7f0a0167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationDetailsActivity target = this.target;
    // target is cleared on the first call, so calling unbind again throws instead of nulling
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLocationName = null;
    target.mLocationAddress = null;
    target.mLocationPhone = null;
    target.mLocationTimezone = null;
    target.mPositionsList = null;
    target.mEmptyPositions = null;
    target.mNewPosition = null;
    target.mLocationNotes = null;
    target.mLocationRefresh = null;
    target.mEditLocation = null;

    // Detaching still works after the fields are cleared, because the binding kept its own
    // references. Each listener captures the activity.
    view7f0a00e6.setOnClickListener(null);
    view7f0a00e6 = null;
    view7f0a0167.setOnClickListener(null);
    view7f0a0167 = null;
  }
}
