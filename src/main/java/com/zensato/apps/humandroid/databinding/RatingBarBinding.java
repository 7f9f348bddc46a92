/*
 * Holds the rating_bar layout's root together with a RatingBar and three TextViews found inside
 * it. Inflation goes through bind, which looks up the four ids in a fixed order. It builds the
 * object only when each one is present, so a caller never sees a partly filled binding.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the rating_bar layout:
 * its root and the views the code reads, looked up by id.
 */
public final class RatingBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView firstText;

  /**
   * Arguments arrive in bind's lookup order: the rating bar, then the third, second and first
   * text.
   */
  private RatingBarBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar, @NonNull TextView thirdText, @NonNull TextView secondText, @NonNull TextView firstText) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.thirdText = thirdText;
    this.secondText = secondText;
    this.firstText = firstText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. Attaching, when asked, happens through the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBarBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Lookups run rating_bar, third_text, second_text, first_text. The first one that returns null
    // ends the block, and its id is the one reported.
    missingId: {
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new RatingBarBinding((LinearLayout) rootView, ratingBar, thirdText, secondText, firstText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than left as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
