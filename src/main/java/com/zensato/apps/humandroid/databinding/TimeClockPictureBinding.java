/*
 * Holds typed references to the picture view and the submit and capture buttons of the
 * time_clock_picture layout. The inflate overloads build the tree and pass its root to bind, which
 * returns an instance only when all three ids resolve and otherwise throws naming the first that
 * does not.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the time_clock_picture layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TimeClockPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pictureView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialButton captureButton;

  /**
   * Private; bind passes views it has already checked for null.
   */
  private TimeClockPictureBinding(@NonNull LinearLayout rootView, @NonNull ImageView pictureView,
      @NonNull MaterialButton submitButton, @NonNull MaterialButton captureButton) {
    this.rootView = rootView;
    this.pictureView = pictureView;
    this.submitButton = submitButton;
    this.captureButton = captureButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeClockPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeClockPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind wraps the layout root; the optional addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.time_clock_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeClockPictureBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Checks picture_view, then submit_button, then capture_button.
    missingId: {
      id = R.id.picture_view;
      ImageView pictureView = ViewBindings.findChildViewById(rootView, id);
      if (pictureView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.capture_button;
      MaterialButton captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new TimeClockPictureBinding((LinearLayout) rootView, pictureView, submitButton,
          captureButton);
    }
    // If submit_button is absent, id holds R.id.submit_button here and capture_button is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
