/*
 * Binds a LinearLayout root holding a toolbar, a RecyclerView, a CardView and six text views:
 * position, position colour, weekday, day, date range and conflicts. Both inflate overloads end in
 * bind. bind looks up the nine ids in declaration order and builds the binding only if each is
 * present; otherwise it throws, naming the first absent id.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_employee_breaks layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityEmployeeBreaksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView positionText;

  /**
   * Typed as TextView regardless of its name. bind casts whatever view has this id to TextView, so
   * the layout must use a TextView or a subclass there.
   */
  @NonNull
  public final TextView positionColorView;

  @NonNull
  public final TextView weekdayText;

  @NonNull
  public final TextView dayText;

  /**
   * Only the reference is held; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView dateRangeText;

  /**
   * Only the CardView reference is held; its children are not bound through this field.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView conflictsText;

  /**
   * Parameters follow field order. Six of them are TextViews, so swapping two still compiles; keep
   * this list and the call in bind aligned.
   */
  private ActivityEmployeeBreaksBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView positionText, @NonNull TextView positionColorView,
      @NonNull TextView weekdayText, @NonNull TextView dayText, @NonNull RecyclerView recyclerView,
      @NonNull TextView dateRangeText, @NonNull CardView card,
      @NonNull TextView conflictsText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.positionText = positionText;
    this.positionColorView = positionColorView;
    this.weekdayText = weekdayText;
    this.dayText = dayText;
    this.recyclerView = recyclerView;
    this.dateRangeText = dateRangeText;
    this.card = card;
    this.conflictsText = conflictsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmployeeBreaksBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployeeBreaksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns this layout's own root for bind; parent only supplies
    // layout params until addView attaches it. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_employee_breaks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmployeeBreaksBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.position_color_view;
      // The cast to TextView happens at this assignment; any other widget class under
      // position_color_view throws ClassCastException instead of reaching the null check.
      TextView positionColorView = ViewBindings.findChildViewById(rootView, id);
      if (positionColorView == null) {
        break missingId;
      }

      id = R.id.weekday_text;
      TextView weekdayText = ViewBindings.findChildViewById(rootView, id);
      if (weekdayText == null) {
        break missingId;
      }

      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The lookup is scoped to this root, so the recycler_view id shared with another layout
      // finds only this layout's list.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.date_range_text;
      TextView dateRangeText = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeText == null) {
        break missingId;
      }

      id = R.id.card;
      // The CardView cast needs the layout to use a CardView or a subclass under this id.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.conflicts_text;
      TextView conflictsText = ViewBindings.findChildViewById(rootView, id);
      if (conflictsText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root cast requires a LinearLayout top
      // element.
      return new ActivityEmployeeBreaksBinding((LinearLayout) rootView, toolbar, positionText,
          positionColorView, weekdayText, dayText, recyclerView, dateRangeText, card, conflictsText);
    }
    // For example, when only conflicts_text is absent, every earlier lookup passes, id holds
    // R.id.conflicts_text, and the message ends in id/conflicts_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
