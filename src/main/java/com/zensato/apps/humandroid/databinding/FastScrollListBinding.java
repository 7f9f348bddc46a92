/*
 * Binds a list screen built around a fast-scroll RecyclerView inside a SwipeRefreshLayout, under a
 * CoordinatorLayout root. inflate creates the view without attaching it, optionally adds it to the
 * parent and then binds it. bind finds the three required children in order and fails on the first
 * missing one, naming its id in a NullPointerException. After bind, wrapper is the root itself, so
 * rootView and wrapper hold the same object.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

public final class FastScrollListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final FastScrollRecyclerView scrollList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CoordinatorLayout wrapper;

  public FastScrollListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout listContainer, @NonNull FastScrollRecyclerView scrollList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull CoordinatorLayout wrapper) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.scrollList = scrollList;
    this.swipeRefresh = swipeRefresh;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastScrollListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, if any, only shapes layout params. addView below does
    // the attach when asked, which needs a non-null parent.
    View root = inflater.inflate(StringIds.fastScrollList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastScrollListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = ResourceIds.scrollList;
      FastScrollRecyclerView scrollList = ViewBindings.findChildViewById(rootView, id);
      if (scrollList == null) {
        break missingId;
      }

      // The swipe-refresh child is looked up by scrollSwipeRefresh, not by the swipeRefresh id
      // that the coordinator screen uses.
      id = ResourceIds.scrollSwipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // No lookup happens here: the root is reused as wrapper. A root that is not a
      // CoordinatorLayout throws ClassCastException at this point, after all three children were
      // found.
      CoordinatorLayout wrapper = (CoordinatorLayout) rootView;

      return new FastScrollListBinding((CoordinatorLayout) rootView, listContainer, scrollList,
          swipeRefresh, wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
