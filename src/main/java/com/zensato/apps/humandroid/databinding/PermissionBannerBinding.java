/*
 * Gives typed access to the permission_banner layout, whose one looked-up view is the
 * open-settings MaterialButton. Either inflate method builds the tree and passes its root to bind.
 * bind finds the button by id and builds the binding, or throws a NullPointerException naming the
 * id if the button is absent.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the permission_banner layout:
 * its root and the views the code reads, looked up by id.
 */
public final class PermissionBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton openSettingsButton;

  private PermissionBannerBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton openSettingsButton) {
    this.rootView = rootView;
    this.openSettingsButton = openSettingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while false leaves attaching to the addView call below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.permission_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionBannerBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.open_settings_button;
      MaterialButton openSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsButton == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PermissionBannerBinding((LinearLayout) rootView, openSettingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
