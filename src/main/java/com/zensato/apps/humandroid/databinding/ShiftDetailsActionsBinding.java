/*
 * Gathers the four MaterialButtons and three LinearLayout containers of the shift_details_actions
 * layout into final fields beside its root. inflate creates the tree detached and calls bind. bind
 * looks up publish_button, shift_working_actions, cant_work_button, button_holder, open_shift,
 * partial_shift and request_actions, in that order. A binding exists only when all seven are
 * found. Otherwise the first missing id is reported through a NullPointerException carrying its
 * resource name.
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
 * Binding for the shift_details_actions layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ShiftDetailsActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton publishButton;

  /**
   * Containers and buttons are each looked up on their own beneath the root, so binding does not
   * depend on which container holds a button.
   */
  @NonNull
  public final LinearLayout shiftWorkingActions;

  @NonNull
  public final MaterialButton cantWorkButton;

  @NonNull
  public final LinearLayout buttonHolder;

  @NonNull
  public final MaterialButton openShift;

  @NonNull
  public final MaterialButton partialShift;

  @NonNull
  public final LinearLayout requestActions;

  private ShiftDetailsActionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton publishButton, @NonNull LinearLayout shiftWorkingActions,
      @NonNull MaterialButton cantWorkButton, @NonNull LinearLayout buttonHolder,
      @NonNull MaterialButton openShift, @NonNull MaterialButton partialShift,
      @NonNull LinearLayout requestActions) {
    this.rootView = rootView;
    this.publishButton = publishButton;
    this.shiftWorkingActions = shiftWorkingActions;
    this.cantWorkButton = cantWorkButton;
    this.buttonHolder = buttonHolder;
    this.openShift = openShift;
    this.partialShift = partialShift;
    this.requestActions = requestActions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftDetailsActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent: the view is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftDetailsActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout's root as the returned view. With attachToParent true,
    // the later addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.shift_details_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftDetailsActionsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.publish_button;
      // A view found with this id but of another class throws ClassCastException at the assignment
      // rather than taking the missing-view path.
      MaterialButton publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.shift_working_actions;
      LinearLayout shiftWorkingActions = ViewBindings.findChildViewById(rootView, id);
      if (shiftWorkingActions == null) {
        break missingId;
      }

      id = R.id.cant_work_button;
      MaterialButton cantWorkButton = ViewBindings.findChildViewById(rootView, id);
      if (cantWorkButton == null) {
        break missingId;
      }

      id = R.id.button_holder;
      LinearLayout buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.open_shift;
      MaterialButton openShift = ViewBindings.findChildViewById(rootView, id);
      if (openShift == null) {
        break missingId;
      }

      id = R.id.partial_shift;
      MaterialButton partialShift = ViewBindings.findChildViewById(rootView, id);
      if (partialShift == null) {
        break missingId;
      }

      id = R.id.request_actions;
      LinearLayout requestActions = ViewBindings.findChildViewById(rootView, id);
      if (requestActions == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must itself be a LinearLayout for the
      // cast to pass.
      return new ShiftDetailsActionsBinding((LinearLayout) rootView, publishButton,
          shiftWorkingActions, cantWorkButton, buttonHolder, openShift, partialShift,
          requestActions);
    }
    // Example: if partial_shift is absent, the first five lookups pass and the message names
    // R.id.partial_shift; request_actions is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
