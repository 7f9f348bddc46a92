/*
 * Ties the shift_tasks_progress layout to typed fields: three LinearLayout holders, a ProgressBar
 * and four TextViews under a LinearLayout root. inflate builds the tree without attaching, adds it
 * to the parent on request, and passes the root to bind. bind fetches the eight views in a fixed
 * order and builds the object only when all are found. When one is absent it throws a
 * NullPointerException naming the first missing id.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the shift_tasks_progress layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ShiftTasksProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tasksProgressHolder;

  @NonNull
  public final LinearLayout tasksSummaryHolder;

  @NonNull
  public final ProgressBar tasksProgressBar;

  @NonNull
  public final LinearLayout taskDoneHolder;

  @NonNull
  public final TextView tasksCountText;

  @NonNull
  public final TextView tasksProgressTitle;

  @NonNull
  public final TextView tasksSummaryTitle;

  @NonNull
  public final TextView seeMoreText;

  /**
   * The four TextView parameters come last, in the same order as the lookups in bind; they are
   * matched by position only, so the call in bind must keep that order or titles and counts land
   * in the wrong fields without a compile error.
   */
  private ShiftTasksProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tasksProgressHolder, @NonNull LinearLayout tasksSummaryHolder,
      @NonNull ProgressBar tasksProgressBar, @NonNull LinearLayout taskDoneHolder,
      @NonNull TextView tasksCountText, @NonNull TextView tasksProgressTitle,
      @NonNull TextView tasksSummaryTitle, @NonNull TextView seeMoreText) {
    this.rootView = rootView;
    this.tasksProgressHolder = tasksProgressHolder;
    this.tasksSummaryHolder = tasksSummaryHolder;
    this.tasksProgressBar = tasksProgressBar;
    this.taskDoneHolder = taskDoneHolder;
    this.tasksCountText = tasksCountText;
    this.tasksProgressTitle = tasksProgressTitle;
    this.tasksSummaryTitle = tasksSummaryTitle;
    this.seeMoreText = seeMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftTasksProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: no layout params come from a container and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftTasksProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added with addView only after inflating with attach false, so the binding wraps
    // the layout root and not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.shift_tasks_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftTasksProgressBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Order matters for the report: with both tasks_progress_bar and see_more_text absent, the
    // block exits at tasks_progress_bar and the message names only that one.
    missingId: {
      id = R.id.tasks_progress_holder;
      LinearLayout tasksProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (tasksProgressHolder == null) {
        break missingId;
      }

      id = R.id.tasks_summary_holder;
      LinearLayout tasksSummaryHolder = ViewBindings.findChildViewById(rootView, id);
      if (tasksSummaryHolder == null) {
        break missingId;
      }

      id = R.id.tasks_progress_bar;
      ProgressBar tasksProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tasksProgressBar == null) {
        break missingId;
      }

      id = R.id.task_done_holder;
      LinearLayout taskDoneHolder = ViewBindings.findChildViewById(rootView, id);
      if (taskDoneHolder == null) {
        break missingId;
      }

      id = R.id.tasks_count_text;
      TextView tasksCountText = ViewBindings.findChildViewById(rootView, id);
      if (tasksCountText == null) {
        break missingId;
      }

      id = R.id.tasks_progress_title;
      TextView tasksProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tasksProgressTitle == null) {
        break missingId;
      }

      id = R.id.tasks_summary_title;
      TextView tasksSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tasksSummaryTitle == null) {
        break missingId;
      }

      id = R.id.see_more_text;
      TextView seeMoreText = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreText == null) {
        break missingId;
      }

      // Only reached after all eight checks passed; the cast requires a LinearLayout root.
      return new ShiftTasksProgressBinding((LinearLayout) rootView, tasksProgressHolder,
          tasksSummaryHolder, tasksProgressBar, taskDoneHolder, tasksCountText, tasksProgressTitle,
          tasksSummaryTitle, seeMoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
