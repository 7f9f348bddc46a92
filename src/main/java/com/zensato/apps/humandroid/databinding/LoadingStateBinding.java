/*
 * Binds a RelativeLayout root to its two TextViews, ProgressBar and ImageView by looking each up
 * by id, and also exposes the root a second time as relativeLayout. The only entry point is bind,
 * which takes an already-inflated view. It either returns the binding with every reference filled
 * or throws a NullPointerException naming the first id not found, checking first text, progress
 * bar, image and second text in that order.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;

public final class LoadingStateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RelativeLayout relativeLayout;

  public LoadingStateBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstText,
      @NonNull ProgressBar progressBar, @NonNull ImageView imageView, @NonNull TextView secondText,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.secondText = secondText;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.loading_first_text;
      // findChildViewById takes its return type from this variable. A view that has this id but is
      // not a TextView therefore fails with ClassCastException instead of returning null.
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.loading_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.loading_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.loading_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // This is the same object as rootView, cast here and again in the constructor call. It needs
      // no lookup, so id still holds loading_second_text at this point.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      return new LoadingStateBinding((RelativeLayout) rootView, firstText, progressBar, imageView,
          secondText, relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
