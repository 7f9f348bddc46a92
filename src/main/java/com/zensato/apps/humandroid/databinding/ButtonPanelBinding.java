/*
 * Gives typed access to the views of the button_panel layout so callers need no lookups of their
 * own. inflate creates the layout and passes its root to bind. bind looks up seven required
 * children in a fixed order and either builds the binding or throws, naming the first ID that is
 * absent. The root must be a RelativeLayout and is returned by getRoot.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Each field is assigned once in the constructor and all eight are declared non-null, so a binding
 * does not change after it is built.
 */
public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView statusText;

  /**
   * Stores the views exactly as given with no lookup or check; bind is the path that verifies the
   * children exist.
   */
  public ButtonPanelBinding(@NonNull RelativeLayout rootLayout,
      @NonNull MaterialButton primaryButton, @NonNull LinearLayout infoLayout,
      @NonNull TextView nameText, @NonNull ImageView avatarImage,
      @NonNull TextView subtitleText, @NonNull Button secondaryButton,
      @NonNull TextView statusText) {
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
    this.secondaryButton = secondaryButton;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent shape the layout params while leaving
    // attachment to the step below.
    View root = inflater.inflate(R.layout.button_panel, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the first missing view.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failing resource,
    // skipping the return and landing on the shared error path.
    missingId: {
      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.button_panel_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ButtonPanelBinding((RelativeLayout) rootView, primaryButton, infoLayout, nameText,
          avatarImage, subtitleText, secondaryButton, statusText);
    }
    // Converts the numeric ID to its resource name for the message. For example, a layout lacking
    // only the secondary button passes five lookups, fails on the sixth, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
