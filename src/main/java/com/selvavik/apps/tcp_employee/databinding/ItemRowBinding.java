/*
 * Binds a list row whose LinearLayout root holds an icon and two text views, primary and
 * secondary. bind is the only factory: it looks the children up under an already inflated row view
 * and either returns a full binding or throws, naming the first missing view.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavik.apps.tcp_employee.EmployeeResourcesC;

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the same LinearLayout object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public ItemRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout rowLayout, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.icon = icon;
    this.rowLayout = rowLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = EmployeeResourcesC.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The row layout is the root itself, so it is cast rather than searched for; a root that is
      // not a LinearLayout throws ClassCastException here, once the icon has been found.
      LinearLayout rowLayout = (LinearLayout) rootView;

      id = EmployeeResourcesC.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = EmployeeResourcesC.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new ItemRowBinding((LinearLayout) rootView, icon, rowLayout, primaryText,
          secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
