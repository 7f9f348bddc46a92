/*
 * Declares the data binding type for expandable_header_item, which exposes no typed views beyond
 * the root held by the base class. Each inflate and bind overload delegates to ViewDataBinding
 * with this layout id, using DataBindingUtil.getDefaultComponent when no component is given. The
 * library then produces the concrete subclass.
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
 * Binding for the expandable_header_item layout; ExpandableHeaderItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class ExpandableHeaderItemBinding extends ViewDataBinding {
  protected ExpandableHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // With no typed views, the constructor only forwards the component, the root and the count of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ExpandableHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpandableHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExpandableHeaderItemBinding>inflateInternal(inflater, R.layout.expandable_header_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static ExpandableHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExpandableHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached root for the caller to place.
    return ViewDataBinding.<ExpandableHeaderItemBinding>inflateInternal(inflater, R.layout.expandable_header_item, null, false,
        component);
  }

  public static ExpandableHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpandableHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library selects the binding class from the layout id, and the cast narrows the result to
    // this type.
    return (ExpandableHeaderItemBinding)bind(component, view, R.layout.expandable_header_item);
  }
}
