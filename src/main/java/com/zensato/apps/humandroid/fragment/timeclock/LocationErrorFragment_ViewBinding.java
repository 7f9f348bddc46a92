/*
 * Binds the location error screen's message text, close holder and close button to a
 * LocationErrorFragment, sending close-button clicks to its onClose method. The constructor does
 * the lookups and wiring; unbind clears the fragment's fields and the button listener, and may be
 * called only once.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class LocationErrorFragment_ViewBinding implements Unbinder {
  private LocationErrorFragment target;

  private View mCloseButtonView;

  @UiThread
  public LocationErrorFragment_ViewBinding(final LocationErrorFragment target, View source) {
    this.target = target;

    View view;
    target.mLocationError = Utils.findRequiredViewAsType(source, R.id.location_error_text, "field 'mLocationError'", TextView.class);
    target.mCloseHolder = Utils.findRequiredViewAsType(source, R.id.close_holder, "field 'mCloseHolder'", ViewGroup.class);
    // The close button is only a click target, so it is stored here for unbind but not assigned to
    // any fragment field.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClose'");
    mCloseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationErrorFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationError = null;
    target.mCloseHolder = null;

    // Detaching the listener releases its captured reference to the fragment.
    mCloseButtonView.setOnClickListener(null);
    mCloseButtonView = null;
  }
}
