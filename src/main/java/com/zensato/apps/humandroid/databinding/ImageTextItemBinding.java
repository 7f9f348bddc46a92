/*
 * Wraps the image_text_item view tree and hands out its label TextView and icon ImageView as final
 * fields. Both inflate methods end in bind, which can also be called on a root inflated elsewhere.
 * bind finds each child by id below the root and throws NullPointerException naming the first id
 * it cannot find.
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
 * Binding for the image_text_item layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ImageTextItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind fills it by casting the given view, so a root
   * that is not a LinearLayout fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconView;

  private ImageTextItemBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attachToParent false and added afterwards, because inflating
   * attached would return parent instead of the layout root that bind needs; parent still supplies
   * layout params. If attachToParent is true, parent must not be null.
   */
  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new ImageTextItemBinding((LinearLayout) rootView, labelText, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
