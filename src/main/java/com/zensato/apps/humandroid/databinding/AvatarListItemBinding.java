/*
 * Wraps an already inflated row view and exposes its child views as typed final fields, so callers
 * do not repeat lookups. The static bind method finds each required child by id in a fixed order.
 * It stops at the first child that is absent and names it in a NullPointerException; otherwise it
 * passes every view to the constructor. The root also serves as contentLayout, so after bind both
 * fields point at the same LinearLayout. No inflate method exists here, so callers inflate the row
 * themselves and then call bind.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public final class AvatarListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView chevronImage;

  public AvatarListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerList, @NonNull RoundedImageView avatarImage,
      @NonNull TextView nameText, @NonNull RelativeLayout headerLayout,
      @NonNull TextView subtitleText, @NonNull ImageView badgeImage,
      @NonNull LinearLayout contentLayout, @NonNull ImageView chevronImage) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.headerLayout = headerLayout;
    this.subtitleText = subtitleText;
    this.badgeImage = badgeImage;
    this.contentLayout = contentLayout;
    this.chevronImage = chevronImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the id
    // that was being searched. A full pass returns from inside the block instead.
    missingId: {
      id = ResourceIds.avatarRecyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = ResourceIds.avatarImage;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.avatarSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The root itself serves as contentLayout. The cast does not change id, so a later chevron
      // failure still reports the chevron id. A root that is not a LinearLayout throws
      // ClassCastException before the chevron lookup runs.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = ResourceIds.chevronImage;
      ImageView chevronImage = ViewBindings.findChildViewById(rootView, id);
      if (chevronImage == null) {
        break missingId;
      }

      return new AvatarListItemBinding((LinearLayout) rootView, recyclerList, avatarImage,
          nameText, headerLayout, subtitleText, badgeImage, contentLayout, chevronImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
