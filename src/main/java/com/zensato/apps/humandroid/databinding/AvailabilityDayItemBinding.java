/*
 * Abstract data binding for availability_day_item, exposing dayText, availabilityValueList and
 * statusText as final fields. Every static factory funnels into ViewDataBinding.inflateInternal or
 * bind with this layout's id. The library maps that id to the concrete binding, which passes the
 * views to the protected constructor.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the availability_day_item layout; AvailabilityDayItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class AvailabilityDayItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dayText;

  @NonNull
  public final LinearLayout availabilityValueList;

  @NonNull
  public final TextView statusText;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * AvailabilityDayItemBindingImpl passes 0.
   */
  protected AvailabilityDayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dayText, LinearLayout availabilityValueList, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayText = dayText;
    this.availabilityValueList = availabilityValueList;
    this.statusText = statusText;
  }

  @NonNull
  public static AvailabilityDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads supply the default component registered with DataBindingUtil
    // instead of taking one from the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AvailabilityDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AvailabilityDayItemBinding>inflateInternal(inflater, R.layout.availability_day_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static AvailabilityDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AvailabilityDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns the inflated tree without a parent.
    return ViewDataBinding.<AvailabilityDayItemBinding>inflateInternal(inflater, R.layout.availability_day_item, null, false,
        component);
  }

  public static AvailabilityDayItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AvailabilityDayItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view, so view must come from
    // availability_day_item.
    return (AvailabilityDayItemBinding)bind(component, view, R.layout.availability_day_item);
  }
}
