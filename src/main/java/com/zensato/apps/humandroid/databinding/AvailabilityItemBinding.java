/*
 * Keeps typed references to the views of the availabilityItem layout: the day name and number, an
 * icon, a time range, a label, title and status texts, and the rows and containers that hold them.
 * inflate inflates the layout and passes the root to bind. bind looks up the fifteen child views
 * by id, in declaration order, and gives them with the root to the private constructor. If any one
 * is missing, bind throws instead, so every field of a returned binding is set.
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
 * Binding for the availabilityItem layout:
 * its root and the views the code reads, looked up by id.
 */
public final class AvailabilityItemBinding implements ViewBinding {
  /**
   * This is the outer view returned by getRoot. It is a different field from rootLayout, which is
   * a child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout endTimeRow;

  @NonNull
  public final LinearLayout seriesRow;

  @NonNull
  public final LinearLayout statusRow;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final LinearLayout dayContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView timeRangeView;

  @NonNull
  public final TextView labelView;

  /**
   * A LinearLayout found by the root_layout id below the root, not the root itself. The root is
   * kept only in rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView dayNameView;

  /**
   * Found by id like every other field. Nothing in this binding sets its content.
   */
  @NonNull
  public final TextView dayNumberView;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView statusText;

  /**
   * Private, so only bind creates instances, and it calls this only after all fifteen lookups have
   * returned non-null views.
   */
  private AvailabilityItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout endTimeRow,
      @NonNull LinearLayout seriesRow, @NonNull LinearLayout statusRow,
      @NonNull TextView statusView, @NonNull LinearLayout dayContainer,
      @NonNull ImageView iconView, @NonNull TextView timeRangeView, @NonNull TextView labelView,
      @NonNull LinearLayout rootLayout, @NonNull TextView dayNameView,
      @NonNull TextView dayNumberView, @NonNull LinearLayout mainContent,
      @NonNull TextView titleText, @NonNull LinearLayout container, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.endTimeRow = endTimeRow;
    this.seriesRow = seriesRow;
    this.statusRow = statusRow;
    this.statusView = statusView;
    this.dayContainer = dayContainer;
    this.iconView = iconView;
    this.timeRangeView = timeRangeView;
    this.labelView = labelView;
    this.rootLayout = rootLayout;
    this.dayNameView = dayNameView;
    this.dayNumberView = dayNumberView;
    this.mainContent = mainContent;
    this.titleText = titleText;
    this.container = container;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always the LinearLayout that bind received, cast once at construction.
    return rootView;
  }

  @NonNull
  public static AvailabilityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. A non-null parent still supplies layout params, and
    // attaching happens only in the step below.
    View root = inflater.inflate(R.layout.availabilityItem, parent, false);
    // Calling with true and a null parent fails at addView, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of availabilityItem, because it is cast before
   * construction. Views are searched for by id below it.
   */
  @NonNull
  public static AvailabilityItemBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // The first lookup that returns null breaks out with id still holding that view's id. For
    // example, a root without a status_view leaves id as R.id.status_view, and the message below
    // names it.
    missingId: {
      id = R.id.end_time_row;
      LinearLayout endTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (endTimeRow == null) {
        break missingId;
      }

      id = R.id.series_row;
      LinearLayout seriesRow = ViewBindings.findChildViewById(rootView, id);
      if (seriesRow == null) {
        break missingId;
      }

      id = R.id.status_row;
      LinearLayout statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.day_container;
      LinearLayout dayContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayContainer == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.time_range_view;
      TextView timeRangeView = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeView == null) {
        break missingId;
      }

      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.day_name_view;
      TextView dayNameView = ViewBindings.findChildViewById(rootView, id);
      if (dayNameView == null) {
        break missingId;
      }

      id = R.id.day_number_view;
      TextView dayNumberView = ViewBindings.findChildViewById(rootView, id);
      if (dayNumberView == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Only reached when all fifteen lookups succeed. The LinearLayout cast throws
      // ClassCastException for a root of any other type.
      return new AvailabilityItemBinding((LinearLayout) rootView, endTimeRow, seriesRow, statusRow,
          statusView, dayContainer, iconView, timeRangeView, labelView, rootLayout, dayNameView,
          dayNumberView, mainContent, titleText, container, statusText);
    }
    // Converts the id into its resource name so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
