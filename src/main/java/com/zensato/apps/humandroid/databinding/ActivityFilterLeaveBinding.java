/*
 * Wraps an inflated activity_filter_leave tree with typed references to its toolbar, two text
 * views and four buttons. Either inflate overload builds the tree and passes its root to bind.
 * bind checks seven ids in a fixed order and returns an instance only if every one is found. When
 * several are absent, the error names whichever comes first in that order.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_filter_leave layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityFilterLeaveBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind fills it by casting the root to LinearLayout, which fails
   * with ClassCastException for any other root class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * location_text is checked first in bind, ahead of toolbar, so a layout missing both reports
   * location_text.
   */
  @NonNull
  public final TextView locationText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton locationButton;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton sortButton;

  @NonNull
  public final TextView sortText;

  /**
   * Parameter order matches the field order and the bind lookup order. Swapping two MaterialButton
   * or two TextView arguments would still compile but wire the wrong views.
   */
  private ActivityFilterLeaveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locationText, @NonNull Toolbar toolbar,
      @NonNull MaterialButton locationButton, @NonNull MaterialButton clearButton,
      @NonNull MaterialButton applyButton, @NonNull MaterialButton sortButton,
      @NonNull TextView sortText) {
    this.rootView = rootView;
    this.locationText = locationText;
    this.toolbar = toolbar;
    this.locationButton = locationButton;
    this.clearButton = clearButton;
    this.applyButton = applyButton;
    this.sortButton = sortButton;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned binding's root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the new root, not parent, reaches bind. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_filter_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterLeaveBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.location_text;
      // The generic lookup casts implicitly, so a non-TextView with this id throws
      // ClassCastException rather than breaking out.
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.location_button;
      MaterialButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.sort_button;
      MaterialButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.sort_text;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      // Reached only after all seven lookups found a view.
      return new ActivityFilterLeaveBinding((LinearLayout) rootView, locationText, toolbar,
          locationButton, clearButton, applyButton, sortButton, sortText);
    }
    // id holds the last id tried. For example, with sort_button missing it is R.id.sort_button and
    // the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
