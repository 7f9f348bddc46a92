/*
 * Wraps the item_post_reply layout and exposes its avatar, time, name and body texts, a Material
 * like button and an inner container as final fields. Both inflate methods end in bind, which also
 * binds a root inflated elsewhere. bind resolves the six children in order and returns a binding
 * only when all are present; otherwise it throws naming the first missing id.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the item_post_reply layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ItemPostReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MaterialButton likeButton;

  /**
   * A LinearLayout child found by container_layout, not the root.
   */
  @NonNull
  public final LinearLayout containerLayout;

  private ItemPostReplyBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarView,
      @NonNull TextView timeText, @NonNull TextView nameText, @NonNull TextView bodyText,
      @NonNull MaterialButton likeButton, @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.timeText = timeText;
    this.nameText = nameText;
    this.bodyText = bodyText;
    this.likeButton = likeButton;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards so that root is the layout's own view, not parent.
    // An attachToParent of true needs a non-null parent, and a null parent leaves the root without
    // container layout params.
    View root = inflater.inflate(R.layout.item_post_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostReplyBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // The order is avatar, time, name, body, like, container. If time_text and body_text are
      // both missing, the time_text lookup breaks first and only time_text is named in the
      // message.
      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.like_button;
      // The generic lookup casts on assignment, so a like_button view that is not a MaterialButton
      // throws ClassCastException instead of being reported as missing.
      MaterialButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or this cast throws ClassCastException.
      return new ItemPostReplyBinding((LinearLayout) rootView, avatarView, timeText, nameText,
          bodyText, likeButton, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
