/*
 * Gives typed access to the six views of the dashboard_announcement layout: an action button
 * inside a button panel, title and body text, a dismiss text, and an icon. Static factories
 * inflate that layout or wrap a view already inflated from it. The overloads without a component
 * use DataBindingUtil's default component and forward to the component overloads, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.dashboard_announcement. The class is
 * abstract, so a subclass must supply the views through the protected constructor.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;

public abstract class DashboardAnnouncementBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView announcementText;

  @NonNull
  public final TextView announcementTitle;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final TextView dismissDashboardItem;

  @NonNull
  public final ImageView icon;

  /**
   * Fields are assigned in parameter order, and a subclass must keep it; announcementText,
   * announcementTitle and dismissDashboardItem are all TextView, so a swap would compile but bind
   * the wrong views.
   */
  protected DashboardAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, TextView announcementText, TextView announcementTitle,
      LinearLayout buttonPanel, TextView dismissDashboardItem, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.announcementText = announcementText;
    this.announcementTitle = announcementTitle;
    this.buttonPanel = buttonPanel;
    this.dismissDashboardItem = dismissDashboardItem;
    this.icon = icon;
  }

  /**
   * When attachToRoot is true the tree is added to root; when false, root, if not null, only
   * supplies layout parameters.
   */
  @NonNull
  public static DashboardAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the parentless one below are the only places that name the layout id, and
   * every inflate path ends in one of them.
   */
  @Deprecated
  @NonNull
  public static DashboardAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardAnnouncementBinding>inflateInternal(inflater, R.layout.dashboard_announcement, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the component overload below.
   */
  @NonNull
  public static DashboardAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardAnnouncementBinding>inflateInternal(inflater, R.layout.dashboard_announcement, null, false, component);
  }

  /**
   * The view must come from dashboard_announcement, since the component overload casts the result
   * to this type.
   */
  public static DashboardAnnouncementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardAnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library check the view against dashboard_announcement before
    // the cast.
    return (DashboardAnnouncementBinding)bind(component, view, R.layout.dashboard_announcement);
  }
}
