/*
 * Resolves thirty-six child views of the fragment_shift_edit layout under a LinearLayout root:
 * fourteen TextViews, nineteen LinearLayouts, two SwitchCompat toggles and a MaterialButton.
 * inflate builds the tree and bind looks each id up in a fixed order, so only the first absent id,
 * not all of them, is reported in the NullPointerException. bind is the only caller of the private
 * constructor, so every field is non-null on any instance, and each holds a live view of the
 * hierarchy under getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the fragment_shift_edit layout:
 * its root and the views the code reads, looked up by id.
 */
public final class FragmentShiftEditBinding implements ViewBinding {
  /**
   * Not found by id: it is the view bind received, cast to LinearLayout, and only getRoot exposes
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView, so the view at content_view must be a TextView or subclass or its assignment
   * in bind throws ClassCastException; the same holds for every field's declared type.
   */
  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView templateText;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView countText;

  /**
   * editOnlyLayout, publishLayout and createOnlyLayout are all required: bind fails if any is
   * absent, so a layout without one of them cannot be bound by this class.
   */
  @NonNull
  public final LinearLayout editOnlyLayout;

  @NonNull
  public final LinearLayout publishLayout;

  /**
   * The only MaterialButton field; a view at save_button of another Button class fails the cast in
   * bind.
   */
  @NonNull
  public final MaterialButton saveButton;

  /**
   * linkedTimeSwitch and templateSwitch are SwitchCompat, so the views at linked_time_switch and
   * template_switch must be that class or a subclass.
   */
  @NonNull
  public final SwitchCompat linkedTimeSwitch;

  @NonNull
  public final LinearLayout templateRow;

  @NonNull
  public final LinearLayout createOnlyLayout;

  @NonNull
  public final LinearLayout notesRow;

  @NonNull
  public final LinearLayout tagsRow;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final SwitchCompat templateSwitch;

  /**
   * templateSwitchLayout and templateSwitchRow come from two distinct ids, template_switch_layout
   * and template_switch_row, both LinearLayouts, so the layout must have both.
   */
  @NonNull
  public final LinearLayout templateSwitchLayout;

  @NonNull
  public final TextView tagsText;

  /**
   * statusText and statusRow are separate lookups, status_text and status_row, and both are
   * required.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView employeeCountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView notesText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView labelText;

  /**
   * breaksRow through templateSwitchRow are twelve consecutive LinearLayout fields, filled by the
   * last twelve lookups in bind in the same order.
   */
  @NonNull
  public final LinearLayout breaksRow;

  @NonNull
  public final LinearLayout startDateRow;

  @NonNull
  public final LinearLayout endDateRow;

  @NonNull
  public final LinearLayout linkedTimeRow;

  @NonNull
  public final LinearLayout positionRow;

  @NonNull
  public final LinearLayout locationRow;

  @NonNull
  public final LinearLayout titleRow;

  @NonNull
  public final LinearLayout openSlotsRow;

  @NonNull
  public final LinearLayout assignRow;

  @NonNull
  public final LinearLayout advancedRow;

  @NonNull
  public final LinearLayout statusRow;

  @NonNull
  public final LinearLayout templateSwitchRow;

