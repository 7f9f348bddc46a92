/*
 * Binds the location picker's toolbar, title, list and empty-state views onto
 * LocationSelectActivity. No view here gets a click listener, so unbind only has to null the five
 * fields.
 */
package com.zensato.apps.humandroid.activity.leaves;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class LocationSelectActivity_ViewBinding implements Unbinder {
  private LocationSelectActivity target;

  @UiThread
  public LocationSelectActivity_ViewBinding(LocationSelectActivity target) {
    // Passes the decor view as the root, so the layout must be set before binding or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSelectActivity_ViewBinding(LocationSelectActivity target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a view of the wrong class
    // throws and names the field in the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mLocationsRecycler = Utils.findRequiredViewAsType(source, R.id.locations_recycler, "field 'mLocationsRecycler'", RecyclerView.class);
    target.mEmptyLocations = Utils.findRequiredViewAsType(source, R.id.empty_locations, "field 'mEmptyLocations'", LinearLayout.class);
    target.mEmptyLocationsText = Utils.findRequiredViewAsType(source, R.id.empty_locations_text, "field 'mEmptyLocationsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSelectActivity target = this.target;
    // Clearing target right after this check means a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mToolbar = null;
    target.mTitle = null;
    target.mLocationsRecycler = null;
    target.mEmptyLocations = null;
    target.mEmptyLocationsText = null;
  }
}
