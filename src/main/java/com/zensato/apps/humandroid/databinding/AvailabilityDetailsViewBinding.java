/*
 * Binds the availability_details_view layout. It combines included sub-layouts (four two-text
 * blocks, a date view and a time view) with dividers, a repeat row, and recurrence and time labels
 * and icons. bind walks twenty ids in a fixed order under the LinearLayout root. Each included
 * block is wrapped at once in its own binding class, so callers reach its inner views through a
 * nested field. The immutable instance is built only when every id resolves; the first missing id
 * ends the walk and is reported by resource name.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the availability_details_view layout:
 * its root and the views the code reads, looked up by id.
 */
public final class AvailabilityDetailsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * noteItem, rejectedNoteItem, noteSection and rejectedNoteSection are four distinct
   * TwoTextBinding instances, each bound to the subtree under its own id.
   */
  @NonNull
  public final TwoTextBinding noteItem;

  @NonNull
  public final TwoTextBinding rejectedNoteItem;

  @NonNull
  public final DateViewBinding dateView;

  @NonNull
  public final TimeViewBinding timeView;

  /**
   * The dividers and the three time-row views are kept as plain View, so only View-level calls are
   * available on them.
   */
  @NonNull
  public final View noteDivider;

  @NonNull
  public final View rejectedNoteDivider;

  @NonNull
  public final TwoTextBinding noteSection;

  @NonNull
  public final TwoTextBinding rejectedNoteSection;

  @NonNull
  public final LinearLayout repeatRow;

  @NonNull
  public final TextView repeatLabel;

  @NonNull
  public final TextView repeatText;

  @NonNull
  public final View timeRowLeading;

  @NonNull
  public final View timeRowTrailing;

  @NonNull
  public final View timeRowSeparator;

  @NonNull
  public final TextView recurrenceLabel;

  @NonNull
  public final ImageView recurrenceIcon;

  @NonNull
  public final TextView recurrenceText;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final ImageView endTimeIcon;

  /**
   * There are twenty-one positional parameters, many sharing a type: four TwoTextBinding, five
   * View, five TextView and three ImageView. Parameter order is the only thing linking each
   * argument to its field.
   */
  private AvailabilityDetailsViewBinding(@NonNull LinearLayout rootView,
      @NonNull TwoTextBinding noteItem, @NonNull TwoTextBinding rejectedNoteItem,
      @NonNull DateViewBinding dateView, @NonNull TimeViewBinding timeView,
      @NonNull View noteDivider, @NonNull View rejectedNoteDivider,
      @NonNull TwoTextBinding noteSection, @NonNull TwoTextBinding rejectedNoteSection,
      @NonNull LinearLayout repeatRow, @NonNull TextView repeatLabel, @NonNull TextView repeatText,
      @NonNull View timeRowLeading, @NonNull View timeRowTrailing, @NonNull View timeRowSeparator,
      @NonNull TextView recurrenceLabel, @NonNull ImageView recurrenceIcon,
      @NonNull TextView recurrenceText, @NonNull TextView timeLabel, @NonNull ImageView timeIcon,
      @NonNull ImageView endTimeIcon) {
    this.rootView = rootView;
    this.noteItem = noteItem;
    this.rejectedNoteItem = rejectedNoteItem;
    this.dateView = dateView;
    this.timeView = timeView;
    this.noteDivider = noteDivider;
    this.rejectedNoteDivider = rejectedNoteDivider;
    this.noteSection = noteSection;
    this.rejectedNoteSection = rejectedNoteSection;
    this.repeatRow = repeatRow;
    this.repeatLabel = repeatLabel;
    this.repeatText = repeatText;
    this.timeRowLeading = timeRowLeading;
    this.timeRowTrailing = timeRowTrailing;
    this.timeRowSeparator = timeRowSeparator;
    this.recurrenceLabel = recurrenceLabel;
    this.recurrenceIcon = recurrenceIcon;
    this.recurrenceText = recurrenceText;
    this.timeLabel = timeLabel;
    this.timeIcon = timeIcon;
    this.endTimeIcon = endTimeIcon;
  }

  /**
   * The return type is LinearLayout rather than ViewBinding's View, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This is detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. addView below attaches the tree when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.availability_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityDetailsViewBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // This is the first of twenty lookups. The order is note_item, rejected_note_item,
      // date_view, time_view, the two dividers and the two sections, then the repeat, time-row,
      // recurrence and time views. If note_divider and time_icon are both absent, the exception
      // names note_divider.
      id = R.id.note_item;
      View noteItem = ViewBindings.findChildViewById(rootView, id);
      if (noteItem == null) {
        break missingId;
      }
      // The found view is wrapped immediately, so an exception from TwoTextBinding.bind propagates
      // out of this bind before any later id is checked.
      TwoTextBinding binding_noteItem = TwoTextBinding.bind(noteItem);

      id = R.id.rejected_note_item;
      View rejectedNoteItem = ViewBindings.findChildViewById(rootView, id);
      if (rejectedNoteItem == null) {
        break missingId;
      }
      TwoTextBinding binding_rejectedNoteItem = TwoTextBinding.bind(rejectedNoteItem);

      id = R.id.date_view;
      View dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }
      // DateViewBinding and TimeViewBinding are bound the same way as the two-text blocks, each on
      // the subtree found under its id.
      DateViewBinding binding_dateView = DateViewBinding.bind(dateView);

      id = R.id.time_view;
      View timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }
      TimeViewBinding binding_timeView = TimeViewBinding.bind(timeView);

      id = R.id.note_divider;
      View noteDivider = ViewBindings.findChildViewById(rootView, id);
      if (noteDivider == null) {
        break missingId;
      }

      id = R.id.rejected_note_divider;
      View rejectedNoteDivider = ViewBindings.findChildViewById(rootView, id);
      if (rejectedNoteDivider == null) {
        break missingId;
      }

      id = R.id.note_section;
      View noteSection = ViewBindings.findChildViewById(rootView, id);
      if (noteSection == null) {
        break missingId;
      }
      TwoTextBinding binding_noteSection = TwoTextBinding.bind(noteSection);

      id = R.id.rejected_note_section;
      View rejectedNoteSection = ViewBindings.findChildViewById(rootView, id);
      if (rejectedNoteSection == null) {
        break missingId;
      }
      TwoTextBinding binding_rejectedNoteSection = TwoTextBinding.bind(rejectedNoteSection);

      // From here on the views are used directly, without a nested binding.
      id = R.id.repeat_row;
      LinearLayout repeatRow = ViewBindings.findChildViewById(rootView, id);
      if (repeatRow == null) {
        break missingId;
      }

      id = R.id.repeat_label;
      TextView repeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (repeatLabel == null) {
        break missingId;
      }

      id = R.id.repeat_text;
      TextView repeatText = ViewBindings.findChildViewById(rootView, id);
      if (repeatText == null) {
        break missingId;
      }

      id = R.id.time_row_leading;
      View timeRowLeading = ViewBindings.findChildViewById(rootView, id);
      if (timeRowLeading == null) {
        break missingId;
      }

      id = R.id.time_row_trailing;
      View timeRowTrailing = ViewBindings.findChildViewById(rootView, id);
      if (timeRowTrailing == null) {
        break missingId;
      }

      id = R.id.time_row_separator;
      View timeRowSeparator = ViewBindings.findChildViewById(rootView, id);
      if (timeRowSeparator == null) {
        break missingId;
      }

      id = R.id.recurrence_label;
      TextView recurrenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceLabel == null) {
        break missingId;
      }

      id = R.id.recurrence_icon;
      ImageView recurrenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceIcon == null) {
        break missingId;
      }

      id = R.id.recurrence_text;
      TextView recurrenceText = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceText == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.time_icon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.end_time_icon;
      ImageView endTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (endTimeIcon == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. For example, exchanging
      // binding_noteItem with binding_noteSection still compiles but makes noteItem wrap the
      // note_section subtree.
      return new AvailabilityDetailsViewBinding((LinearLayout) rootView, binding_noteItem,
          binding_rejectedNoteItem, binding_dateView, binding_timeView, noteDivider,
          rejectedNoteDivider, binding_noteSection, binding_rejectedNoteSection, repeatRow,
          repeatLabel, repeatText, timeRowLeading, timeRowTrailing, timeRowSeparator,
          recurrenceLabel, recurrenceIcon, recurrenceText, timeLabel, timeIcon, endTimeIcon);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource name, and that
    // exception then replaces the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
