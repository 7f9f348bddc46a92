/*
 * Binds a layout whose root is a LinearLayout holding an icon, a radio button, a frame and a
 * label. There is no inflate method here, so the caller supplies an already-created root view to
 * bind. bind looks up the four children in order and throws with the resource name of the first
 * one missing.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.R;

public final class RadioItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView labelText;

  /**
   * Assigns the root and its four children without validation; bind is where presence is checked.
   */
  public RadioItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage,
      @NonNull RadioButton radioButton, @NonNull FrameLayout frameLayout,
      @NonNull TextView labelText) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.radioButton = radioButton;
    this.frameLayout = frameLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RadioItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the first missing view.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the missing resource.
    missingId: {
      id = R.id.radio_item_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.radio_item_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new RadioItemBinding((LinearLayout) rootView, iconImage, radioButton, frameLayout,
          labelText);
    }
    // For example, a root without the frame passes two lookups, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
