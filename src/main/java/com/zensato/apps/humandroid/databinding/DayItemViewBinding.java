/*
 * Gives typed access to the one TextView, date, in the day_item_view layout and offers static
 * inflate and bind entry points. Every entry point ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.day_item_view. The component-less forms use DataBindingUtil.getDefaultComponent().
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;

public abstract class DayItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  /**
   * Receives the date view already found in the tree; _localFieldCount goes to ViewDataBinding.
   */
  protected DayItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
  }

  @NonNull
  public static DayItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DayItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the three-argument inflate with a null root and attachToRoot false.
    return ViewDataBinding.<DayItemViewBinding>inflateInternal(inflater, R.layout.day_item_view, null, false, component);
  }

  @NonNull
  public static DayItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout params; with true, the item is also added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DayItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DayItemViewBinding>inflateInternal(inflater, R.layout.day_item_view, root, attachToRoot, component);
  }

  /**
   * Recovers a binding for a view that was already inflated from day_item_view.
   */
  public static DayItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DayItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id picking this binding type.
    return (DayItemViewBinding)bind(component, view, R.layout.day_item_view);
  }
}
