/*
 * Gives the time_segment_item row typed access to its thirteen child views, from the start and end
 * times through the approve/unapprove button. inflate always inflates the layout detached and,
 * when asked, adds it to the parent itself before calling bind. bind looks each child up by id in
 * a fixed order and constructs the binding only when all thirteen exist. The first id not found
 * stops the search and is reported by resource name in a NullPointerException, so later ids are
 * never checked.
 */
package com.selvavik.apps.tcp_employee.databinding;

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
import com.google.android.material.button.MaterialButton;
import com.selvavik.apps.tcp_employee.R;

/**
 * Binding for the time_segment_item layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TimeSegmentItemBinding implements ViewBinding {
  /**
   * Root of the row, stored as a LinearLayout because bind casts the bound view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout segmentNoteHolder;

  @NonNull
  public final ImageView noteIcon;

  @NonNull
  public final TextView infoItemsText;

  @NonNull
  public final TextView segmentLabel;

  @NonNull
  public final LinearLayout weekTotalGroup;

  @NonNull
  public final TextView shiftTotalValue;

  @NonNull
  public final TextView weekTotalValue;

  @NonNull
  public final TextView weekTotalLabel;

  /**
   * Declared as a plain View, so a view of any type with the top_distance id satisfies bind.
   */
  @NonNull
  public final View topDistance;

  @NonNull
  public final MaterialButton approveUnapproveAction;

  private TimeSegmentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView startTime,
      @NonNull TextView endTime, @NonNull TextView durationText,
      @NonNull LinearLayout segmentNoteHolder, @NonNull ImageView noteIcon,
      @NonNull TextView infoItemsText, @NonNull TextView segmentLabel,
      @NonNull LinearLayout weekTotalGroup, @NonNull TextView shiftTotalValue,
      @NonNull TextView weekTotalValue, @NonNull TextView weekTotalLabel,
      @NonNull View topDistance, @NonNull MaterialButton approveUnapproveAction) {
    this.rootView = rootView;
    this.startTime = startTime;
    this.endTime = endTime;
    this.durationText = durationText;
    this.segmentNoteHolder = segmentNoteHolder;
    this.noteIcon = noteIcon;
    this.infoItemsText = infoItemsText;
    this.segmentLabel = segmentLabel;
    this.weekTotalGroup = weekTotalGroup;
    this.shiftTotalValue = shiftTotalValue;
    this.weekTotalValue = weekTotalValue;
    this.weekTotalLabel = weekTotalLabel;
    this.topDistance = topDistance;
    this.approveUnapproveAction = approveUnapproveAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static TimeSegmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSegmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens through addView
    // below, and a null parent with attachToParent true makes that call throw.
    View root = inflater.inflate(R.layout.time_segment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSegmentItemBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // Lookups run in field order. If start_time through note_icon are found but info_items_text
      // is not, the block breaks with id equal to R.id.info_items_text and the remaining seven ids
      // are never looked up.
      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.segment_note_holder;
      LinearLayout segmentNoteHolder = ViewBindings.findChildViewById(rootView, id);
      if (segmentNoteHolder == null) {
        break missingId;
      }

      id = R.id.note_icon;
      ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.info_items_text;
      TextView infoItemsText = ViewBindings.findChildViewById(rootView, id);
      if (infoItemsText == null) {
        break missingId;
      }

      id = R.id.segment_label;
      TextView segmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (segmentLabel == null) {
        break missingId;
      }

      id = R.id.week_total_group;
      LinearLayout weekTotalGroup = ViewBindings.findChildViewById(rootView, id);
      if (weekTotalGroup == null) {
        break missingId;
      }

      id = R.id.shift_total_value;
      TextView shiftTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (shiftTotalValue == null) {
        break missingId;
      }

      id = R.id.week_total_value;
      TextView weekTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (weekTotalValue == null) {
        break missingId;
      }

      id = R.id.week_total_label;
      TextView weekTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekTotalLabel == null) {
        break missingId;
      }

      id = R.id.top_distance;
      View topDistance = ViewBindings.findChildViewById(rootView, id);
      if (topDistance == null) {
        break missingId;
      }

      id = R.id.approve_unapprove_action;
      MaterialButton approveUnapproveAction = ViewBindings.findChildViewById(rootView, id);
      if (approveUnapproveAction == null) {
        break missingId;
      }

      // Fails with ClassCastException when the bound root is not a LinearLayout, even though every
      // child was found.
      return new TimeSegmentItemBinding((LinearLayout) rootView, startTime, endTime, durationText,
          segmentNoteHolder, noteIcon, infoItemsText, segmentLabel, weekTotalGroup,
          shiftTotalValue, weekTotalValue, weekTotalLabel, topDistance, approveUnapproveAction);
    }
    // The resource name comes from the bound view's resources and includes package and type, so
    // the message identifies exactly which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
