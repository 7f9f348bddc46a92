/*
 * Base data binding type for the item_header layout, holding its avatar, expand/collapse icon,
 * title and subtitle views. Each inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or its static bind with R.layout.item_header. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). The object returned is whatever the library creates
 * for that layout, cast to this type.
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
 * Binding for the item_header layout; ItemHeaderBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class ItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView expandCollapseIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * The views arrive already resolved. _localFieldCount tells ViewDataBinding how many observed
   * fields the subclass tracks.
   */
  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, ImageView expandCollapseIcon, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.expandCollapseIcon = expandCollapseIcon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view binding classes here, attaching to root is left entirely to inflateInternal.
    return ViewDataBinding.<ItemHeaderBinding>inflateInternal(inflater, R.layout.item_header, root, attachToRoot,
        component);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemHeaderBinding>inflateInternal(inflater, R.layout.item_header, null, false,
        component);
  }

  public static ItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to ViewDataBinding's static bind with this layout id, and the result is cast to
    // this type.
    return (ItemHeaderBinding)bind(component, view, R.layout.item_header);
  }
}
