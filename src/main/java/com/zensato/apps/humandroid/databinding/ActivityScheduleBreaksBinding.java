/*
 * Holds the views of the activity_schedule_breaks layout in typed final fields, so callers reach
 * them without repeated id lookups. Both inflate overloads build the layout and hand its root to
 * bind. bind resolves eight child views by id in a fixed order and only then calls the private
 * constructor. If any lookup comes back null, bind throws instead of returning a partly filled
 * binding, so every public field is set once an instance exists.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_schedule_breaks layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityScheduleBreaksBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to LinearLayout,
   * so a root of another type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView positionName;

  @NonNull
  public final View positionColor;

  @NonNull
  public final TextView shiftWeekday;

  @NonNull
  public final TextView shiftDay;

  @NonNull
  public final RecyclerView breaksList;

  @NonNull
  public final TextView shiftTime;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityScheduleBreaksBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView positionName, @NonNull View positionColor, @NonNull TextView shiftWeekday,
      @NonNull TextView shiftDay, @NonNull RecyclerView breaksList, @NonNull TextView shiftTime,
      @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.positionName = positionName;
    this.positionColor = positionColor;
    this.shiftWeekday = shiftWeekday;
    this.shiftDay = shiftDay;
    this.breaksList = breaksList;
    this.shiftTime = shiftTime;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleBreaksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleBreaksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout's own root rather than the
    // parent, which bind needs for its LinearLayout cast. The parent, when given, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_schedule_breaks, parent, false);
    // Attaching is done here by hand instead. attachToParent set to true needs a non-null parent,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleBreaksBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Each break skips the return and lands on the throw below, with id still holding the id that
    // failed. For example, if toolbar is found but position_name is not, id equals
    // R.id.position_name when the block is left.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.position_name;
      TextView positionName = ViewBindings.findChildViewById(rootView, id);
      if (positionName == null) {
        break missingId;
      }

      id = R.id.position_color;
      View positionColor = ViewBindings.findChildViewById(rootView, id);
      if (positionColor == null) {
        break missingId;
      }

      id = R.id.shift_weekday;
      TextView shiftWeekday = ViewBindings.findChildViewById(rootView, id);
      if (shiftWeekday == null) {
        break missingId;
      }

      id = R.id.shift_day;
      TextView shiftDay = ViewBindings.findChildViewById(rootView, id);
      if (shiftDay == null) {
        break missingId;
      }

      id = R.id.breaks_list;
      RecyclerView breaksList = ViewBindings.findChildViewById(rootView, id);
      if (breaksList == null) {
        break missingId;
      }

      id = R.id.shift_time;
      TextView shiftTime = ViewBindings.findChildViewById(rootView, id);
      if (shiftTime == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new ActivityScheduleBreaksBinding((LinearLayout) rootView, toolbar, positionName,
          positionColor, shiftWeekday, shiftDay, breaksList, shiftTime, saveButton);
    }
    // getResourceName turns the int id back into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
