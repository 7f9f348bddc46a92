/*
 * Wraps the card_pair layout, exposing two LinearLayout containers, an icon image, a frame and a
 * caption text as typed fields. Both inflate overloads build the tree detached, attach it only
 * when asked and call bind. bind resolves the five ids below the root in declaration order, so a
 * binding exists only when all five are found. The first missing id ends the search and is named
 * in a NullPointerException.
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
import com.zensato.apps.humandroid.R;

/**
 * Binding for the card_pair layout:
 * its root and the views the code reads, looked up by id.
 */
public final class CardPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout frame;

  @NonNull
  public final TextView captionText;

  /**
   * Private: bind is the only caller, and it passes a view for every field.
   */
  private CardPairBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout emptyView, @NonNull ImageView iconImage, @NonNull LinearLayout frame,
      @NonNull TextView captionText) {
    this.rootView = rootView;
    this.content = content;
    this.emptyView = emptyView;
    this.iconImage = iconImage;
    this.frame = frame;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout params; the root is added below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPairBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.content;
      // First lookup; if content is missing, nothing else is searched.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // empty_view is looked up like any other required view, so a layout without it cannot be
      // bound.
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.icon_image;
      // A view under icon_image that is not an ImageView fails this assignment with a
      // ClassCastException.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.frame;
      LinearLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.caption_text;
      // Example: with the first four found and caption_text absent, id holds R.id.caption_text,
      // and its resource name ends the message.
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // Casting the root requires card_pair's root to be a LinearLayout.
      return new CardPairBinding((LinearLayout) rootView, content, emptyView, iconImage, frame,
          captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
