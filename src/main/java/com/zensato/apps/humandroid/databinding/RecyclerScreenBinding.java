/*
 * Binds a screen whose CoordinatorLayout root holds one required RecyclerView. inflate builds the
 * view, optionally adds it to the parent and delegates to bind, which throws a
 * NullPointerException naming the id if the list is absent.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

public final class RecyclerScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final CoordinatorLayout container;

  public RecyclerScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerList, @NonNull CoordinatorLayout container) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.container = container;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. A non-null parent then only provides
    // layout params, and addView attaches the view once when requested.
    View root = inflater.inflate(StringIds.recyclerScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerScreenBinding bind(@NonNull View rootView) {
    // With only one lookup, no labeled block is needed and the error is raised inline.
    int id = ResourceIds.recyclerList;
    RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
    if (recyclerList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // container is the root itself, so container and rootView refer to the same CoordinatorLayout.
    // A root of any other type throws ClassCastException here.
    CoordinatorLayout container = (CoordinatorLayout) rootView;

    return new RecyclerScreenBinding((CoordinatorLayout) rootView, recyclerList, container);
  }
}
