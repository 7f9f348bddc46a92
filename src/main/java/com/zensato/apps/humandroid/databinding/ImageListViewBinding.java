/*
 * Gives typed access to the six widgets of the image_list_view layout, whose root must be a
 * ConstraintLayout. Callers either inflate through inflate, which ends in bind, or pass an
 * existing root to bind. bind finds each child by ID in a fixed order and constructs the binding
 * only if all six exist. The first missing ID stops the search and is reported by name in a
 * NullPointerException.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.R;

public final class ImageListViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView emptyIcon1;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView imagesRecyclerView;

  @NonNull
  public final LinearLayout imagesLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns the views as given. Nothing is checked here, so a direct caller is responsible for
   * non-null arguments.
   */
  public ImageListViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull ImageView emptyIcon1, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView imagesRecyclerView, @NonNull LinearLayout imagesLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.emptyIcon1 = emptyIcon1;
    this.emptyLayout = emptyLayout;
    this.imagesRecyclerView = imagesRecyclerView;
    this.imagesLayout = imagesLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageListViewBinding bind(@NonNull View view) {
    int id;
    // Any null lookup breaks out to the throw. id then still holds the ID that failed, e.g.
    // R.id.empty_layout if the two image views were found but that layout was not.
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(view, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.empty_icon1;
      ImageView emptyIcon1 = ViewBindings.findChildViewById(view, id);
      if (emptyIcon1 == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(view, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.images_recycler_view;
      // RecyclerView comes from the androidx library, so the layout must use that class or a
      // subclass for this assignment to succeed.
      RecyclerView imagesRecyclerView = ViewBindings.findChildViewById(view, id);
      if (imagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.images_layout;
      LinearLayout imagesLayout = ViewBindings.findChildViewById(view, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all six children were found. A root of another type throws
      // ClassCastException here.
      return new ImageListViewBinding((ConstraintLayout) view, avatarImage, emptyIcon1,
          emptyLayout, imagesRecyclerView, imagesLayout, toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root; the parent, when
    // given, only supplies layout parameters. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.image_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
