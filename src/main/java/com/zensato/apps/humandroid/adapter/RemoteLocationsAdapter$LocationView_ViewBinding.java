/*
 * Fills the name and address TextViews of a RemoteLocationsAdapter.LocationView from its row view
 * by id, and nulls them again in unbind. unbind drops the stored target before it clears the
 * fields, so calling it twice throws IllegalStateException.
 */
package com.zensato.apps.humandroid.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class RemoteLocationsAdapter$LocationView_ViewBinding implements Unbinder {
  private RemoteLocationsAdapter.LocationView target;

  @UiThread
  public RemoteLocationsAdapter$LocationView_ViewBinding(RemoteLocationsAdapter.LocationView target,
      View source) {
    this.target = target;

    target.mRemoteName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'mRemoteName'", TextView.class);
    target.mRemoteAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'mRemoteAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteLocationsAdapter.LocationView target = this.target;
    // A null target means unbind already ran for this binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRemoteName = null;
    target.mRemoteAddress = null;
  }
}
