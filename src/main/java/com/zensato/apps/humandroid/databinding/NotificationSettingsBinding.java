/*
 * Wraps the notification_settings layout for plain view binding, with no rebind cycle. inflate
 * builds the view tree and passes its root to bind, which finds the toolbar, the permission banner
 * and the recycler view by id and returns them in one object. The banner is exposed as an
 * ActionButtonBinding built from its view. A missing view makes bind throw rather than return a
 * partly filled binding.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the notification_settings layout:
 * its root and the views the code reads, looked up by id.
 */
public final class NotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ActionButtonBinding permissionBanner;

  @NonNull
  public final RecyclerView recyclerView;

  private NotificationSettingsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ActionButtonBinding permissionBanner, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.permissionBanner = permissionBanner;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards lets parent supply layout
    // parameters in either case; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Example: if the toolbar is found but the banner is not, break leaves id set to
    // R.id.permission_banner and the message names that resource.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.permission_banner;
      // Looked up as a plain View because it is handed to ActionButtonBinding.bind rather than
      // stored directly.
      View permissionBanner = ViewBindings.findChildViewById(rootView, id);
      if (permissionBanner == null) {
        break missingId;
      }
      ActionButtonBinding binding_permissionBanner = ActionButtonBinding.bind(permissionBanner);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new NotificationSettingsBinding((LinearLayout) rootView, toolbar,
          binding_permissionBanner, recyclerView);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
