/*
 * Binds a header row whose LinearLayout root holds an icon and a title, giving callers direct
 * typed references to both. There is no inflate method, so the row must already be inflated and
 * passed to bind, which throws naming the first of the two views it cannot find.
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

public final class HeaderRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  public HeaderRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerIcon,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = EmployeeResourcesC.header_icon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = EmployeeResourcesC.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Both children have been found by this point; the cast requires the row's root to be a
      // LinearLayout.
      return new HeaderRowBinding((LinearLayout) rootView, headerIcon, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