  /**
   * Parameters are positional and mostly share types, nineteen LinearLayouts and fourteen
   * TextViews among the children, so an argument swapped in the call from bind compiles and binds
   * the wrong view; keep the parameter list and that call in step when adding a field.
   */
  private FragmentShiftEditBinding(@NonNull LinearLayout rootView, @NonNull TextView contentView,
      @NonNull TextView positionText, @NonNull TextView templateText,
      @NonNull TextView startDateText, @NonNull TextView endDateText, @NonNull TextView countText,
      @NonNull LinearLayout editOnlyLayout, @NonNull LinearLayout publishLayout,
      @NonNull MaterialButton saveButton, @NonNull SwitchCompat linkedTimeSwitch,
      @NonNull LinearLayout templateRow, @NonNull LinearLayout createOnlyLayout,
      @NonNull LinearLayout notesRow, @NonNull LinearLayout tagsRow,
      @NonNull TextView locationText, @NonNull SwitchCompat templateSwitch,
      @NonNull LinearLayout templateSwitchLayout, @NonNull TextView tagsText,
      @NonNull TextView statusText, @NonNull TextView employeeCountText,
      @NonNull TextView titleText, @NonNull TextView notesText, @NonNull TextView durationText,
      @NonNull TextView labelText, @NonNull LinearLayout breaksRow,
      @NonNull LinearLayout startDateRow, @NonNull LinearLayout endDateRow,
      @NonNull LinearLayout linkedTimeRow, @NonNull LinearLayout positionRow,
      @NonNull LinearLayout locationRow, @NonNull LinearLayout titleRow,
      @NonNull LinearLayout openSlotsRow, @NonNull LinearLayout assignRow,
      @NonNull LinearLayout advancedRow, @NonNull LinearLayout statusRow,
      @NonNull LinearLayout templateSwitchRow) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.positionText = positionText;
    this.templateText = templateText;
    this.startDateText = startDateText;
    this.endDateText = endDateText;
    this.countText = countText;
    this.editOnlyLayout = editOnlyLayout;
    this.publishLayout = publishLayout;
    this.saveButton = saveButton;
    this.linkedTimeSwitch = linkedTimeSwitch;
    this.templateRow = templateRow;
    this.createOnlyLayout = createOnlyLayout;
    this.notesRow = notesRow;
    this.tagsRow = tagsRow;
    this.locationText = locationText;
    this.templateSwitch = templateSwitch;
    this.templateSwitchLayout = templateSwitchLayout;
    this.tagsText = tagsText;
    this.statusText = statusText;
    this.employeeCountText = employeeCountText;
    this.titleText = titleText;
    this.notesText = notesText;
    this.durationText = durationText;
    this.labelText = labelText;
    this.breaksRow = breaksRow;
    this.startDateRow = startDateRow;
    this.endDateRow = endDateRow;
    this.linkedTimeRow = linkedTimeRow;
    this.positionRow = positionRow;
    this.locationRow = locationRow;
    this.titleRow = titleRow;
    this.openSlotsRow = openSlotsRow;
    this.assignRow = assignRow;
    this.advancedRow = advancedRow;
    this.statusRow = statusRow;
    this.templateSwitchRow = templateSwitchRow;
  }

  /**
   * Returns the root bind received, typed as LinearLayout; it is not one of the thirty-six
   * looked-up children.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShiftEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's XML layout params are not applied because there is no parent to
    // build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShiftEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params only; the root is added afterwards when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shift_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the holder from an existing tree, such as one inflated elsewhere; all thirty-six ids
   * must resolve under rootView and the root must be a LinearLayout.
   */
  @NonNull
  public static FragmentShiftEditBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // content_view is searched first; if it is absent, none of the other thirty-five ids is
      // searched.
      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.template_text;
      TextView templateText = ViewBindings.findChildViewById(rootView, id);
      if (templateText == null) {
        break missingId;
      }

      id = R.id.start_date_text;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.end_date_text;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // edit_only_layout, publish_layout and create_only_layout are searched in that order with
      // other ids between them, so with several missing the earliest one is named.
      id = R.id.edit_only_layout;
      LinearLayout editOnlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (editOnlyLayout == null) {
        break missingId;
      }

      id = R.id.publish_layout;
      LinearLayout publishLayout = ViewBindings.findChildViewById(rootView, id);
      if (publishLayout == null) {
        break missingId;
      }

      // The generic lookup is cast to MaterialButton at this assignment, so a wrong class fails
      // here with ClassCastException, not with the missing-view message.
      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.linked_time_switch;
      SwitchCompat linkedTimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (linkedTimeSwitch == null) {
        break missingId;
      }

      id = R.id.template_row;
      LinearLayout templateRow = ViewBindings.findChildViewById(rootView, id);
      if (templateRow == null) {
        break missingId;
      }

      id = R.id.create_only_layout;
      LinearLayout createOnlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (createOnlyLayout == null) {
        break missingId;
      }

      id = R.id.notes_row;
      LinearLayout notesRow = ViewBindings.findChildViewById(rootView, id);
      if (notesRow == null) {
        break missingId;
      }

      id = R.id.tags_row;
      LinearLayout tagsRow = ViewBindings.findChildViewById(rootView, id);
      if (tagsRow == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      // template_switch comes after linked_time_switch; if both are absent, only
      // linked_time_switch is reported.
      id = R.id.template_switch;
      SwitchCompat templateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (templateSwitch == null) {
        break missingId;
      }

      id = R.id.template_switch_layout;
      LinearLayout templateSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateSwitchLayout == null) {
        break missingId;
      }

      id = R.id.tags_text;
      TextView tagsText = ViewBindings.findChildViewById(rootView, id);
      if (tagsText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // employee_count_text and count_text are distinct ids; count_text was already searched
      // earlier, so a layout that has only one of them stops at whichever is missing.
      id = R.id.employee_count_text;
      TextView employeeCountText = ViewBindings.findChildViewById(rootView, id);
      if (employeeCountText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.notes_text;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.breaks_row;
      LinearLayout breaksRow = ViewBindings.findChildViewById(rootView, id);
      if (breaksRow == null) {
        break missingId;
      }

      // If label_text and breaks_row are both present but start_date_row is absent, id moves on to
      // R.id.start_date_row before the break, so that is the name reported.
      id = R.id.start_date_row;
      LinearLayout startDateRow = ViewBindings.findChildViewById(rootView, id);
      if (startDateRow == null) {
        break missingId;
      }

      id = R.id.end_date_row;
      LinearLayout endDateRow = ViewBindings.findChildViewById(rootView, id);
      if (endDateRow == null) {
        break missingId;
      }

      id = R.id.linked_time_row;
      LinearLayout linkedTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (linkedTimeRow == null) {
        break missingId;
      }

      id = R.id.position_row;
      LinearLayout positionRow = ViewBindings.findChildViewById(rootView, id);
      if (positionRow == null) {
        break missingId;
      }

      id = R.id.location_row;
      LinearLayout locationRow = ViewBindings.findChildViewById(rootView, id);
      if (locationRow == null) {
        break missingId;
      }

      id = R.id.title_row;
      LinearLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.open_slots_row;
      LinearLayout openSlotsRow = ViewBindings.findChildViewById(rootView, id);
      if (openSlotsRow == null) {
        break missingId;
      }

      id = R.id.assign_row;
      LinearLayout assignRow = ViewBindings.findChildViewById(rootView, id);
      if (assignRow == null) {
        break missingId;
      }

      id = R.id.advanced_row;
      LinearLayout advancedRow = ViewBindings.findChildViewById(rootView, id);
      if (advancedRow == null) {
        break missingId;
      }

      // Example: if status_row is the only absent id, the thirty-four lookups before it succeed,
      // id becomes R.id.status_row, the break skips template_switch_row and the constructor, and
      // the message names status_row.
      id = R.id.status_row;
      LinearLayout statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }

      // The last lookup; reaching it means the other thirty-five ids all resolved.
      id = R.id.template_switch_row;
      LinearLayout templateSwitchRow = ViewBindings.findChildViewById(rootView, id);
      if (templateSwitchRow == null) {
        break missingId;
      }

      // Reached only after all thirty-six lookups returned views; the cast then throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentShiftEditBinding((LinearLayout) rootView, contentView, positionText,
          templateText, startDateText, endDateText, countText, editOnlyLayout, publishLayout,
          saveButton, linkedTimeSwitch, templateRow, createOnlyLayout, notesRow, tagsRow,
          locationText, templateSwitch, templateSwitchLayout, tagsText, statusText,
          employeeCountText, titleText, notesText, durationText, labelText, breaksRow,
          startDateRow, endDateRow, linkedTimeRow, positionRow, locationRow, titleRow,
          openSlotsRow, assignRow, advancedRow, statusRow, templateSwitchRow);
    }
    // getResourceName converts the stored int id into its package:type/name form, such as
    // package:id/status_row, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
