/*
 * Gives typed access to the six required children of a card layout rooted in a LinearLayout. bind
 * finds each child by id under the given root and stops with a NullPointerException naming the
 * first one absent. Otherwise it passes them with the root to the constructor, whose fields then
 * hold them for callers.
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

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public final class UserCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Found under the detailEmployeePhoto id, the same id ProfileDetailBinding reads into its
   * detailEmployeePhoto field, not under an id named after this field.
   */
  @NonNull
  public final RoundedImageView photoImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout badgeLayout;

  @NonNull
  public final TextView detailText;

  public UserCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIcon,
      @NonNull LinearLayout contentLayout, @NonNull RoundedImageView photoImage,
      @NonNull TextView nameText, @NonNull RelativeLayout badgeLayout,
      @NonNull TextView detailText) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.contentLayout = contentLayout;
    this.photoImage = photoImage;
    this.nameText = nameText;
    this.badgeLayout = badgeLayout;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets the shared id first, so on a break the message names the view that was
   * missing. For example, with avatarIcon and contentLayout present and the photo absent, the
   * message carries detailEmployeePhoto's resource name.
   */
  @NonNull
  public static UserCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.avatarIcon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.detailEmployeePhoto;
      RoundedImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = ResourceIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.badgeLayout;
      RelativeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = ResourceIds.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a card root of another class fails here with
      // ClassCastException.
      return new UserCardBinding((LinearLayout) rootView, avatarIcon, contentLayout, photoImage,
          nameText, badgeLayout, detailText);
    }
    // getResourceName supplies the readable name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
