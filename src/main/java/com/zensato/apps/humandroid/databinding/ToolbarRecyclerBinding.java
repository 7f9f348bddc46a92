/*
 * Binds the smallest layout here: a CoordinatorLayout root with a RecyclerView, a Toolbar and a
 * TextView. The inflate overloads inflate R.layout.i and pass the root to bind, which checks the
 * three ids in order and throws on the first one absent.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.R;

public final class ToolbarRecyclerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  public ToolbarRecyclerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root that bind cast to CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params during inflation. Attaching is a separate addView call, which
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
    // Holds the id under lookup; for example, if Mo is found but Hr is not, the exception names Hr
    // and Mr is never searched.
    int id;
    missingId: {
      id = R.id.Mo;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Hr;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.Mr;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a CoordinatorLayout or the
      // cast throws.
      return new ToolbarRecyclerBinding((CoordinatorLayout) rootView, recyclerView, toolbar,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
