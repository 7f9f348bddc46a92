/*
 * Holds typed references to the coordinator_list layout: a CoordinatorLayout root, a nested
 * IncludedLayoutBinding for the view under included_layout, and four further views. inflate
 * creates the layout and passes its root to bind. bind resolves included_layout first, then
 * title_text, add_button, recycler_view and refresh_layout. It throws a NullPointerException
 * naming the first id that is absent.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvavik.apps.tcp_employee.R;

public final class CoordinatorListBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Holds the binding that IncludedLayoutBinding.bind produced from the view under
   * included_layout, not the view itself.
   */
  @NonNull
  public final IncludedLayoutBinding includedBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public CoordinatorListBinding2(@NonNull CoordinatorLayout root,
      @NonNull IncludedLayoutBinding includedBinding, @NonNull TextView titleText,
      @NonNull FloatingActionButton addButton, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.includedBinding = includedBinding;
    this.titleText = titleText;
    this.addButton = addButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoordinatorListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.coordinator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorListBinding2 bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.included_layout;
      View includedBinding;
      if ((includedBinding = ViewBindings.findChildViewById(rootView, id)) != null) {
        // The nested bind runs as soon as included_layout is found, before the other four ids are
        // checked.
        IncludedLayoutBinding binding_includedBinding = IncludedLayoutBinding.bind(includedBinding);
        id = R.id.title_text;
        TextView titleText;
        if ((titleText = ViewBindings.findChildViewById(rootView, id)) != null) {
          id = R.id.add_button;
          FloatingActionButton addButton;
          if ((addButton = ViewBindings.findChildViewById(rootView, id)) != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView;
            if ((recyclerView = ViewBindings.findChildViewById(rootView, id)) != null) {
              id = R.id.refresh_layout;
              SwipeRefreshLayout refreshLayout;
              if ((refreshLayout = ViewBindings.findChildViewById(rootView, id)) != null) {
                // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
                return new CoordinatorListBinding2((CoordinatorLayout) rootView, binding_includedBinding, titleText, addButton, recyclerView, refreshLayout);
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if add_button is missing, id still holds R.id.add_button, and its resource name
    // ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
