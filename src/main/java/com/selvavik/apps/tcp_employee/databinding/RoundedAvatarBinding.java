/*
 * Binds an avatar layout rooted in a LinearLayout: an image, a rounded image, name and status
 * texts, a badge container and a footer. It offers only bind, so the layout must already be
 * inflated elsewhere and its root passed in. bind resolves six children by id in order and fills
 * bodyLayout from the root itself. It throws naming the first missing id.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavik.apps.tcp_employee.Ids;
import com.selvavik.apps.tcp_employee.ui.custom_views.RoundedImageView;

public final class RoundedAvatarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout badgeLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * bind passes the same object as rootView and bodyLayout.
   */
  public RoundedAvatarBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull RoundedImageView roundedImage, @NonNull TextView nameText,
      @NonNull RelativeLayout badgeLayout, @NonNull TextView statusText,
      @NonNull LinearLayout bodyLayout, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.roundedImage = roundedImage;
    this.nameText = nameText;
    this.badgeLayout = badgeLayout;
    this.statusText = statusText;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout or the casts throw ClassCastException;
   * ViewBindings.findChildViewById searches only beneath the root, which is why the body layout is
   * taken from the root by cast rather than by id.
   */
  @NonNull
  public static RoundedAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break from this block leaves id naming the missing view.
    missingId: {
      id = Ids.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = Ids.roundedImage;
      RoundedImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      id = Ids.avatarName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = Ids.badgeLayout;
      RelativeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = Ids.avatarStatus;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root view itself is also exposed as the body layout.
      LinearLayout bodyLayout = (LinearLayout) rootView;

      // id is not touched for bodyLayout, so a failure here reports Ids.footerLayout.
      id = Ids.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new RoundedAvatarBinding((LinearLayout) rootView, avatar, roundedImage, nameText,
          badgeLayout, statusText, bodyLayout, footerLayout);
    }
    // Example: if avatar and roundedImage resolve but avatarName does not, id is Ids.avatarName
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
