/*
 * Wraps an already inflated row whose LinearLayout root holds an icon ImageView and a label
 * TextView, resolving both once in bind; there is no inflate method, so the caller inflates the
 * layout and passes its root.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavik.apps.tcp_employee.R;

public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageTextIcon;

  @NonNull
  public final TextView imageTextLabel;

  public ImageTextItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageTextIcon,
      @NonNull TextView imageTextLabel) {
    this.rootView = rootView;
    this.imageTextIcon = imageTextIcon;
    this.imageTextLabel = imageTextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A null lookup breaks out with id still set to that view's id: if imageTextIcon is found but
    // imageTextLabel is not, the message names imageTextLabel.
    missingId: {
      id = R.id.imageTextIcon;
      ImageView imageTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageTextIcon == null) {
        break missingId;
      }

      id = R.id.imageTextLabel;
      TextView imageTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageTextLabel == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ImageTextItemBinding((LinearLayout) rootView, imageTextIcon, imageTextLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
