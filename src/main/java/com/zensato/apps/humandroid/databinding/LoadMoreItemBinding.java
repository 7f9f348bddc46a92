/*
 * Declares the data-binding type for load_more_item with its one view field, loadNextDays. The
 * concrete instance is produced by the data binding library through inflateInternal or bind. Every
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to the deprecated overload that takes one.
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
 * Binding for the load_more_item layout; LoadMoreItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class LoadMoreItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView loadNextDays;

  /**
   * _localFieldCount tells the base class how many observable fields it must track; the subclass
   * passes 0.
   */
  protected LoadMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loadNextDays) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadNextDays = loadNextDays;
  }

  @NonNull
  public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument fixes the return type, so no cast is needed here, unlike in bind.
    return ViewDataBinding.<LoadMoreItemBinding>inflateInternal(inflater, R.layout.load_more_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoadMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoadMoreItemBinding>inflateInternal(inflater, R.layout.load_more_item, null, false,
        component);
  }

  public static LoadMoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadMoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the cast is needed; it fails if the view
    // was bound from another layout.
    return (LoadMoreItemBinding)bind(component, view, R.layout.load_more_item);
  }
}
