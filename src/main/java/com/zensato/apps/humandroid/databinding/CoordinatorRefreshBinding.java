/*
 * Binds a layout whose root is a CoordinatorLayout and which holds a RecyclerView and a
 * SwipeRefreshLayout. inflate builds the tree and passes it to bind. bind casts the root, looks up
 * the list and then the refresh layout, and throws a NullPointerException naming the first id that
 * is missing. The root object is stored both as rootView and as coordinator.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

public final class CoordinatorRefreshBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public CoordinatorRefreshBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is returned directly, and the parent only supplies
    // layout params. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(StringIds.coordinatorRefreshLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup. A root of the wrong type therefore fails with
      // ClassCastException before id is assigned and before any missing-id check.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.refreshRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Example: if the list exists but nothing has ResourceIds.refreshSwipe, the break leaves id
      // at that value and the message names its resource.
      id = ResourceIds.refreshSwipe;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView is cast again for the first argument. It is the same object as coordinator.
      return new CoordinatorRefreshBinding((CoordinatorLayout) rootView, coordinator, recyclerView,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
