/*
 * Binds the fragment's four layout views by id and clears them again on unbind; one instance
 * serves a single bind and unbind pair.
 */
package com.zensato.apps.humandroid.fragment.staff;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class StaffLocationsAndPositionsFragment_ViewBinding implements Unbinder {
  private StaffLocationsAndPositionsFragment target;

  @UiThread
  public StaffLocationsAndPositionsFragment_ViewBinding(StaffLocationsAndPositionsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong type, and the
    // quoted field name goes into that error message.
    target.mLocationRefresh = Utils.findRequiredViewAsType(source, R.id.locations_refresh, "field 'mLocationRefresh'", SwipeRefreshLayout.class);
    target.mLocationList = Utils.findRequiredViewAsType(source, R.id.locations_list, "field 'mLocationList'", RecyclerView.class);
    target.mEmptyLocations = Utils.findRequiredViewAsType(source, R.id.empty_screen_locations, "field 'mEmptyLocations'", ViewGroup.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_location_text, "field 'mEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffLocationsAndPositionsFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be collected while the fragment object
    // lives on.
    target.mLocationRefresh = null;
    target.mLocationList = null;
    target.mEmptyLocations = null;
    target.mEmptyText = null;
  }
}
