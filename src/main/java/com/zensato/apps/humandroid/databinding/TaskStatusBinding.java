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
 * Binding for the task_status layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TaskStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout todoHolder;

  @NonNull
  public final LinearLayout inProgressHolder;

  @NonNull
  public final LinearLayout incompleteHolder;

  @NonNull
  public final LinearLayout doneHolder;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView inProgressDurationText;

  @NonNull
  public final TextView doneDurationText;

  /**
   * The arguments are positional, four LinearLayouts then three TextViews; swapping two of the
   * same type still compiles but binds the wrong view, so keep this order in step with the call in
   * bind.
   */
  private TaskStatusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout todoHolder,
      @NonNull LinearLayout inProgressHolder, @NonNull LinearLayout incompleteHolder,
      @NonNull LinearLayout doneHolder, @NonNull TextView titleText,
      @NonNull TextView inProgressDurationText, @NonNull TextView doneDurationText) {
    this.rootView = rootView;
    this.todoHolder = todoHolder;
    this.inProgressHolder = inProgressHolder;
    this.incompleteHolder = incompleteHolder;
    this.doneHolder = doneHolder;
    this.titleText = titleText;
    this.inProgressDurationText = inProgressDurationText;
    this.doneDurationText = doneDurationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent throws NullPointerException at addView before
    // any lookup runs.
    View root = inflater.inflate(R.layout.task_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskStatusBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // Example: if incomplete_holder is absent, the first two holders are found, the third lookup
      // returns null, and the message names incomplete_holder; done_holder and the texts are never
      // searched.
      id = R.id.todo_holder;
      LinearLayout todoHolder = ViewBindings.findChildViewById(rootView, id);
      if (todoHolder == null) {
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

      id = R.id.in_progress_duration_text;
      TextView inProgressDurationText = ViewBindings.findChildViewById(rootView, id);
      if (inProgressDurationText == null) {
        break missingId;
      }

      id = R.id.done_duration_text;
      TextView doneDurationText = ViewBindings.findChildViewById(rootView, id);
      if (doneDurationText == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a different root type throws ClassCastException
      // after all seven lookups have passed.
      return new TaskStatusBinding((LinearLayout) rootView, todoHolder, inProgressHolder,
          incompleteHolder, doneHolder, titleText, inProgressDurationText, doneDurationText);
    }
    // getResourceName can only name ids that exist in the app's resources, which holds for each
    // R.id constant used above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
