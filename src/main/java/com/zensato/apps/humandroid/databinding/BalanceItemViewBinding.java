/*
 * Gives the entry points for the data-binding version of the balance_item_view layout. The inflate
 * and bind overloads without a component argument fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads or to ViewDataBinding's internal helpers. Those helpers
 * inflate or bind against R.layout.balance_item_view and return the concrete subclass as this
 * abstract type.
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
 * Binding for the balance_item_view layout; BalanceItemViewBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class BalanceItemViewBinding extends ViewDataBinding {
  /**
   * Passes the binding component, root view and local field count straight to ViewDataBinding.
   * Subclasses supply the values.
   */
  protected BalanceItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BalanceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BalanceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates balance_item_view into root, attaching only when attachToRoot is
    // true, and returns the binding created for it.
    return ViewDataBinding.<BalanceItemViewBinding>inflateInternal(inflater, R.layout.balance_item_view, root, attachToRoot,
        component);
  }

  @NonNull
  public static BalanceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so this path always produces a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BalanceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BalanceItemViewBinding>inflateInternal(inflater, R.layout.balance_item_view, null, false,
        component);
  }

  public static BalanceItemViewBinding bind(@NonNull View view) {
    // Binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BalanceItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Static ViewDataBinding.bind looks up the binding for view against the balance_item_view
    // layout id, and the result is cast to this type.
    return (BalanceItemViewBinding)bind(component, view, R.layout.balance_item_view);
  }
}
