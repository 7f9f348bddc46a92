/*
 * Binds the day_month_picker layout: a LinearLayout root holding two AppCompatSpinner views with
 * the ids days and months. inflate creates the tree and passes it to bind. bind looks up days
 * first and then months, and either returns a holder with final fields or throws, naming whichever
 * of the two it failed to find first.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the day_month_picker layout:
 * its root and the views the code reads, looked up by id.
 */
public final class DayMonthPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSpinner days;

  @NonNull
  public final AppCompatSpinner months;

  private DayMonthPickerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatSpinner days,
      @NonNull AppCompatSpinner months) {
    this.rootView = rootView;
    this.days = days;
    this.months = months;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false for the inflater; the view is added here only on request, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.day_month_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayMonthPickerBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // The labeled block sends both failed lookups to the same throw after the block.
    missingId: {
      id = R.id.days;
      // The result is cast to AppCompatSpinner on assignment, so a view of another class with this
      // id throws ClassCastException.
      AppCompatSpinner days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.months;
      AppCompatSpinner months = ViewBindings.findChildViewById(rootView, id);
      if (months == null) {
        break missingId;
      }

      return new DayMonthPickerBinding((LinearLayout) rootView, days, months);
    }
    // If months is absent, for example, the message names it in the form package:id/months.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
