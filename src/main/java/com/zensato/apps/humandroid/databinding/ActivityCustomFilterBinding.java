/*
 * Exposes 21 views of a LinearLayout root. These are a toolbar, five section layouts each with a
 * matching text view, paired option layouts and texts for position and shift, two checkboxes, two
 * buttons, and the edit-shifts and shift-options layouts. bind resolves every id in declaration
 * order, stops at the first absent view, and only then builds the binding. Both inflate overloads
 * go through bind, and the constructor is private, so a binding never holds a null reference.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_custom_filter layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityCustomFilterBinding implements ViewBinding {
  /**
   * Private root; getRoot narrows ViewBinding's View return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Skills, shift type, remote locations, employees and positions each have a layout here and a
   * matching text view further down. The two halves are separate fields, looked up by separate
   * ids.
   */
  @NonNull
  public final LinearLayout skillsLayout;

  @NonNull
  public final LinearLayout shiftTypeLayout;

  @NonNull
  public final LinearLayout remoteLocationsLayout;

  @NonNull
  public final LinearLayout employeesLayout;

  @NonNull
  public final LinearLayout positionsLayout;

  /**
   * Both buttons, like every field here, are final and assigned once in the constructor.
   */
  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton resetButton;

  /**
   * This binding stores only references; checked state has to be read from the checkbox views
   * themselves.
   */
  @NonNull
  public final AppCompatCheckBox leaveCheckbox;

  @NonNull
  public final AppCompatCheckBox availabilityCheckbox;

  /**
   * The edit-shifts and shift-options layouts have no paired text fields, unlike the sections
   * above.
   */
  @NonNull
  public final LinearLayout editShiftsLayout;

  @NonNull
  public final LinearLayout shiftOptionsLayout;

  /**
   * Position and shift each have an option text and an option layout. The fields alternate text
   * then layout, the same order bind looks them up in.
   */
  @NonNull
  public final TextView positionOptionText;

  @NonNull
  public final LinearLayout positionOptionLayout;

  @NonNull
  public final TextView shiftOptionText;

  @NonNull
  public final LinearLayout shiftOptionLayout;

  /**
   * These texts pair with the section layouts above but are declared in a different order:
   * positions first, remote locations last.
   */
  @NonNull
  public final TextView positionsText;

  @NonNull
  public final TextView employeesText;

  @NonNull
  public final TextView shiftTypeText;

  @NonNull
  public final TextView skillsText;

  @NonNull
  public final TextView remoteLocationsText;

  /**
   * Parameters follow field order. Besides the root there are nine LinearLayout and seven TextView
   * parameters, so swapping two of the same type still compiles. Keep this list and the call in
   * bind aligned.
   */
  private ActivityCustomFilterBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout skillsLayout, @NonNull LinearLayout shiftTypeLayout,
      @NonNull LinearLayout remoteLocationsLayout, @NonNull LinearLayout employeesLayout,
      @NonNull LinearLayout positionsLayout, @NonNull MaterialButton applyButton,
      @NonNull MaterialButton resetButton, @NonNull AppCompatCheckBox leaveCheckbox,
      @NonNull AppCompatCheckBox availabilityCheckbox, @NonNull LinearLayout editShiftsLayout,
      @NonNull LinearLayout shiftOptionsLayout, @NonNull TextView positionOptionText,
      @NonNull LinearLayout positionOptionLayout, @NonNull TextView shiftOptionText,
      @NonNull LinearLayout shiftOptionLayout, @NonNull TextView positionsText,
      @NonNull TextView employeesText, @NonNull TextView shiftTypeText,
      @NonNull TextView skillsText, @NonNull TextView remoteLocationsText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.skillsLayout = skillsLayout;
    this.shiftTypeLayout = shiftTypeLayout;
    this.remoteLocationsLayout = remoteLocationsLayout;
    this.employeesLayout = employeesLayout;
    this.positionsLayout = positionsLayout;
    this.applyButton = applyButton;
    this.resetButton = resetButton;
    this.leaveCheckbox = leaveCheckbox;
    this.availabilityCheckbox = availabilityCheckbox;
    this.editShiftsLayout = editShiftsLayout;
    this.shiftOptionsLayout = shiftOptionsLayout;
    this.positionOptionText = positionOptionText;
    this.positionOptionLayout = positionOptionLayout;
    this.shiftOptionText = shiftOptionText;
    this.shiftOptionLayout = shiftOptionLayout;
    this.positionsText = positionsText;
    this.employeesText = employeesText;
    this.shiftTypeText = shiftTypeText;
    this.skillsText = skillsText;
    this.remoteLocationsText = remoteLocationsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attach, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this layout's root rather than parent; addView attaches
    // it afterwards. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_custom_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomFilterBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // Lookup order decides the message when several views are absent. With both skills_layout
      // and reset_button missing, the block exits at skills_layout, and only that id is reported.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.skills_layout;
      LinearLayout skillsLayout = ViewBindings.findChildViewById(rootView, id);
      if (skillsLayout == null) {
        break missingId;
      }

      id = R.id.shift_type_layout;
      LinearLayout shiftTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shiftTypeLayout == null) {
        break missingId;
      }

      id = R.id.remote_locations_layout;
      LinearLayout remoteLocationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteLocationsLayout == null) {
        break missingId;
      }

      id = R.id.employees_layout;
      LinearLayout employeesLayout = ViewBindings.findChildViewById(rootView, id);
      if (employeesLayout == null) {
        break missingId;
      }

      id = R.id.positions_layout;
      LinearLayout positionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionsLayout == null) {
        break missingId;
      }

      id = R.id.apply_button;
      // The generic lookup casts to MaterialButton at this assignment. A different widget under
      // apply_button throws ClassCastException instead of reaching the null check.
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.reset_button;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.leave_checkbox;
      // Both checkboxes must be AppCompatCheckBox or a subclass in the layout, or the cast at
      // assignment fails.
      AppCompatCheckBox leaveCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (leaveCheckbox == null) {
        break missingId;
      }

      id = R.id.availability_checkbox;
      AppCompatCheckBox availabilityCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (availabilityCheckbox == null) {
        break missingId;
      }

      id = R.id.edit_shifts_layout;
      LinearLayout editShiftsLayout = ViewBindings.findChildViewById(rootView, id);
      if (editShiftsLayout == null) {
        break missingId;
      }

      id = R.id.shift_options_layout;
      LinearLayout shiftOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shiftOptionsLayout == null) {
        break missingId;
      }

      id = R.id.position_option_text;
      // The option views are looked up text before layout for position and again for shift,
      // matching their field order.
      TextView positionOptionText = ViewBindings.findChildViewById(rootView, id);
      if (positionOptionText == null) {
        break missingId;
      }

      id = R.id.position_option_layout;
      LinearLayout positionOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionOptionLayout == null) {
        break missingId;
      }

      id = R.id.shift_option_text;
      TextView shiftOptionText = ViewBindings.findChildViewById(rootView, id);
      if (shiftOptionText == null) {
        break missingId;
      }

      id = R.id.shift_option_layout;
      LinearLayout shiftOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (shiftOptionLayout == null) {
        break missingId;
      }

      // The five section texts come last, so a missing section text is reported only if every
      // earlier view was found.
      id = R.id.positions_text;
      TextView positionsText = ViewBindings.findChildViewById(rootView, id);
      if (positionsText == null) {
        break missingId;
      }

      id = R.id.employees_text;
      TextView employeesText = ViewBindings.findChildViewById(rootView, id);
      if (employeesText == null) {
        break missingId;
      }

      id = R.id.shift_type_text;
      TextView shiftTypeText = ViewBindings.findChildViewById(rootView, id);
      if (shiftTypeText == null) {
        break missingId;
      }

      id = R.id.skills_text;
      TextView skillsText = ViewBindings.findChildViewById(rootView, id);
      if (skillsText == null) {
        break missingId;
      }

      id = R.id.remote_locations_text;
      TextView remoteLocationsText = ViewBindings.findChildViewById(rootView, id);
      if (remoteLocationsText == null) {
        break missingId;
      }

      // Every local passed here was null-checked above. The argument order must match the
      // constructor's parameters field for field.
      return new ActivityCustomFilterBinding((LinearLayout) rootView, toolbar, skillsLayout,
          shiftTypeLayout, remoteLocationsLayout, employeesLayout, positionsLayout, applyButton,
          resetButton, leaveCheckbox, availabilityCheckbox, editShiftsLayout, shiftOptionsLayout,
          positionOptionText, positionOptionLayout, shiftOptionText, shiftOptionLayout,
          positionsText, employeesText, shiftTypeText, skillsText, remoteLocationsText);
    }
    // getResourceName turns the stored int into a package:id/name string for the message. For
    // example, the message ends in id/remote_locations_text when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
