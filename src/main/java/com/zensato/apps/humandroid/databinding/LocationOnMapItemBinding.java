/*
 * Declares the data-binding type for the location_on_map_item layout, which exposes no views of
 * its own beyond what ViewDataBinding provides. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout id. When the caller passes no
 * component, DataBindingUtil's default component is used. The object returned is whatever instance
 * the data-binding library creates for that layout.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the location_on_map_item layout; LocationOnMapItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class LocationOnMapItemBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields a subclass tracks; the shown subclass
   * passes zero.
   */
  protected LocationOnMapItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LocationOnMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil in place of a caller-supplied one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationOnMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root, so root must then be non-null.
    return ViewDataBinding.<LocationOnMapItemBinding>inflateInternal(inflater, R.layout.location_on_map_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static LocationOnMapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationOnMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attachment.
    return ViewDataBinding.<LocationOnMapItemBinding>inflateInternal(inflater, R.layout.location_on_map_item, null, false,
        component);
  }

  public static LocationOnMapItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationOnMapItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from location_on_map_item, because the library
    // chooses the binding class from that layout id.
    return (LocationOnMapItemBinding)bind(component, view, R.layout.location_on_map_item);
  }
}
