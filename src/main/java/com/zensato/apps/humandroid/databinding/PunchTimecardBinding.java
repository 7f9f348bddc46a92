/*
 * Binds the punch_timecard layout to two button fields on a LinearLayout root. The inflate
 * overloads load the layout and hand the root to bind, which either finds both buttons and builds
 * the object or throws.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the punch_timecard layout:
 * its root and the views the code reads, looked up by id.
 */
public final class PunchTimecardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton punchButton;

  @NonNull
  public final MaterialButton timecardButton;

  private PunchTimecardBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton punchButton,
      @NonNull MaterialButton timecardButton) {
    this.rootView = rootView;
    this.punchButton = punchButton;
    this.timecardButton = timecardButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchTimecardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchTimecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the call fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.punch_timecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchTimecardBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // punch_button is checked first, so if both buttons are missing the error reports
    // punch_button.
    missingId: {
      id = R.id.punch_button;
      MaterialButton punchButton = ViewBindings.findChildViewById(rootView, id);
      if (punchButton == null) {
        break missingId;
      }

      id = R.id.timecard_button;
      MaterialButton timecardButton = ViewBindings.findChildViewById(rootView, id);
      if (timecardButton == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout or the cast throws.
      return new PunchTimecardBinding((LinearLayout) rootView, punchButton, timecardButton);
    }
    // Reached only through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
