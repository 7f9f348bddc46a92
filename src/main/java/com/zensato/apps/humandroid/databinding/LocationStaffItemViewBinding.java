/*
 * Declares the data-binding type for location_staff_item_view and holds four TextViews for the
 * location's name, address, position count and time zone. The views are not found here: a
 * subclass's constructor passes them in. The static inflate and bind overloads all reach
 * ViewDataBinding's inflateInternal or bind with this layout id, using DataBindingUtil's default
 * component when none is given.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the location_staff_item_view layout; LocationStaffItemViewBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class LocationStaffItemViewBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from whatever the subclass passes; no null check happens here.
   */
  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView numberOfPositions;

  @NonNull
  public final TextView locationTimezone;

  /**
   * The TextView arguments must come in the order the subclass maps them, from slot 1 to slot 4.
   */
  protected LocationStaffItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView locationName, TextView locationAddress,
      TextView numberOfPositions, TextView locationTimezone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationName = locationName;
    this.locationAddress = locationAddress;
    this.numberOfPositions = numberOfPositions;
    this.locationTimezone = locationTimezone;
  }

  @NonNull
  public static LocationStaffItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes DataBindingUtil's default component for a caller-supplied one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationStaffItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root receives the inflated tree and must not be null.
    return ViewDataBinding.<LocationStaffItemViewBinding>inflateInternal(inflater, R.layout.location_staff_item_view, root, attachToRoot,
        component);
  }

  @NonNull
  public static LocationStaffItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationStaffItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no component argument from the caller.
    return ViewDataBinding.<LocationStaffItemViewBinding>inflateInternal(inflater, R.layout.location_staff_item_view, null, false,
        component);
  }

  public static LocationStaffItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationStaffItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from location_staff_item_view, because the
    // binding class is chosen from that layout id.
    return (LocationStaffItemViewBinding)bind(component, view, R.layout.location_staff_item_view);
  }
}
