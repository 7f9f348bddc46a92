/*
 * Ties the shift_task_list layout to typed fields: a SwipeRefreshLayout, a RecyclerView and an
 * included toolbar wrapped in its own AppBarToolbarBinding. inflate creates the tree, optionally
 * attaches it, and calls bind, which looks up the three ids in order. The nested binding is built
 * from the toolbar_layout view before task_list is checked. A missing id ends in a
 * NullPointerException naming that id.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the shift_task_list layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ShiftTaskListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout taskRefresh;

  /**
   * Holds the binding of the included layout rather than a view; the include's own views are
   * reached through this object.
   */
  @NonNull
  public final AppBarToolbarBinding toolbarLayout;

  @NonNull
  public final RecyclerView taskList;

  private ShiftTaskListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout taskRefresh, @NonNull AppBarToolbarBinding toolbarLayout,
      @NonNull RecyclerView taskList) {
    this.rootView = rootView;
    this.taskRefresh = taskRefresh;
    this.toolbarLayout = toolbarLayout;
    this.taskList = taskList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same rule as the other bindings: attach stays false during inflation, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.shift_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftTaskListBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.task_refresh;
      SwipeRefreshLayout taskRefresh = ViewBindings.findChildViewById(rootView, id);
      if (taskRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the include's view was found, and before task_list is
      // checked, so it has already run even when task_list then turns out to be missing.
      AppBarToolbarBinding binding_toolbarLayout = AppBarToolbarBinding.bind(toolbarLayout);

      id = R.id.task_list;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      return new ShiftTaskListBinding((LinearLayout) rootView, taskRefresh, binding_toolbarLayout,
          taskList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
