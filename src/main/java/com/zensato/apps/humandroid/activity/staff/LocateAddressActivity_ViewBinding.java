/*
 * Binds the address-picking screen's views into fields of the activity and wires up three click
 * targets. The toolbar title calls onToolbarClick, the confirm button calls onConfirm, and the
 * my-location button calls locateUser. The constructor does every lookup against one root view.
 * unbind later clears the eight bound fields and detaches the three listeners. Two of the
 * clickable views are also stored as typed activity fields, while the my-location button is held
 * only by the binding.
 */
package com.zensato.apps.humandroid.activity.staff;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.zensato.apps.humandroid.R;

public class LocateAddressActivity_ViewBinding implements Unbinder {
  private LocateAddressActivity target;

  /**
   * These three fields hold the clickable views only so unbind can reach them, and each is set
   * once in the constructor.
   */
  private View view7f0a015b;

  private View view7f0a01ff;

  private View view7f0a0244;

  @UiThread
  public LocateAddressActivity_ViewBinding(LocateAddressActivity target) {
    // The decor view is the root, so the content view must already be set or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocateAddressActivity_ViewBinding(final LocateAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The view is found once and then cast to TextView, so one instance serves as both the field
    // and the click source. The description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle' and method 'onToolbarClick'");
    target.mToolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view7f0a015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarClick();
      }
    });
    target.mSuggestions = Utils.findRequiredViewAsType(source, R.id.suggestions_recycler, "field 'mSuggestions'", RecyclerView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.location_map, "field 'mMapView'", MapView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mAddressDataHolder = Utils.findRequiredViewAsType(source, R.id.address_data_holder, "field 'mAddressDataHolder'", ViewGroup.class);
    // This view is stored as a plain View, so no type cast can fail here.
    target.mButtonPanel = Utils.findRequiredView(source, R.id.button_panel, "field 'mButtonPanel'");
    view = Utils.findRequiredView(source, R.id.confirm_address, "field 'mConfirmButton' and method 'onConfirm'");
    target.mConfirmButton = Utils.castView(view, R.id.confirm_address, "field 'mConfirmButton'", Button.class);
    view7f0a0244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    // This view is bound for its click only, and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.my_location_fab, "method 'locateUser'");
    view7f0a01ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locateUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocateAddressActivity target = this.target;
    // target is nulled before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mSuggestions = null;
    target.mMapView = null;
    target.mAddress = null;
    target.mAddressDataHolder = null;
    target.mButtonPanel = null;
    target.mConfirmButton = null;

    // Each listener captures the activity, so detaching them drops the references the views hold
    // to it.
    view7f0a015b.setOnClickListener(null);
    view7f0a015b = null;
    view7f0a0244.setOnClickListener(null);
    view7f0a0244 = null;
    view7f0a01ff.setOnClickListener(null);
    view7f0a01ff = null;
  }
}
