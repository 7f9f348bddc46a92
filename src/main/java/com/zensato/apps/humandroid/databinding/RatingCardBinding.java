/*
 * Binds a card layout's root view and four required child views into one object, found by resource
 * ID. The static bind method searches the given root for each child in turn, and the constructor
 * only stores the references. getRoot returns the card itself. If a child is absent, bind throws
 * with the resource name of the first missing ID instead of returning a partial binding.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.ResourceIds;

public final class RatingCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView label;

  public RatingCardBinding(@NonNull CardView rootView, @NonNull MaterialButton actionButton,
      @NonNull AppCompatRatingBar ratingBar, @NonNull RelativeLayout container,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.ratingBar = ratingBar;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block past the return, and id keeps the last
    // ID tried.
    missingId: {
      id = ResourceIds.ratingCardActionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.ratingCardRatingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = ResourceIds.ratingCardContainer;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.ratingCardLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast expects the root passed in to be a CardView, and any other view type throws
      // ClassCastException here.
      return new RatingCardBinding((CardView) rootView, actionButton, ratingBar, container, label);
    }
    // This is reached only after a lookup returned null: if only the label is missing, id still
    // holds ratingCardLabel and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
