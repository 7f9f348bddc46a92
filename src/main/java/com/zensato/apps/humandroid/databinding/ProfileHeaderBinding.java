/*
 * Wraps a profile header layout in an object that holds typed references to its views. The class
 * offers only bind, so the caller must inflate the layout and pass its root in. bind looks up each
 * required child by id and stops at the first one it cannot find, throwing a NullPointerException
 * that names it. The root is stored twice, as root and as detailsLayout, so both fields refer to
 * one LinearLayout.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Stores each view as given, with no checks; the argument order in bind must match this list,
   * because several neighbouring parameters share the TextView or LinearLayout type.
   */
  public ProfileHeaderBinding(@NonNull LinearLayout root, @NonNull RoundedImageView avatar,
      @NonNull TextView nameText, @NonNull TextView roleText, @NonNull TextView hoursText,
      @NonNull TextView statusText, @NonNull LinearLayout detailsLayout,
      @NonNull RelativeLayout headerLayout, @NonNull View dividerView,
      @NonNull LinearLayout footerLayout) {
    this.root = root;
    this.avatar = avatar;
    this.nameText = nameText;
    this.roleText = roleText;
    this.hoursText = hoursText;
    this.statusText = statusText;
    this.detailsLayout = detailsLayout;
    this.headerLayout = headerLayout;
    this.dividerView = dividerView;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * A root that is not a LinearLayout throws ClassCastException at the detailsLayout cast, before
   * the remaining lookups run.
   */
  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error thrown below.
    int id;
    missingId: {
      id = ResourceIds.profileHeaderAvatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.profileHeaderNameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Uses the shared secondaryText id, which EmployeeCardBinding also uses for badgeText, so
      // changing it affects both layouts.
      id = ResourceIds.secondaryText;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = ResourceIds.profileHeaderHoursText;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = ResourceIds.profileHeaderStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root view itself also serves as the details layout.
      LinearLayout detailsLayout = (LinearLayout) rootView;

      id = ResourceIds.profileHeaderHeaderLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.profileHeaderDividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.profileHeaderFooterLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // root and detailsLayout receive the same object, so a change made through either field
      // shows in the other.
      return new ProfileHeaderBinding((LinearLayout) rootView, avatar, nameText, roleText,
          hoursText, statusText, detailsLayout, headerLayout, dividerView, footerLayout);
    }
    // Only reached through a break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
