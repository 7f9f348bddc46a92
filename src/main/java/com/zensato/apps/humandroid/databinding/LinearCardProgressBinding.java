/*
 * Holds typed references to a card layout whose root is a LinearLayout and which includes a
 * ShiftTasksProgressView. bind finds each child in a fixed order, stops at the first missing id
 * and throws with its resource name, and otherwise builds the binding. The class offers only bind,
 * so the caller must already have the inflated view tree. The root is stored as both rootView and
 * container.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ui.custom_views.ShiftTasksProgressView;

public final class LinearCardProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ShiftTasksProgressView tasksProgress;

  @NonNull
  public final TextView text;

  public LinearCardProgressBinding(@NonNull LinearLayout rootView, @NonNull CardView firstCard,
      @NonNull LinearLayout container, @NonNull CardView secondCard, @NonNull FrameLayout frame,
      @NonNull ImageView image, @NonNull ShiftTasksProgressView tasksProgress,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.container = container;
    this.secondCard = secondCard;
    this.frame = frame;
    this.image = image;
    this.tasksProgress = tasksProgress;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearCardProgressBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      id = ResourceIds.cardProgressFirstCard;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      // The root is cast between the first and second lookups. A root that is not a LinearLayout
      // therefore raises ClassCastException only if the first card was found.
      LinearLayout container = (LinearLayout) rootView;

      id = ResourceIds.cardProgressSecondCard;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = ResourceIds.cardProgressFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // Each binding searches only under its own rootView, so sharing the id name
      // ResourceIds.image with another layout does not mix up their views.
      id = ResourceIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.cardProgressTasks;
      // The implicit cast requires the view under this id to be a ShiftTasksProgressView or a
      // subclass. Otherwise the result is ClassCastException, not the missing-id message.
      ShiftTasksProgressView tasksProgress = ViewBindings.findChildViewById(rootView, id);
      if (tasksProgress == null) {
        break missingId;
      }

      id = ResourceIds.cardProgressText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // container is passed as both rootView and container, so the two fields hold the same
      // LinearLayout.
      return new LinearCardProgressBinding(container, firstCard, container, secondCard, frame,
          image, tasksProgress, text);
    }
    // Example: if the cards, frame, image and progress view exist but ResourceIds.cardProgressText
    // does not, this names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
