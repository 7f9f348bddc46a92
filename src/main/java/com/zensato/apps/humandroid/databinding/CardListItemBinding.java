/*
 * Holds the views of a list item whose root is a CardView: a nested RecyclerView, title and
 * description texts, an image, an action button and a footer layout. There is only bind, so the
 * caller inflates the layout and passes its root. bind finds six child ids in order and throws,
 * naming the first one missing.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.ResourceIds;

public final class CardListItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Bound from ResourceIds.cardList; this RecyclerView sits inside the card's own view tree.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters follow bind's lookup order, not field order; bind passes them by position.
   */
  public CardListItemBinding(@NonNull CardView rootView, @NonNull RecyclerView listView,
      @NonNull TextView descriptionText, @NonNull ImageView imageView,
      @NonNull TextView titleText, @NonNull MaterialButton actionButton,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.descriptionText = descriptionText;
    this.imageView = imageView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * rootView must be a CardView, and it is cast only after all six lookups succeed.
   */
  @NonNull
  public static CardListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On any missing view, control jumps past the return with id set to that view's id. For
    // example, with no cardImage child, id is ResourceIds.cardImage, and the title, action and
    // footer lookups are skipped.
    missingId: {
      id = ResourceIds.cardList;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ResourceIds.cardDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = ResourceIds.cardImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.cardTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.cardAction;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.cardFooter;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new CardListItemBinding((CardView) rootView, listView, descriptionText, imageView,
          titleText, actionButton, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
