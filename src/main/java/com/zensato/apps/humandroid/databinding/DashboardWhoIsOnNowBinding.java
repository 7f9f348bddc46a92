/*
 * Exposes the six views of the dashboard_who_is_on_now layout as final public fields and offers
 * static ways to get a binding: inflating the layout fresh, or binding a view already inflated
 * from it. Each path reaches ViewDataBinding.inflateInternal or bind with
 * R.layout.dashboard_who_is_on_now. The runtime constructs the binding from that id, and the
 * resolved views flow through the protected constructor. The component-less overloads substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;

public abstract class DashboardWhoIsOnNowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final RecyclerView employeeList;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView onNowMessage;

  @NonNull
  public final Button seeMoreButton;

  /**
   * Views arrive already looked up; the constructor only stores them, and _localFieldCount is
   * passed on to ViewDataBinding unchanged.
   */
  protected DashboardWhoIsOnNowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonPanel, RecyclerView employeeList, TextView emptyListMessage,
      ImageView icon, TextView onNowMessage, Button seeMoreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPanel = buttonPanel;
    this.employeeList = employeeList;
    this.emptyListMessage = emptyListMessage;
    this.icon = icon;
    this.onNowMessage = onNowMessage;
    this.seeMoreButton = seeMoreButton;
  }

  @NonNull
  public static DashboardWhoIsOnNowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardWhoIsOnNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach mean the inflated card has no container layout params.
    return ViewDataBinding.<DashboardWhoIsOnNowBinding>inflateInternal(inflater, R.layout.dashboard_who_is_on_now, null, false, component);
  }

  @NonNull
  public static DashboardWhoIsOnNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the card is added to root as it is inflated; otherwise root only
    // shapes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardWhoIsOnNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardWhoIsOnNowBinding>inflateInternal(inflater, R.layout.dashboard_who_is_on_now, root, attachToRoot, component);
  }

  /**
   * For a view inflated without this class, for example by another inflater, bind recovers its
   * binding.
   */
  public static DashboardWhoIsOnNowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardWhoIsOnNowBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime picks the binding by layout id, so the downcast depends on the view belonging to
    // dashboard_who_is_on_now.
    return (DashboardWhoIsOnNowBinding)bind(component, view, R.layout.dashboard_who_is_on_now);
  }
}
