/*
 * Gives typed access to the holder LinearLayout and the MaterialButton of the
 * dashboard_contact_us_item layout, and supplies the static factories that create a binding for
 * it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dashboard_contact_us_item, and every bind overload ends in the base bind with the same
 * id; that is where the concrete DashboardContactUsItemBindingImpl gets built. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the dashboard_contact_us_item layout; DashboardContactUsItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class DashboardContactUsItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contactUsHolder;

  @NonNull
  public final MaterialButton contactUsButton;

  /**
   * The subclass passes in views it has already looked up; the fields are final, so they stay
   * fixed for the life of the binding.
   */
  protected DashboardContactUsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contactUsHolder, MaterialButton contactUsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactUsHolder = contactUsHolder;
    this.contactUsButton = contactUsButton;
  }

  @NonNull
  public static DashboardContactUsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that callers who configure none need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardContactUsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardContactUsItemBinding>inflateInternal(inflater, R.layout.dashboard_contact_us_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static DashboardContactUsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardContactUsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the new view detached and without parent layout params; the
    // caller attaches it.
    return ViewDataBinding.<DashboardContactUsItemBinding>inflateInternal(inflater, R.layout.dashboard_contact_us_item, null, false,
        component);
  }

  public static DashboardContactUsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardContactUsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout instead of inflating a new one.
    return (DashboardContactUsItemBinding)bind(component, view, R.layout.dashboard_contact_us_item);
  }
}
