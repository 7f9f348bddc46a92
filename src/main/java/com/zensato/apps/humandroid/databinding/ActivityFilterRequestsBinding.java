/*
 * Wraps an inflated activity_filter_requests tree with typed references to its toolbar, four
 * switches, five row layouts, a reset and an apply button, and a positions text. Either inflate
 * overload builds the tree and hands its root to bind. bind looks up fourteen ids in a fixed order
 * and returns an instance only if all are found. Otherwise the first absent id in that order is
 * named in a NullPointerException.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_filter_requests layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityFilterRequestsBinding implements ViewBinding {
  /**
   * getRoot returns this field. The cast in bind requires the layout root to be a LinearLayout, or
   * ClassCastException is thrown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each of the four switches has a row field with a matching name. bind looks up switch and row
   * separately and requires both, so the layout must keep both ids.
   */
  @NonNull
  public final SwitchCompat showOpenSwitch;

  @NonNull
  public final SwitchCompat showRequestsSwitch;

  @NonNull
  public final SwitchCompat myResponseSwitch;

  @NonNull
  public final SwitchCompat pendingEmployeeSwitch;

  @NonNull
  public final MaterialButton resetButton;

  /**
   * The rows are looked up only after all four switches and the reset button, so a missing switch
   * is reported before any missing row.
   */
  @NonNull
  public final LinearLayout showOpenRow;

  @NonNull
  public final LinearLayout showRequestsRow;

  @NonNull
  public final LinearLayout myResponseRow;

  @NonNull
  public final LinearLayout pendingEmployeeRow;

  /**
   * positionsRow has no switch with a matching name. The text shown beside it is held separately
   * in selectedPositionsText, which is the last id bind checks.
   */
  @NonNull
  public final LinearLayout positionsRow;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final TextView selectedPositionsText;

  /**
   * Takes fourteen views already checked by bind. Several parameters share a type: four
   * SwitchCompat, five LinearLayout and two MaterialButton. Reordering arguments of the same type
   * still compiles but binds the wrong views.
   */
  private ActivityFilterRequestsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull SwitchCompat showOpenSwitch, @NonNull SwitchCompat showRequestsSwitch,
      @NonNull SwitchCompat myResponseSwitch, @NonNull SwitchCompat pendingEmployeeSwitch,
      @NonNull MaterialButton resetButton, @NonNull LinearLayout showOpenRow,
      @NonNull LinearLayout showRequestsRow, @NonNull LinearLayout myResponseRow,
      @NonNull LinearLayout pendingEmployeeRow, @NonNull LinearLayout positionsRow,
      @NonNull MaterialButton applyButton, @NonNull TextView selectedPositionsText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.showOpenSwitch = showOpenSwitch;
    this.showRequestsSwitch = showRequestsSwitch;
    this.myResponseSwitch = myResponseSwitch;
    this.pendingEmployeeSwitch = pendingEmployeeSwitch;
    this.resetButton = resetButton;
    this.showOpenRow = showOpenRow;
    this.showRequestsRow = showRequestsRow;
    this.myResponseRow = myResponseRow;
    this.pendingEmployeeRow = pendingEmployeeRow;
    this.positionsRow = positionsRow;
    this.applyButton = applyButton;
    this.selectedPositionsText = selectedPositionsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so no root layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View equal to the new root that bind expects. attachToParent with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_filter_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterRequestsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // A view found with the right id but the wrong class, such as a plain CheckBox at
    // show_open_switch, throws ClassCastException at the implicit generic cast rather than
    // breaking out.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.show_open_switch;
      SwitchCompat showOpenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showOpenSwitch == null) {
        break missingId;
      }

      id = R.id.show_requests_switch;
      SwitchCompat showRequestsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showRequestsSwitch == null) {
        break missingId;
      }

      id = R.id.my_response_switch;
      SwitchCompat myResponseSwitch = ViewBindings.findChildViewById(rootView, id);
      if (myResponseSwitch == null) {
        break missingId;
      }

      id = R.id.pending_employee_switch;
      SwitchCompat pendingEmployeeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pendingEmployeeSwitch == null) {
        break missingId;
      }

      id = R.id.reset_button;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.show_open_row;
      LinearLayout showOpenRow = ViewBindings.findChildViewById(rootView, id);
      if (showOpenRow == null) {
        break missingId;
      }

      id = R.id.show_requests_row;
      LinearLayout showRequestsRow = ViewBindings.findChildViewById(rootView, id);
      if (showRequestsRow == null) {
        break missingId;
      }

      id = R.id.my_response_row;
      LinearLayout myResponseRow = ViewBindings.findChildViewById(rootView, id);
      if (myResponseRow == null) {
        break missingId;
      }

      id = R.id.pending_employee_row;
      LinearLayout pendingEmployeeRow = ViewBindings.findChildViewById(rootView, id);
      if (pendingEmployeeRow == null) {
        break missingId;
      }

      id = R.id.positions_row;
      LinearLayout positionsRow = ViewBindings.findChildViewById(rootView, id);
      if (positionsRow == null) {
        break missingId;
      }

      // apply_button is checked after all five rows, so a layout missing both a row and the apply
      // button reports the row.
      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.selected_positions_text;
      TextView selectedPositionsText = ViewBindings.findChildViewById(rootView, id);
      if (selectedPositionsText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view.
      return new ActivityFilterRequestsBinding((LinearLayout) rootView, toolbar, showOpenSwitch,
          showRequestsSwitch, myResponseSwitch, pendingEmployeeSwitch, resetButton, showOpenRow,
          showRequestsRow, myResponseRow, pendingEmployeeRow, positionsRow, applyButton,
          selectedPositionsText);
    }
    // id holds the last id tried. For example, with pending_employee_row absent, the message ends
    // with that id's name in package:id/pending_employee_row form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
