/*
 * Wraps an inflated card layout whose root is a CardView and holds typed references to its icon,
 * title and subtitle, so callers avoid repeated view lookups. A binding comes only from bind,
 * which looks each child up under the given root and either returns a complete binding or throws,
 * naming the first child it could not find. The rootView and cardView fields end up holding the
 * same CardView object.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavik.apps.tcp_employee.EmployeeResourcesC;

public final class CardItemBinding2 implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardSubtitle;

  public CardItemBinding2(@NonNull CardView rootView, @NonNull ImageView cardIcon,
      @NonNull CardView cardView, @NonNull TextView cardTitle, @NonNull TextView cardSubtitle) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardView = cardView;
    this.cardTitle = cardTitle;
    this.cardSubtitle = cardSubtitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Lookups run icon, then title, then subtitle, so if several are missing the error names the
    // first of them in that order.
    missingId: {
      id = EmployeeResourcesC.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // The card view is the root itself, so it is cast rather than searched for; a root that is
      // not a CardView throws ClassCastException here, but only once the icon has been found.
      CardView cardView = (CardView) rootView;

      id = EmployeeResourcesC.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = EmployeeResourcesC.card_subtitle;
      TextView cardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubtitle == null) {
        break missingId;
      }

      return new CardItemBinding2((CardView) rootView, cardIcon, cardView, cardTitle,
          cardSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
