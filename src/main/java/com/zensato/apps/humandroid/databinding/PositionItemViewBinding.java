/*
 * Declares the views of the position_item_view layout for data binding: a colour View, position
 * and location TextViews and a check ImageView. The static methods only inflate or bind through
 * ViewDataBinding and DataBindingUtil. These create the concrete binding for the layout id and
 * pass the views into this constructor. Callers then read the public fields.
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
import com.zensato.apps.humandroid.R;

/**
 * Binding for the position_item_view layout; PositionItemViewBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class PositionItemViewBinding extends ViewDataBinding {
  @NonNull
  public final View positionColor;

  @NonNull
  public final TextView positionName;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final ImageView checkIcon;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks, and
   * PositionItemViewBindingImpl passes 0.
   */
  protected PositionItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View positionColor, TextView positionName, TextView locationName, ImageView checkIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positionColor = positionColor;
    this.positionName = positionName;
    this.locationName = locationName;
    this.checkIcon = checkIcon;
  }

  @NonNull
  public static PositionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PositionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id, attaches it to root only when attachToRoot is
    // true, and returns the binding for the new tree.
    return ViewDataBinding.<PositionItemViewBinding>inflateInternal(inflater, R.layout.position_item_view, root, attachToRoot,
        component);
  }

  @NonNull
  public static PositionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PositionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so no container layout params apply.
    return ViewDataBinding.<PositionItemViewBinding>inflateInternal(inflater, R.layout.position_item_view, null, false,
        component);
  }

  public static PositionItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PositionItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated position_item_view layout; the layout id selects
    // the binding, and the cast narrows it to this type.
    return (PositionItemViewBinding)bind(component, view, R.layout.position_item_view);
  }
}
