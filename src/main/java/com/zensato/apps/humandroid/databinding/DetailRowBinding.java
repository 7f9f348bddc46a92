/*
 * Binds the detail_row layout, whose root is a LinearLayout, to typed fields for a label, icon,
 * value, caption, footer and badge. bind resolves six children by ID in order and throws, naming
 * the first one that is absent. detailsLayout is not looked up; it is taken from the root view
 * itself, so it and rootLayout refer to the same object. inflate inflates the layout and passes
 * its root to bind.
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

public final class DetailRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Holds the same view as rootLayout, because bind fills both from rootView.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView badgeText;

  /**
   * Copies each argument into its field with no checks.
   */
  public DetailRowBinding(@NonNull LinearLayout rootLayout, @NonNull TextView labelText,
      @NonNull ImageView iconImage, @NonNull LinearLayout detailsLayout,
      @NonNull TextView valueText, @NonNull TextView captionText,
      @NonNull LinearLayout footerLayout, @NonNull TextView badgeText) {
    this.rootLayout = rootLayout;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.detailsLayout = detailsLayout;
    this.valueText = valueText;
    this.captionText = captionText;
    this.footerLayout = footerLayout;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is a separate step below.
    View root = inflater.inflate(R.layout.detail_row, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the first missing view.
    int id;
    // A null lookup breaks out of this labeled block with id naming the failed resource.
    missingId: {
      id = R.id.detail_row_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.detail_row_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so this step never reaches the missing-ID
      // path. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout detailsLayout = (LinearLayout) rootView;

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.detail_row_footer;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The root cast repeats the one made for detailsLayout, so the first and fourth arguments
      // are the same view.
      return new DetailRowBinding((LinearLayout) rootView, labelText, iconImage, detailsLayout,
          valueText, captionText, footerLayout, badgeText);
    }
    // For example, a layout missing only the badge passes five lookups, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
