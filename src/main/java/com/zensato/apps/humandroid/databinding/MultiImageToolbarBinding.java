/*
 * Binds the multi-image toolbar layout: a LinearLayout root holding a Toolbar, three LinearLayout
 * containers and three ImageViews. Both inflate overloads create the view tree and hand it to
 * bind. bind resolves all seven children by id in a fixed order and either returns one holder with
 * every reference set or throws naming the first id it could not find. The single-argument inflate
 * is the detached case, the same as passing a null parent and false.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the multi_image_toolbar layout:
 * its root and the views the code reads, looked up by id.
 */
public final class MultiImageToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  private MultiImageToolbarBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout thirdContainer,
      @NonNull LinearLayout secondContainer, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.firstContainer = firstContainer;
    this.thirdContainer = thirdContainer;
    this.secondContainer = secondContainer;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiImageToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiImageToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards returns the layout's own
    // root rather than the parent, which is the view bind needs to search and cast.
    View root = inflater.inflate(R.layout.multi_image_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiImageToolbarBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Lookups run in declaration order, toolbar first, then the containers, then the images; if
    // both toolbar and first_image were missing, only toolbar would be reported.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.first_container;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.third_container;
      LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // Arguments follow the constructor's first, third, second container order; swapping two of
      // them would still compile, because all three containers share one type.
      return new MultiImageToolbarBinding((LinearLayout) rootView, toolbar, firstContainer,
          thirdContainer, secondContainer, firstImage, secondImage, thirdImage);
    }
    // The name is looked up only on the failure path, so a successful bind does no resource-name
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
