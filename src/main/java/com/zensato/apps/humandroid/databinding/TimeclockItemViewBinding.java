/*
 * Abstract data-binding base for the timeclock_item_view layout; every inflate and bind overload
 * ends in the ViewDataBinding library, with the forms that take no component filling in
 * DataBindingUtil's default component.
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
 * Binding for the timeclock_item_view layout; TimeclockItemViewBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class TimeclockItemViewBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields a subclass tracks; the implementation
   * passes 0.
   */
  protected TimeclockItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TimeclockItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimeclockItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id so the library inflates it and creates the binding for it; root and
    // attachToRoot are forwarded as given.
    return ViewDataBinding.<TimeclockItemViewBinding>inflateInternal(inflater, R.layout.timeclock_item_view, root, attachToRoot,
        component);
  }

  @NonNull
  public static TimeclockItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimeclockItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned binding wraps a detached root.
    return ViewDataBinding.<TimeclockItemViewBinding>inflateInternal(inflater, R.layout.timeclock_item_view, null, false,
        component);
  }

  public static TimeclockItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimeclockItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id and binds it to view; the cast relies
    // on that class extending this one.
    return (TimeclockItemViewBinding)bind(component, view, R.layout.timeclock_item_view);
  }
}
