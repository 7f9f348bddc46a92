/*
 * Binds the notification center screen: a LinearLayout root with a Toolbar, the notifications
 * RecyclerView, a settings MaterialButton, an included permission banner and a TextView for the
 * empty state. Inflating leads into bind, which resolves the children in field order. For the
 * banner, bind wraps the found view in its own PermissionBannerBinding, so callers reach the
 * banner's views through that nested holder. Any missing child, including the banner's root,
 * aborts the bind with a NullPointerException naming its id.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the notification_center layout:
 * its root and the views the code reads, looked up by id.
 */
public final class NotificationCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView notificationsList;

  @NonNull
  public final MaterialButton settingsButton;

  /**
   * Holds a nested binding rather than a View, so the banner's views are reached through it and
   * not through a field of this class.
   */
  @NonNull
  public final PermissionBannerBinding permissionBanner;

  @NonNull
  public final TextView emptyView;

  private NotificationCenterBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull RecyclerView notificationsList, @NonNull MaterialButton settingsButton,
      @NonNull PermissionBannerBinding permissionBanner, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.notificationsList = notificationsList;
    this.settingsButton = settingsButton;
    this.permissionBanner = permissionBanner;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to addView, so the returned
    // view is the layout's root, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCenterBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.notifications_list;
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = R.id.settings_button;
      MaterialButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.permission_banner;
      View permissionBanner = ViewBindings.findChildViewById(rootView, id);
      if (permissionBanner == null) {
        break missingId;
      }
      // Runs only after the banner's root was found, so PermissionBannerBinding.bind is never
      // handed null from here.
      PermissionBannerBinding binding_permissionBanner = PermissionBannerBinding.bind(permissionBanner);

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new NotificationCenterBinding((LinearLayout) rootView, toolbar, notificationsList,
          settingsButton, binding_permissionBanner, emptyView);
    }
    // id holds whichever of the five ids failed, for example R.id.permission_banner when the
    // include is absent, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
