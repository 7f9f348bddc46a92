/*
 * Wraps the info layout and exposes its image view and four text views as final fields. Both
 * inflate methods end in bind, which also serves a root inflated elsewhere. bind fetches the
 * children in a fixed order and builds the object only when all five are found; otherwise it
 * throws with the first missing id.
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
 * Binding for the info layout:
 * its root and the views the code reads, looked up by id.
 */
public final class InfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final TextView leadingTextView;

  @NonNull
  public final TextView trailingTextView;

  @NonNull
  public final TextView bottomTextView;

  private InfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView hintTextView, @NonNull TextView leadingTextView,
      @NonNull TextView trailingTextView, @NonNull TextView bottomTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.hintTextView = hintTextView;
    this.leadingTextView = leadingTextView;
    this.trailingTextView = trailingTextView;
    this.bottomTextView = bottomTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards so that root is the layout's own view, not parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // Lookups go image, hint, leading, trailing, bottom. If everything but leading_text_view is
      // present, the third lookup returns null and id still holds R.id.leading_text_view. The
      // message then ends with a name such as com.zensato.apps.humandroid:id/leading_text_view.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.hint_text_view;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.leading_text_view;
      TextView leadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (leadingTextView == null) {
        break missingId;
      }

      id = R.id.trailing_text_view;
      TextView trailingTextView = ViewBindings.findChildViewById(rootView, id);
      if (trailingTextView == null) {
        break missingId;
      }

      id = R.id.bottom_text_view;
      TextView bottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout root is
      // another type.
      return new InfoBinding((LinearLayout) rootView, imageView, hintTextView, leadingTextView,
          trailingTextView, bottomTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
