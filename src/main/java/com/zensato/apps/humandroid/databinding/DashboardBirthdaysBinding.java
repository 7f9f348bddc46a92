/*
 * Base data binding for dashboard_birthdays, holding six views: a content LinearLayout, a shimmer
 * container, an employee RecyclerView, an empty-list message, a see-more button and a plain empty
 * view. Its constructor takes those views from the subclass. The static inflate and bind overloads
 * go through ViewDataBinding with this layout id, using DataBindingUtil's default component when
 * none is given. Callers then use the public fields directly.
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
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the dashboard_birthdays layout; DashboardBirthdaysBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class DashboardBirthdaysBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final RecyclerView employeeList;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final MaterialButton seeMoreButton;

  /**
   * Typed as a plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View emptyView;

  protected DashboardBirthdaysBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, ShimmerFrameLayout shimmerViewContainer, RecyclerView employeeList,
      TextView emptyListMessage, MaterialButton seeMoreButton, View emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.shimmerViewContainer = shimmerViewContainer;
    this.employeeList = employeeList;
    this.emptyListMessage = emptyListMessage;
    this.seeMoreButton = seeMoreButton;
    this.emptyView = emptyView;
  }

  @NonNull
  public static DashboardBirthdaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Differs from the four-argument overload only in taking the component from DataBindingUtil
    // rather than from the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardBirthdaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardBirthdaysBinding>inflateInternal(inflater, R.layout.dashboard_birthdays, root, attachToRoot,
        component);
  }

  @NonNull
  public static DashboardBirthdaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardBirthdaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the tree is never attached and the root's layout_ attributes
    // are not resolved against a parent.
    return ViewDataBinding.<DashboardBirthdaysBinding>inflateInternal(inflater, R.layout.dashboard_birthdays, null, false,
        component);
  }

  public static DashboardBirthdaysBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardBirthdaysBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a dashboard_birthdays layout, since the layout id
    // picks the binding class.
    return (DashboardBirthdaysBinding)bind(component, view, R.layout.dashboard_birthdays);
  }
}
