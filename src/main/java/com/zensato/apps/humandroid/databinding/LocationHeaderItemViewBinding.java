/*
 * Declares the data-binding type for location_header_item_view: a location name text, three icons,
 * a count text and a button, filled in by the generated subclass. Callers obtain it through
 * inflate or bind. The plain overloads look up DataBindingUtil's default component and forward to
 * the deprecated ones, which call inflateInternal or the base bind with the layout id.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the location_header_item_view layout; LocationHeaderItemViewBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class LocationHeaderItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView locationName;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final ImageView positionIcon;

  @NonNull
  public final TextView selectedPositionsNumber;

  @NonNull
  public final MaterialButton selectAllPositionOnLocation;

  /**
   * The three ImageView parameters share a type, so the compiler cannot catch a swap among
   * arrowIcon, selectIcon and positionIcon; the subclass passes them as slots 2, 3 and 4.
   */
  protected LocationHeaderItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView locationName, ImageView arrowIcon, ImageView selectIcon,
      ImageView positionIcon, TextView selectedPositionsNumber,
      MaterialButton selectAllPositionOnLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationName = locationName;
    this.arrowIcon = arrowIcon;
    this.selectIcon = selectIcon;
    this.positionIcon = positionIcon;
    this.selectedPositionsNumber = selectedPositionsNumber;
    this.selectAllPositionOnLocation = selectAllPositionOnLocation;
  }

  @NonNull
  public static LocationHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the four-argument form with the default component; attachToRoot with a null
    // root leaves the view detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocationHeaderItemViewBinding>inflateInternal(inflater, R.layout.location_header_item_view, root, attachToRoot,
        component);
  }

  @NonNull
  public static LocationHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attaching, so the caller adds the returned root itself.
    return ViewDataBinding.<LocationHeaderItemViewBinding>inflateInternal(inflater, R.layout.location_header_item_view, null, false,
        component);
  }

  public static LocationHeaderItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationHeaderItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result; it fails when the view was bound from another layout.
    return (LocationHeaderItemViewBinding)bind(component, view, R.layout.location_header_item_view);
  }
}
