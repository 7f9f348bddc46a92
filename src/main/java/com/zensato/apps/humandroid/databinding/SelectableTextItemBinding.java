/*
 * Declares the data binding type for selectable_text_item. It exposes the label text view and the
 * select image view as final fields that the subclass constructor sets once. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.selectable_text_item. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for the selectable_text_item layout; SelectableTextItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class SelectableTextItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textLabel;

  @NonNull
  public final ImageView select;

  /**
   * Receives the two views already taken out of the mapped bindings array; the impl supplies them
   * from slots 1 and 2.
   */
  protected SelectableTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textLabel, ImageView select) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textLabel = textLabel;
    this.select = select;
  }

  @NonNull
  public static SelectableTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectableTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and it becomes the parent of the inflated view only when
    // attachToRoot is true.
    return ViewDataBinding.<SelectableTextItemBinding>inflateInternal(inflater, R.layout.selectable_text_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static SelectableTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectableTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated view stays unattached and gets no container layout params.
    return ViewDataBinding.<SelectableTextItemBinding>inflateInternal(inflater, R.layout.selectable_text_item, null, false,
        component);
  }

  public static SelectableTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectableTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast assumes the view was inflated from selectable_text_item.
    return (SelectableTextItemBinding)bind(component, view, R.layout.selectable_text_item);
  }
}
