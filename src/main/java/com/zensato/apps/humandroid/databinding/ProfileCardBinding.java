/*
 * Binds a card view rooted in a LinearLayout and exposes eleven children as typed final fields,
 * among them images, text views, containers and a separator. Only bind is offered, so the caller
 * supplies a view it inflated itself. bind looks up ten children by id in a fixed order and aborts
 * on the first one missing, reporting its resource name in a NullPointerException. The eleventh
 * field, footerLayout, is the root itself rather than a child.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final RoundedImageView thumbnailImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView captionText;

  /**
   * Keeps the references unchanged. When the binding is created through bind, footerLayout and
   * rootView are the same object.
   */
  public ProfileCardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull RoundedImageView profileImage,
      @NonNull RelativeLayout relativeContainer, @NonNull TextView titleText,
      @NonNull LinearLayout innerLayout, @NonNull RoundedImageView thumbnailImage,
      @NonNull LinearLayout footerLayout, @NonNull View separatorView,
      @NonNull TextView captionText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.profileImage = profileImage;
    this.relativeContainer = relativeContainer;
    this.titleText = titleText;
    this.innerLayout = innerLayout;
    this.thumbnailImage = thumbnailImage;
    this.footerLayout = footerLayout;
    this.separatorView = separatorView;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step carries the id just searched to the error path below. A full pass
    // returns from inside the block, so the throw after it runs only when a lookup fails.
    missingId: {
      id = ResourceIds.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ResourceIds.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ResourceIds.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // profileImage is found through avatarImage, the same id name that the avatar list row uses
      // for its own RoundedImageView. A layout must give the view that id for this card to bind.
      id = ResourceIds.avatarImage;
      RoundedImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = ResourceIds.relativeContainer;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = ResourceIds.profileTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.innerLayout;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = ResourceIds.profileThumbnailImage;
      RoundedImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // footerLayout aliases the root. The cast leaves id untouched, so if the separator or
      // caption is missing later, the message still names that view. A root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout footerLayout = (LinearLayout) rootView;

      id = ResourceIds.profileSeparatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = ResourceIds.profileCaptionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new ProfileCardBinding((LinearLayout) rootView, frameContainer, firstImage, secondImage,
          profileImage, relativeContainer, titleText, innerLayout, thumbnailImage, footerLayout,
          separatorView, captionText);
    }
    // For example, if innerLayout is missing, id still holds the innerLayout id and the message
    // ends with its resource name. In that case the thumbnail, separator and caption are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
