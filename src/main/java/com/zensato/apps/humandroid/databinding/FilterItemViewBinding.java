/*
 * Data binding base for filter_item_view that exposes its single child with an id, filterText, as
 * a final field set through the constructor. The static inflate and bind overloads route through
 * the library with either an explicit component or DataBindingUtil's default, and return the
 * concrete binding typed as this class.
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
 * Binding for the filter_item_view layout; FilterItemViewBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class FilterItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView filterText;

  protected FilterItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView filterText) {
    super(_bindingComponent, _root, _localFieldCount);
    // filterText holds whatever the subclass passes; FilterItemViewBindingImpl passes slot 1 of
    // its mapped views.
    this.filterText = filterText;
  }

  @NonNull
  public static FilterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here attachToRoot goes to the library call itself, which attaches the root when it is true.
    return ViewDataBinding.<FilterItemViewBinding>inflateInternal(inflater, R.layout.filter_item_view, root, attachToRoot,
        component);
  }

  @NonNull
  public static FilterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root's layout_ attributes are not applied until a
    // caller adds it somewhere.
    return ViewDataBinding.<FilterItemViewBinding>inflateInternal(inflater, R.layout.filter_item_view, null, false,
        component);
  }

  public static FilterItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FilterItemViewBinding)bind(component, view, R.layout.filter_item_view);
  }
}
