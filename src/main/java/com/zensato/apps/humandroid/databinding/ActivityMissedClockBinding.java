/*
 * Groups the views of an inflated activity_missed_clock layout into one object: a note text and
 * its input, a continue button, a toolbar, a title, and four ItemSelectionView fields. inflate
 * produces the tree and passes it to bind. bind checks nine ids in a fixed order and either builds
 * the object or throws for the first id it cannot find. After construction the binding only hands
 * out references and holds no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.selvavik.apps.tcp_employee.ui.custom_views.ItemSelectionView;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_missed_clock layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityMissedClockBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, not a plain View, because bind casts the root to that
   * type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView missedClockNote;

  @NonNull
  public final TextInputLayout missedClockNoteInput;

  @NonNull
  public final MaterialButton continueAction;

  @NonNull
  public final Toolbar toolbar;

  /**
   * timeIn, timeOut, breakIn and breakOut all share the type ItemSelectionView. Only the argument
   * order in bind sets which id fills which field.
   */
  @NonNull
  public final ItemSelectionView timeIn;

  @NonNull
  public final ItemSelectionView timeOut;

  @NonNull
  public final ItemSelectionView breakIn;

  @NonNull
  public final ItemSelectionView breakOut;

  @NonNull
  public final TextView titleText;

  private ActivityMissedClockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView missedClockNote, @NonNull TextInputLayout missedClockNoteInput,
      @NonNull MaterialButton continueAction, @NonNull Toolbar toolbar,
      @NonNull ItemSelectionView timeIn, @NonNull ItemSelectionView timeOut,
      @NonNull ItemSelectionView breakIn, @NonNull ItemSelectionView breakOut,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.missedClockNote = missedClockNote;
    this.missedClockNoteInput = missedClockNoteInput;
    this.continueAction = continueAction;
    this.toolbar = toolbar;
    this.timeIn = timeIn;
    this.timeOut = timeOut;
    this.breakIn = breakIn;
    this.breakOut = breakOut;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissedClockBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params, and nothing is attached until the caller
    // does it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissedClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView instead of through inflate keeps the return value as the layout
    // root. It also means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_missed_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissedClockBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // The order of these checks decides which id is reported when several are missing. Toolbar is
    // checked fourth here, so a tree lacking both missed_clock_note and toolbar reports only
    // missed_clock_note.
    missingId: {
      id = R.id.missed_clock_note;
      TextView missedClockNote = ViewBindings.findChildViewById(rootView, id);
      if (missedClockNote == null) {
        break missingId;
      }

      id = R.id.missed_clock_note_input;
      TextInputLayout missedClockNoteInput = ViewBindings.findChildViewById(rootView, id);
      if (missedClockNoteInput == null) {
        break missingId;
      }

      id = R.id.continue_action;
      MaterialButton continueAction = ViewBindings.findChildViewById(rootView, id);
      if (continueAction == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.time_in;
      // The found view is cast to the declared type when it is assigned. A view with this id that
      // is not an ItemSelectionView throws a ClassCastException here, not the missing-view error
      // below.
      ItemSelectionView timeIn = ViewBindings.findChildViewById(rootView, id);
      if (timeIn == null) {
        break missingId;
      }

      id = R.id.time_out;
      ItemSelectionView timeOut = ViewBindings.findChildViewById(rootView, id);
      if (timeOut == null) {
        break missingId;
      }

      id = R.id.break_in;
      ItemSelectionView breakIn = ViewBindings.findChildViewById(rootView, id);
      if (breakIn == null) {
        break missingId;
      }

      id = R.id.break_out;
      ItemSelectionView breakOut = ViewBindings.findChildViewById(rootView, id);
      if (breakOut == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Positional arguments: timeIn, timeOut, breakIn and breakOut are all the same type, so
      // swapping two of them still compiles but binds the wrong views.
      return new ActivityMissedClockBinding((LinearLayout) rootView, missedClockNote,
          missedClockNoteInput, continueAction, toolbar, timeIn, timeOut, breakIn, breakOut,
          titleText);
    }
    // Runs only after a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
