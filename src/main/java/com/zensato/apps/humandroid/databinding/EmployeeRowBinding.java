/*
 * Holds typed references to the views of one employee row and builds them from a row view that is
 * already inflated. bind looks up six child views by resource id and stops at the first lookup
 * that returns null, throwing NullPointerException for that id. Otherwise it passes the views to
 * the constructor. The root itself is cast to LinearLayout and stored twice, as rootView and as
 * ePHead. Every field is final, so a binding never changes after it is built.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ui.RoundedImageView;

public final class EmployeeRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView eRImageIcon;

  /**
   * Filled from the lookup of the eRHImage id, not from an id matching this field's name.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView eRHIRole;

  @NonNull
  public final RelativeLayout eRHIOnline;

  /**
   * Filled from the lookup of the eRUserName id.
   */
  @NonNull
  public final TextView userName;

  /**
   * The same object as rootView, because bind passes the root for both parameters.
   */
  @NonNull
  public final LinearLayout ePHead;

  @NonNull
  public final LinearLayout ePhaStack;

  public EmployeeRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView eRImageIcon,
      @NonNull RoundedImageView avatar, @NonNull TextView eRHIRole,
      @NonNull RelativeLayout eRHIOnline, @NonNull TextView userName,
      @NonNull LinearLayout ePHead, @NonNull LinearLayout ePhaStack) {
    this.rootView = rootView;
    this.eRImageIcon = eRImageIcon;
    this.avatar = avatar;
    this.eRHIRole = eRHIRole;
    this.eRHIOnline = eRHIOnline;
    this.userName = userName;
    this.ePHead = ePHead;
    this.ePhaStack = ePhaStack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployeeRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each lookup sets id just before searching and breaks right after a null result, so id holds
    // the failing id when control leaves the block. The return at the end of the block means the
    // throw is reached only through a break.
    missingId: {
      id = com.zensato.apps.humandroid.ResourceIds.eRImageIcon;
      ImageView eRImageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eRImageIcon == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.eRHImage;
      RoundedImageView avatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.eRHIRole;
      TextView eRHIRole = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eRHIRole == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.eRHIOnline;
      RelativeLayout eRHIOnline = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (eRHIOnline == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.ResourceIds.eRUserName;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast here, after the first five lookups, and is never searched for by id. A
      // root that is not a LinearLayout throws ClassCastException only once those five views were
      // found.
      LinearLayout ePHead = (LinearLayout) rootView;

      id = com.zensato.apps.humandroid.ResourceIds.ePhaStack;
      LinearLayout ePhaStack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ePhaStack == null) {
        break missingId;
      }

      // ePHead goes in both as the root argument and as the ePHead argument, so getRoot() and
      // ePHead return one view.
      return new EmployeeRowBinding(ePHead, eRImageIcon, avatar, eRHIRole, eRHIOnline, userName,
          ePHead, ePhaStack);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
