/*
 * Ties the shift_task layout to typed fields: four LinearLayout holders, two MaterialButtons and
 * two TextViews, found under the inflated root and kept in public final fields. Control runs
 * inflate, then an optional addView on the parent, then bind, which checks the eight ids one after
 * another. The private constructor is called only once every view is present. The first absent id
 * stops the search and is reported by its resource name in a NullPointerException.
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
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the shift_task layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ShiftTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toDoHolder;

  @NonNull
  public final MaterialButton startAction;

  @NonNull
  public final LinearLayout inProgressHolder;

  @NonNull
  public final LinearLayout incompleteHolder;

  @NonNull
  public final LinearLayout doneHolder;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeDurationTextView;

  @NonNull
  public final MaterialButton inProgressAction;

  /**
   * Arguments are matched by position and several share a type (five LinearLayouts counting the
   * root, two TextViews, two buttons), so swapping two of them in the call inside bind still
   * compiles but puts views in the wrong fields.
   */
  private ShiftTaskBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toDoHolder,
      @NonNull MaterialButton startAction, @NonNull LinearLayout inProgressHolder,
      @NonNull LinearLayout incompleteHolder, @NonNull LinearLayout doneHolder,
      @NonNull TextView titleText, @NonNull TextView timeDurationTextView,
      @NonNull MaterialButton inProgressAction) {
    this.rootView = rootView;
    this.toDoHolder = toDoHolder;
    this.startAction = startAction;
    this.inProgressHolder = inProgressHolder;
    this.incompleteHolder = incompleteHolder;
    this.doneHolder = doneHolder;
    this.titleText = titleText;
    this.timeDurationTextView = timeDurationTextView;
    this.inProgressAction = inProgressAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: no layout params come from a container and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params from the parent
    // without adding the view; the add happens on the next lines only when asked, and a null
    // parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.shift_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftTaskBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // Example: if start_action is absent, id holds R.id.start_action when the break jumps past
      // the return, and later lookups such as done_holder are never tried, so a second missing
      // view goes unreported.
      id = R.id.to_do_holder;
      LinearLayout toDoHolder = ViewBindings.findChildViewById(rootView, id);
      if (toDoHolder == null) {
        break missingId;
      }

      id = R.id.start_action;
      MaterialButton startAction = ViewBindings.findChildViewById(rootView, id);
      if (startAction == null) {
        break missingId;
      }

      id = R.id.in_progress_holder;
      LinearLayout inProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (inProgressHolder == null) {
        break missingId;
      }

      id = R.id.incomplete_holder;
      LinearLayout incompleteHolder = ViewBindings.findChildViewById(rootView, id);
      if (incompleteHolder == null) {
        break missingId;
      }

      id = R.id.done_holder;
      LinearLayout doneHolder = ViewBindings.findChildViewById(rootView, id);
      if (doneHolder == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.time_duration_text_view;
      TextView timeDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeDurationTextView == null) {
        break missingId;
      }

      id = R.id.in_progress_action;
      MaterialButton inProgressAction = ViewBindings.findChildViewById(rootView, id);
      if (inProgressAction == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; rootView is cast, so its type must
      // be LinearLayout.
      return new ShiftTaskBinding((LinearLayout) rootView, toDoHolder, startAction,
          inProgressHolder, incompleteHolder, doneHolder, titleText, timeDurationTextView,
          inProgressAction);
    }
    // getResourceName turns the int id into the package-qualified resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
