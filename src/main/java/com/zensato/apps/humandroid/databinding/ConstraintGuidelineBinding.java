/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout, and only the
 * static bind method fills them in. bind looks up each required child by id in a fixed order. It
 * stops at the first child that is not found and throws with that id's resource name. When every
 * child is found, it passes them all to the constructor. The root is stored twice, as rootView and
 * as container, so both fields point at the same object.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;

/**
 * Every field is final and set only in the constructor, so after bind returns a binding keeps
 * pointing at the same views.
 */
public final class ConstraintGuidelineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final AppCompatImageView icon;

  public ConstraintGuidelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout container,
      @NonNull TextView firstText, @NonNull ImageView image, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.container = container;
    this.firstText = firstText;
    this.image = image;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintGuidelineBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed. Every break comes right after an assignment, so id is definitely assigned
    // where the throw uses it.
    int id;
    missingId: {
      // Example: if the guideline exists but no view has ResourceIds.guidelineFirstText, the break
      // leaves id at that value and the message names it. Views later in the order are never
      // searched.
      id = ResourceIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // This cast runs only after the guideline lookup succeeds. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException, unless the guideline is missing
      // first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.guidelineFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.guidelineSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds.guidelineThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ResourceIds.guidelineIcon;
      // Like every typed lookup here, this assignment casts to the declared type. A view of
      // another class under this id fails with ClassCastException, not with the missing-id
      // message.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ConstraintGuidelineBinding(container, guideline, container, firstText, image,
          secondText, thirdText, icon);
    }
    // getResourceName turns the numeric id into its package:type/entry name so that the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
