/*
 * Holds typed references to the clock button and the location views of the time_clock_fragment
 * layout: a label, an address, a progress bar and a refresh button. The inflate overloads build
 * the tree and hand its root to bind. bind looks up the five ids in order and returns an instance
 * only when all are found; otherwise it throws with the first missing one's name.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the time_clock_fragment layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TimeClockFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton clockButton;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final MaterialButton refreshLocationButton;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final ProgressBar locationProgress;

  /**
   * Private; reached only from bind after all five lookups have succeeded.
   */
  private TimeClockFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton clockButton, @NonNull TextView locationLabel,
      @NonNull MaterialButton refreshLocationButton, @NonNull TextView locationAddress,
      @NonNull ProgressBar locationProgress) {
    this.rootView = rootView;
    this.clockButton = clockButton;
    this.locationLabel = locationLabel;
    this.refreshLocationButton = refreshLocationButton;
    this.locationAddress = locationAddress;
    this.locationProgress = locationProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeClockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeClockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so bind always receives the layout root; the parent, if any, only
    // informs its layout params.
    View root = inflater.inflate(R.layout.time_clock_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeClockFragmentBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Checks clock_button, location_label, refresh_location_button, location_address and
    // location_progress, in that order.
    missingId: {
      id = R.id.clock_button;
      MaterialButton clockButton = ViewBindings.findChildViewById(rootView, id);
      if (clockButton == null) {
        break missingId;
      }

      id = R.id.location_label;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.refresh_location_button;
      MaterialButton refreshLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshLocationButton == null) {
        break missingId;
      }

      id = R.id.location_address;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_progress;
      ProgressBar locationProgress = ViewBindings.findChildViewById(rootView, id);
      if (locationProgress == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new TimeClockFragmentBinding((LinearLayout) rootView, clockButton, locationLabel,
          refreshLocationButton, locationAddress, locationProgress);
    }
    // For a layout missing both location_address and location_progress, the break occurs at
    // location_address, so only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
