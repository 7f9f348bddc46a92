/*
 * Exposes the icon and label views inside a LinearLayout root. bind looks up label_icon and then
 * label beneath the given root, and throws a NullPointerException naming whichever is missing
 * first. Only after both are found does it cast the root and store all three. The class has no
 * inflate method, so callers supply an already inflated view.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.R;

/**
 * View binding for an icon with a label:
 * - root: LinearLayout
 * - icon: ImageView
 * - label: TextView
 */
public final class IconLabelBinding implements ViewBinding {
  // Root view
  @NonNull public final LinearLayout root;

  // Children
  @NonNull public final ImageView icon;
  @NonNull public final TextView label;

  public IconLabelBinding(
      @NonNull LinearLayout root,
      @NonNull ImageView icon,
      @NonNull TextView label) {
    this.root = root;
    this.icon = icon;
    this.label = label;
  }

  /** Always returns LinearLayout. */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /** Bind to provided root view. */
  @NonNull
  public static IconLabelBinding bind(@NonNull View rootView) {
    // The icon field comes from the label_icon id, not from an id named icon.
    int iconId = R.id.label_icon;
    ImageView icon =
        (ImageView) ViewBindings.findChildViewById(rootView, iconId);
    if (icon == null) {
      throw missingId(rootView, iconId);
    }

    int labelId = R.id.label;
    TextView label =
        (TextView) ViewBindings.findChildViewById(rootView, labelId);
    if (label == null) {
      throw missingId(rootView, labelId);
    }

    // The cast happens last, so a root that is not a LinearLayout is reported only after both
    // children are found.
    return new IconLabelBinding((LinearLayout) rootView, icon, label);
  }

  /**
   * getResourceName supplies the full id name for the message, and the caller throws the result.
   */
  @NonNull
  private static NullPointerException missingId(@NonNull View rootView, int id) {
    String name = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: " + name);
  }
}
