/*
 * Gives typed entry points for the birthday_item_view data-binding layout; the data-binding
 * framework builds the concrete subclass when inflateInternal or bind maps this layout. Each
 * overload without a component fetches DataBindingUtil's default component and forwards to the
 * deprecated overload that takes one, so both routes create the binding the same way.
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
 * Binding for the birthday_item_view layout; BirthdayItemViewBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class BirthdayItemViewBinding extends ViewDataBinding {
  protected BirthdayItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is the number of observable fields the concrete subclass tracks, passed
    // unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BirthdayItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BirthdayItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates birthday_item_view into root, attaching it only when attachToRoot is true, and
    // returns the binding the framework creates for that layout.
    return ViewDataBinding.<BirthdayItemViewBinding>inflateInternal(inflater, R.layout.birthday_item_view, root, attachToRoot,
        component);
  }

  @NonNull
  public static BirthdayItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BirthdayItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root gets no layout params from a container and is left
    // detached.
    return ViewDataBinding.<BirthdayItemViewBinding>inflateInternal(inflater, R.layout.birthday_item_view, null, false,
        component);
  }

  public static BirthdayItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BirthdayItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The framework's bind result for the birthday_item_view layout id is cast to this type.
    return (BirthdayItemViewBinding)bind(component, view, R.layout.birthday_item_view);
  }
}
