/*
 * Binds an already inflated card-list layout. The root is a LinearLayout holding two CardViews, a
 * RecyclerView, an ImageView, two TextViews and a MaterialButton. There is no inflate method, so
 * an instance comes only from bind on a view that some other code inflated. bind checks seven
 * child ids in order, reuses the root as the content layout, and throws on the first missing
 * child.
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
import com.zensato.apps.humandroid.R;

public final class CardListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CardView bottomCard;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final MaterialButton button;

  public CardListBinding(@NonNull LinearLayout rootView, @NonNull CardView topCard,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView, @NonNull CardView bottomCard, @NonNull ImageView imageView,
      @NonNull TextView footerText, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.topCard = topCard;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.bottomCard = bottomCard;
    this.imageView = imageView;
    this.footerText = footerText;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, which is also the object stored in contentLayout.
    return rootView;
  }

  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error after the labeled block can name the first view
    // that was not found.
    int id;
    missingId: {
      // G4 is checked before the root is cast. If it is missing, even a root that is not a
      // LinearLayout ends with the missing-id error rather than a ClassCastException.
      id = R.id.G4;
      CardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      // The root view itself serves as the content layout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.y7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.i8;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.O8;
      CardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.eb;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.gh;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The button lookup is the last check; only when Yl is also present does control reach the
      // constructor.
      id = R.id.Yl;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same LinearLayout, so layout changes made through
      // either field affect one view.
      return new CardListBinding((LinearLayout) rootView, topCard, contentLayout, recyclerView,
          titleView, bottomCard, imageView, footerText, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException whose message ends with the resource name of the missing
    // child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
