/*
 * Binds the custom_filter_employees layout: a toolbar, a done button, a swipe-refresh layout, a
 * recycler view and two text views, all under a LinearLayout root. inflate inflates the layout and
 * passes the root to bind. bind looks up the six children by id in a fixed order and builds the
 * binding only when all are present. A missing child ends the lookups and raises an exception
 * naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the custom_filter_employees layout:
 * its root and the views the code reads, looked up by id.
 */
public final class CustomFilterEmployeesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView contentView;

  private CustomFilterEmployeesBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull MaterialButton doneButton, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyView,
      @NonNull TextView contentView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.doneButton = doneButton;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFilterEmployeesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not applied and the tree is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFilterEmployeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's own root for bind; addView
    // below attaches only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.custom_filter_employees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFilterEmployeesBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Because the lookups are ordered, a layout lacking both done_button and empty_view reports
      // done_button.
      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout, else ClassCastException after all six
      // lookups succeed.
      return new CustomFilterEmployeesBinding((LinearLayout) rootView, toolbar, doneButton,
          swipeRefresh, recyclerView, emptyView, contentView);
    }
    // The id still holds the lookup that returned null, so getResourceName yields its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
