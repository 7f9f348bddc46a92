/*
 * Binds the rounded_avatar_item layout, giving typed final access to its RelativeLayout root and
 * ten child views, including a RoundedImageView, three ImageViews and four TextViews. Only the
 * three-argument inflate is offered, so every caller must state a parent and whether to attach.
 * bind finds the ten children in a fixed order, stops at the first id it cannot find and reports
 * that id by name in a NullPointerException. The root itself is stored twice, as rootView and as
 * containerLayout.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public final class RoundedAvatarItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * A RoundedImageView from this app's ui package, found under the avatar id.
   */
  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * Found under the item_icon id.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind passes one reference for
   * both.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  public RoundedAvatarItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RoundedImageView avatar, @NonNull TextView nameText, @NonNull ImageView badge,
      @NonNull LinearLayout actionLayout, @NonNull TextView subtitleText,
      @NonNull TextView timeText, @NonNull TextView titleText,
      @NonNull LinearLayout detailsLayout, @NonNull ImageView icon,
      @NonNull RelativeLayout containerLayout) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.avatar = avatar;
    this.nameText = nameText;
    this.badge = badge;
    this.actionLayout = actionLayout;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.detailsLayout = detailsLayout;
    this.icon = icon;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedAvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the item's own root, and attaching afterwards is
    // explicit. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.rounded_avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedAvatarItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups go arrow, avatar, name_text, badge, action_layout, subtitle_text, time_text,
    // title_text, details_layout, item_icon. With badge missing, id is left at R.id.badge and the
    // six lookups after it are skipped.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup is done for the container, because it is the root itself cast to RelativeLayout.
      // A root of another type throws ClassCastException here.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      return new RoundedAvatarItemBinding(containerLayout, arrow, avatar, nameText, badge,
          actionLayout, subtitleText, timeText, titleText, detailsLayout, icon,
          containerLayout);
    }
    // Runs only after a break, with id set to the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
