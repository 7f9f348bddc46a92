/*
 * Gives typed access to the fourteen views of the dashboard_message_wall layout, either by
 * inflating the layout or by wrapping a view already inflated from it. Each factory ends in a
 * ViewDataBinding call carrying R.layout.dashboard_message_wall. The overloads without a component
 * argument fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that
 * take it.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public abstract class DashboardMessageWallBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never changes; the subclass supplies
   * it from the inflated tree.
   */
  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final CardView content;

  @NonNull
  public final RoundedImageView employeeAvatar;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final CardView emptyView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout messageHeader;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final TextView onNowMessage;

  @NonNull
  public final Button seeMoreButton;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * A subclass must pass the views in exactly this parameter order; _localFieldCount goes to the
   * superclass, which sizes its observed-field slots from it.
   */
  protected DashboardMessageWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonPanel, CardView content, RoundedImageView employeeAvatar,
      TextView employeeName, TextView emptyListMessage, CardView emptyView, ImageView icon,
      TextView message, LinearLayout messageHeader, TextView messageTime, TextView messageTitle,
      TextView onNowMessage, Button seeMoreButton, ShimmerFrameLayout shimmerViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPanel = buttonPanel;
    this.content = content;
    this.employeeAvatar = employeeAvatar;
    this.employeeName = employeeName;
    this.emptyListMessage = emptyListMessage;
    this.emptyView = emptyView;
    this.icon = icon;
    this.message = message;
    this.messageHeader = messageHeader;
    this.messageTime = messageTime;
    this.messageTitle = messageTitle;
    this.onNowMessage = onNowMessage;
    this.seeMoreButton = seeMoreButton;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @NonNull
  public static DashboardMessageWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardMessageWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false the inflated tree has no parent, so the layout_
    // attributes on its root are not resolved against a container; use the three-argument form
    // when they matter.
    return ViewDataBinding.<DashboardMessageWallBinding>inflateInternal(inflater, R.layout.dashboard_message_wall, null, false, component);
  }

  @NonNull
  public static DashboardMessageWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardMessageWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; the returned binding still wraps
    // the layout's own root view.
    return ViewDataBinding.<DashboardMessageWallBinding>inflateInternal(inflater, R.layout.dashboard_message_wall, root, attachToRoot, component);
  }

  public static DashboardMessageWallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardMessageWallBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed here, so the view must have been inflated from
    // dashboard_message_wall.
    return (DashboardMessageWallBinding)bind(component, view, R.layout.dashboard_message_wall);
  }
}
