/*
 * Binds the three views that a RemoteLocationsAdapter.LocationViewFilter row needs and releases
 * them later. The constructor looks up the address, name and check image in the row view by id and
 * stores each in the holder's field. unbind clears this binder's reference first, so a second call
 * throws, and then nulls each view field.
 */
package com.zensato.apps.humandroid.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class RemoteLocationsAdapter$LocationViewFilter_ViewBinding implements Unbinder {
  private RemoteLocationsAdapter.LocationViewFilter target;

  @UiThread
  public RemoteLocationsAdapter$LocationViewFilter_ViewBinding(
      RemoteLocationsAdapter.LocationViewFilter target, View source) {
    this.target = target;

    // Required lookups fail if the id is missing from the row layout or the view has another type.
    target.mRemoteAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'mRemoteAddress'", TextView.class);
    target.mRemoteName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'mRemoteName'", TextView.class);
    target.mLocationCheck = Utils.findRequiredViewAsType(source, R.id.location_check, "field 'mLocationCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteLocationsAdapter.LocationViewFilter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRemoteAddress = null;
    target.mRemoteName = null;
    target.mLocationCheck = null;
  }
}
