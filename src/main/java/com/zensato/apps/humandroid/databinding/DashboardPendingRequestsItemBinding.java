/*
 * Gives typed access to the views of the dashboard_pending_requests_item layout through a
 * data-binding object. All static inflate and bind methods pass
 * R.layout.dashboard_pending_requests_item to ViewDataBinding. The concrete subclass created there
 * hands six located views to the protected constructor, which keeps them in public final fields.
 * Callers can then fill in the pending number and its message, or switch between the shimmer
 * container, the empty card and the content card, without looking views up by id.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zensato.apps.humandroid.R;

public abstract class DashboardPendingRequestsItemBinding extends ViewDataBinding {

  @NonNull
  public final CardView content;

  @NonNull
  public final CardView emptyView;

  @NonNull
  public final LinearLayout notificationIcon;

  @NonNull
  public final TextView pendingNumber;

  @NonNull
  public final TextView pendingNumberMessage;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Takes the views in alphabetical field order. content and emptyView are both CardView, and
   * pendingNumber and pendingNumberMessage are both TextView, so a subclass that swaps either pair
   * still compiles but binds the wrong view.
   */
  protected DashboardPendingRequestsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView content, CardView emptyView,
      LinearLayout notificationIcon, TextView pendingNumber, TextView pendingNumberMessage,
      ShimmerFrameLayout shimmerViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.emptyView = emptyView;
    this.notificationIcon = notificationIcon;
    this.pendingNumber = pendingNumber;
    this.pendingNumberMessage = pendingNumberMessage;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot false, root only lends
   * layout parameters to the inflated view.
   */
  @NonNull
  public static DashboardPendingRequestsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardPendingRequestsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardPendingRequestsItemBinding>inflateInternal(inflater, R.layout.dashboard_pending_requests_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the result has no parent layout parameters
   * until a caller adds it to a view group.
   */
  @NonNull
  public static DashboardPendingRequestsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardPendingRequestsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardPendingRequestsItemBinding>inflateInternal(inflater, R.layout.dashboard_pending_requests_item, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout. The two-argument form casts whatever
   * ViewDataBinding.bind returns to this type.
   */
  public static DashboardPendingRequestsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardPendingRequestsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DashboardPendingRequestsItemBinding)bind(component, view, R.layout.dashboard_pending_requests_item);
  }
}
