/*
 * Binds the dashboard fragment's app bar, toolbar, swipe-refresh layout, recycler, empty-state
 * group, notification dot and notification holder to its fields, and wires three click targets.
 * The notification holder calls openNotificationCenter, while the widget settings icon and the
 * setup_dashboard view both call startWidgetSettings. Each clickable view is kept in a field of
 * its own so that unbind can detach its listener. unbind clears the fragment's bound fields and
 * may run only once.
 */
package com.zensato.apps.humandroid.fragment.dashboard;

import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  /**
   * The three saved views are the notification holder, the widget settings icon and the setup
   * view, in that order. They are kept only so unbind can clear their listeners.
   */
  private View view2131297380;

  private View view2131298097;

  private View view2131297754;

  @UiThread
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_dashboard, "field 'mAppBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.dashboard_toolbar, "field 'toolbar'", Toolbar.class);
    target.mDashboardRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dashboard_swipe_refresh, "field 'mDashboardRefreshLayout'", SwipeRefreshLayout.class);
    target.mDashboardViews = Utils.findRequiredViewAsType(source, R.id.dashboard_recycler, "field 'mDashboardViews'", RecyclerView.class);
    target.mEmptyDashboard = Utils.findRequiredViewAsType(source, R.id.empty_dashboard_view, "field 'mEmptyDashboard'", ViewGroup.class);
    // The dot is bound as a plain View with no type check, so any view with this id is accepted.
    target.mNotificationDot = Utils.findRequiredView(source, R.id.notification_dot, "field 'mNotificationDot'");
    // The holder is both stored on the fragment and given a click listener, so the error text
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.notification_holder, "field 'mNotificationHolder' and method 'openNotificationCenter'");
    target.mNotificationHolder = view;
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openNotificationCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.widgets_settings_icon, "method 'startWidgetSettings'");
    view2131298097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startWidgetSettings();
      }
    });
    // A second view that runs startWidgetSettings, so a tap on either this view or the settings
    // icon reaches the same method.
    view = Utils.findRequiredView(source, R.id.setup_dashboard, "method 'startWidgetSettings'");
    view2131297754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startWidgetSettings();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // A second call to unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.toolbar = null;
    target.mDashboardRefreshLayout = null;
    target.mDashboardViews = null;
    target.mEmptyDashboard = null;
    target.mNotificationDot = null;
    target.mNotificationHolder = null;

    // The fragment's fields are already null by this point, so the saved views are the only route
    // left to the three listeners.
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131298097.setOnClickListener(null);
    view2131298097 = null;
    view2131297754.setOnClickListener(null);
    view2131297754 = null;
  }
}
