/*
 * Collects seventeen views of the shift_create layout into final fields next to the LinearLayout
 * root. They include a link switch, start, end, position and create buttons, time and summary
 * texts, an employee list and conflict texts. inflate builds the tree detached and passes it to
 * bind, which looks up each id beneath the root in the same order as the fields. The binding is
 * built only when every lookup succeeds. Otherwise the first missing id stops the chain and
 * becomes the message of a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the shift_create layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ShiftCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat linkSwitch;

  @NonNull
  public final TextView positionName;

  @NonNull
  public final MaterialButton createShift;

  @NonNull
  public final MaterialButton createAndEditShift;

  @NonNull
  public final LinearLayout shiftTemplate;

  @NonNull
  public final TextView shiftTemplateText;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final RecyclerView employeeView;

  /**
   * Typed as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View shiftDuration;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final MaterialButton endButton;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final MaterialButton positionButton;

  @NonNull
  public final TextView conflictsHeader;

  @NonNull
  public final TextView conflictsText;

  @NonNull
  public final TextView conflictsValue;

  /**
   * Parameter order follows the lookup order in bind. Swapping two arguments of the same type,
   * such as two of the TextViews or MaterialButtons, would still compile but would cross the
   * fields.
   */
  private ShiftCreateBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat linkSwitch,
      @NonNull TextView positionName, @NonNull MaterialButton createShift,
      @NonNull MaterialButton createAndEditShift, @NonNull LinearLayout shiftTemplate,
      @NonNull TextView shiftTemplateText,
      @NonNull TextView startText, @NonNull TextView endText, @NonNull RecyclerView employeeView,
      @NonNull View shiftDuration, @NonNull MaterialButton startButton,
      @NonNull MaterialButton endButton, @NonNull TextView summaryText,
      @NonNull MaterialButton positionButton, @NonNull TextView conflictsHeader,
      @NonNull TextView conflictsText, @NonNull TextView conflictsValue) {
    this.rootView = rootView;
    this.linkSwitch = linkSwitch;
    this.positionName = positionName;
    this.createShift = createShift;
    this.createAndEditShift = createAndEditShift;
    this.shiftTemplate = shiftTemplate;
    this.shiftTemplateText = shiftTemplateText;
    this.startText = startText;
    this.endText = endText;
    this.employeeView = employeeView;
    this.shiftDuration = shiftDuration;
    this.startButton = startButton;
    this.endButton = endButton;
    this.summaryText = summaryText;
    this.positionButton = positionButton;
    this.conflictsHeader = conflictsHeader;
    this.conflictsText = conflictsText;
    this.conflictsValue = conflictsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root. Attaching is done
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shift_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftCreateBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.link_switch;
      // Each lookup searches beneath rootView; a view with this id but of a different class fails
      // the implicit cast with ClassCastException.
      SwitchCompat linkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (linkSwitch == null) {
        break missingId;
      }

      id = R.id.position_name;
      TextView positionName = ViewBindings.findChildViewById(rootView, id);
      if (positionName == null) {
        break missingId;
      }

      id = R.id.create_shift;
      MaterialButton createShift = ViewBindings.findChildViewById(rootView, id);
      if (createShift == null) {
        break missingId;
      }

      id = R.id.create_and_edit_shift;
      MaterialButton createAndEditShift = ViewBindings.findChildViewById(rootView, id);
      if (createAndEditShift == null) {
        break missingId;
      }

      id = R.id.shift_template;
      LinearLayout shiftTemplate = ViewBindings.findChildViewById(rootView, id);
      if (shiftTemplate == null) {
        break missingId;
      }

      id = R.id.shift_template_text;
      TextView shiftTemplateText = ViewBindings.findChildViewById(rootView, id);
      if (shiftTemplateText == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.end_text;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.employee_view;
      RecyclerView employeeView = ViewBindings.findChildViewById(rootView, id);
      if (employeeView == null) {
        break missingId;
      }

      id = R.id.shift_duration;
      // Any View subclass with this id satisfies the lookup, since the declared type is View.
      View shiftDuration = ViewBindings.findChildViewById(rootView, id);
      if (shiftDuration == null) {
        break missingId;
      }

      id = R.id.start_button;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.end_button;
      MaterialButton endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.position_button;
      MaterialButton positionButton = ViewBindings.findChildViewById(rootView, id);
      if (positionButton == null) {
        break missingId;
      }

      // All three conflict views are required as well; a layout missing any of them fails binding
      // even though every earlier view was found.
      id = R.id.conflicts_header;
      TextView conflictsHeader = ViewBindings.findChildViewById(rootView, id);
      if (conflictsHeader == null) {
        break missingId;
      }

      id = R.id.conflicts_text;
      TextView conflictsText = ViewBindings.findChildViewById(rootView, id);
      if (conflictsText == null) {
        break missingId;
      }

      id = R.id.conflicts_value;
      TextView conflictsValue = ViewBindings.findChildViewById(rootView, id);
      if (conflictsValue == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups returned non-null; the cast requires the inflated
      // root to be a LinearLayout.
      return new ShiftCreateBinding((LinearLayout) rootView, linkSwitch, positionName, createShift,
          createAndEditShift, shiftTemplate, shiftTemplateText, startText, endText, employeeView, shiftDuration,
          startButton, endButton, summaryText, positionButton, conflictsHeader, conflictsText,
          conflictsValue);
    }
    // For example, if start_button is missing, the ten earlier lookups pass, id holds
    // R.id.start_button, and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
