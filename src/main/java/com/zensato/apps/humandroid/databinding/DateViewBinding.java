/*
 * Binds the date_view layout with plain view binding. It exposes a title, subtitles, the start day
 * and date, and an end section made of a container, a divider, a title, and day and date texts
 * with their labels. inflate builds the tree and passes it to bind. bind resolves all twelve views
 * by id in a fixed order and either returns a holder whose fields are final or throws for the
 * first view it cannot find. Nothing is observed or rebound.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the date_view layout:
 * its root and the views the code reads, looked up by id.
 */
public final class DateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView endSubtitleText;

  /**
   * Typed as a plain View, so a view of any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final View endDivider;

  /**
   * Typed as LinearLayout; if the layout gives end_container another class, the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout endContainer;

  @NonNull
  public final TextView endTitleText;

  @NonNull
  public final TextView startDayText;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView endDayText;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView endDayLabel;

  @NonNull
  public final TextView endDateLabel;

  private DateViewBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView endSubtitleText, @NonNull View endDivider,
      @NonNull LinearLayout endContainer, @NonNull TextView endTitleText,
      @NonNull TextView startDayText, @NonNull TextView startDateText,
      @NonNull TextView endDayText, @NonNull TextView endDateText, @NonNull TextView endDayLabel,
      @NonNull TextView endDateLabel) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.endSubtitleText = endSubtitleText;
    this.endDivider = endDivider;
    this.endContainer = endContainer;
    this.endTitleText = endTitleText;
    this.startDayText = startDayText;
    this.startDateText = startDateText;
    this.endDayText = endDayText;
    this.endDateText = endDateText;
    this.endDayLabel = endDayLabel;
    this.endDateLabel = endDateLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.date_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateViewBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // One labeled block gives all twelve lookups a single exit to the throw; a break skips
    // construction.
    missingId: {
      id = R.id.title_text;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.end_subtitle_text;
      TextView endSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (endSubtitleText == null) {
        break missingId;
      }

      id = R.id.end_divider;
      View endDivider = ViewBindings.findChildViewById(rootView, id);
      if (endDivider == null) {
        break missingId;
      }

      id = R.id.end_container;
      // The result is cast to LinearLayout on assignment, so a different widget class with this id
      // throws ClassCastException instead of breaking out.
      LinearLayout endContainer = ViewBindings.findChildViewById(rootView, id);
      if (endContainer == null) {
        break missingId;
      }

      id = R.id.end_title_text;
      TextView endTitleText = ViewBindings.findChildViewById(rootView, id);
      if (endTitleText == null) {
        break missingId;
      }

      // The start fields are checked after the end container and the end title, so if
      // end_container and start_day_text are both absent, the error names end_container.
      id = R.id.start_day_text;
      TextView startDayText = ViewBindings.findChildViewById(rootView, id);
      if (startDayText == null) {
        break missingId;
      }

      id = R.id.start_date_text;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.end_day_text;
      TextView endDayText = ViewBindings.findChildViewById(rootView, id);
      if (endDayText == null) {
        break missingId;
      }

      id = R.id.end_date_text;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.end_day_label;
      TextView endDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (endDayLabel == null) {
        break missingId;
      }

      id = R.id.end_date_label;
      TextView endDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (endDateLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DateViewBinding((LinearLayout) rootView, titleText, subtitleText, endSubtitleText,
          endDivider, endContainer, endTitleText, startDayText, startDateText, endDayText,
          endDateText, endDayLabel, endDateLabel);
    }
    // getResourceName turns the int id into a name of the form package:id/end_date_label, which
    // the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
