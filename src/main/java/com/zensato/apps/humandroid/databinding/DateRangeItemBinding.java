/*
 * Holds the five TextViews of the date_range_item layout and their LinearLayout root, all found by
 * bind. No inflate factory is defined, so the caller inflates the layout itself and passes the
 * resulting root to bind. bind checks the views in the order start weekday, start date, separator,
 * end weekday, end date, and throws for the first one that is absent.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the date_range_item layout: the start and end weekday and date of a range and the
 * separator between them.
 */
public final class DateRangeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView startWeekdayText;

  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView rangeSeparator;

  @NonNull
  public final TextView endWeekdayText;

  @NonNull
  public final TextView endDateText;

  private DateRangeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView startWeekdayText,
      @NonNull TextView startDateText, @NonNull TextView rangeSeparator,
      @NonNull TextView endWeekdayText, @NonNull TextView endDateText) {
    this.rootView = rootView;
    this.startWeekdayText = startWeekdayText;
    this.startDateText = startDateText;
    this.rangeSeparator = rangeSeparator;
    this.endWeekdayText = endWeekdayText;
    this.endDateText = endDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateRangeItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block collects every missing-view case at one throw; id always holds the id last
    // tried, which is the one that failed.
    missingId: {
      id = R.id.startWeekdayText;
      // Searches below the root only, so an id placed on the root itself is not found.
      TextView startWeekdayText = ViewBindings.findChildViewById(rootView, id);
      if (startWeekdayText == null) {
        break missingId;
      }

      id = R.id.startDateText;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.rangeSeparator;
      TextView rangeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeparator == null) {
        break missingId;
      }

      id = R.id.endWeekdayText;
      TextView endWeekdayText = ViewBindings.findChildViewById(rootView, id);
      if (endWeekdayText == null) {
        break missingId;
      }

      id = R.id.endDateText;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DateRangeItemBinding((LinearLayout) rootView, startWeekdayText, startDateText,
          rangeSeparator, endWeekdayText, endDateText);
    }
    // If endDateText is missing, for example, the message ends with a name of the form
    // package:id/endDateText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
