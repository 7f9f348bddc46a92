/*
 * Declares the data-binding type for the shift_item_list_view layout, which exposes no view fields
 * of its own. Every inflate and bind overload resolves to the ViewDataBinding helpers with
 * R.layout.shift_item_list_view. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for the shift_item_list_view layout; ShiftItemListViewBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class ShiftItemListViewBinding extends ViewDataBinding {
  protected ShiftItemListViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShiftItemListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and attach flag straight through; only the component is defaulted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftItemListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShiftItemListViewBinding>inflateInternal(inflater, R.layout.shift_item_list_view, root, attachToRoot,
        component);
  }

  @NonNull
  public static ShiftItemListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftItemListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: null parent and attachToRoot false.
    return ViewDataBinding.<ShiftItemListViewBinding>inflateInternal(inflater, R.layout.shift_item_list_view, null, false,
        component);
  }

  public static ShiftItemListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShiftItemListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding made for R.layout.shift_item_list_view is of this type. Unlike
    // the inflate overloads, the bind overloads carry no @NonNull on their result.
    return (ShiftItemListViewBinding)bind(component, view, R.layout.shift_item_list_view);
  }
}
