/*
 * Gives typed access to the views of the shift_item layout: a LinearLayout root, five TextViews,
 * two MaterialButtons and an inner LinearLayout. Both inflate overloads create the view tree and
 * hand it to bind. bind looks up each child by id in a fixed order, and either builds the binding
 * or throws naming the first id it could not find. All fields are final and set once by the
 * private constructor, so bind is the only way to get an instance.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the shift_item layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ShiftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView timeRangeText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView positionColorView;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final LinearLayout shiftContainer;

  private ShiftItemBinding(@NonNull LinearLayout rootView, @NonNull TextView startTimeText,
      @NonNull TextView dayText, @NonNull TextView timeRangeText, @NonNull TextView positionText,
      @NonNull TextView positionColorView, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialButton primaryButton, @NonNull LinearLayout shiftContainer) {
    this.rootView = rootView;
    this.startTimeText = startTimeText;
    this.dayText = dayText;
    this.timeRangeText = timeRangeText;
    this.positionText = positionText;
    this.positionColorView = positionColorView;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
    this.shiftContainer = shiftContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes the root's layout params.
    // Attaching is done separately just below, so it happens at most once.
    View root = inflater.inflate(R.layout.shift_item, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent true must also pass a parent, since addView on a null
      // parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftItemBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // With day_text absent, for example, start_time_text was found, id still holds R.id.day_text
    // when the block is left, and the later six lookups never run.
    missingId: {
      id = R.id.start_time_text;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.time_range_text;
      TextView timeRangeText = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeText == null) {
        break missingId;
      }

      id = R.id.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.position_color_view;
      TextView positionColorView = ViewBindings.findChildViewById(rootView, id);
      if (positionColorView == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.shift_container;
      LinearLayout shiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (shiftContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the cast also requires rootView itself
      // to be a LinearLayout.
      return new ShiftItemBinding((LinearLayout) rootView, startTimeText, dayText, timeRangeText,
          positionText, positionColorView, secondaryButton, primaryButton, shiftContainer);
    }
    // Turns the numeric id into its package:type/entry name, so the message ends in something like
    // id/day_text rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
