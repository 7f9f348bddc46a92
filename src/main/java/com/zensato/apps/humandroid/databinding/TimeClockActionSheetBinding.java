/*
 * Holds typed references to the four buttons of the time_clock_action_sheet layout. The inflate
 * overloads create the tree and pass its root to bind. bind finds each button by id in a fixed
 * order and builds the instance only once all four are found; otherwise it throws with the first
 * missing id's name.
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
 * Binding for the time_clock_action_sheet layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TimeClockActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addTipButton;

  @NonNull
  public final MaterialButton addNoteButton;

  @NonNull
  public final MaterialButton addPositionButton;

  @NonNull
  public final MaterialButton closeButton;

  /**
   * Private; the four buttons arrive in the same order bind looks them up.
   */
  private TimeClockActionSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addTipButton, @NonNull MaterialButton addNoteButton,
      @NonNull MaterialButton addPositionButton, @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.addTipButton = addTipButton;
    this.addNoteButton = addNoteButton;
    this.addPositionButton = addPositionButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeClockActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeClockActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the returned binding wraps the layout root; addView below handles
    // the attach when asked.
    View root = inflater.inflate(R.layout.time_clock_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeClockActionSheetBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Order of checks: add_tip_button, add_note_button, add_position_button, close_button; the
    // first null one ends the block.
    missingId: {
      id = R.id.add_tip_button;
      MaterialButton addTipButton = ViewBindings.findChildViewById(rootView, id);
      if (addTipButton == null) {
        break missingId;
      }

      id = R.id.add_note_button;
      MaterialButton addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      id = R.id.add_position_button;
      MaterialButton addPositionButton = ViewBindings.findChildViewById(rootView, id);
      if (addPositionButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new TimeClockActionSheetBinding((LinearLayout) rootView, addTipButton, addNoteButton,
          addPositionButton, closeButton);
    }
    // Example: with close_button absent, three lookups succeed, id is left holding
    // R.id.close_button and the message names close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
