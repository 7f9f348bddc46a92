/*
 * Declares the data-binding type for manage_leave_item, which exposes no views or variables of its
 * own. Its inflate and bind overloads end in ViewDataBinding's inflateInternal or bind with this
 * layout id, filling in DataBindingUtil's default component when none is passed. The instance
 * returned is the one the data-binding library creates for that layout.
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
 * Binding for the manage_leave_item layout; ManageLeaveItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class ManageLeaveItemBinding extends ViewDataBinding {
  /**
   * Passes the subclass's count of tracked fields to ViewDataBinding; the shown subclass passes
   * zero.
   */
  protected ManageLeaveItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ManageLeaveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManageLeaveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the tree to root, which then must not be null.
    return ViewDataBinding.<ManageLeaveItemBinding>inflateInternal(inflater, R.layout.manage_leave_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static ManageLeaveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManageLeaveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ManageLeaveItemBinding>inflateInternal(inflater, R.layout.manage_leave_item, null, false,
        component);
  }

  public static ManageLeaveItemBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component for the binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageLeaveItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view coming from manage_leave_item, because the library picks the class
    // from that layout id.
    return (ManageLeaveItemBinding)bind(component, view, R.layout.manage_leave_item);
  }
}
