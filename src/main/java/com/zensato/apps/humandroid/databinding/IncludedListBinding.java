/*
 * Binds a layout rooted in a RelativeLayout that contains an included app bar, add and dismiss
 * buttons, a RecyclerView and a SwipeRefreshLayout. inflate creates the tree and passes it to
 * bind. bind resolves five ids in order, wraps the app bar include in an AppBarToolbarBinding, and
 * throws naming the first id it cannot find.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

public final class IncludedListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Built from the view with id appBar and bound as an AppBarToolbarBinding; the field name
   * matches neither.
   */
  @NonNull
  public final AppBarToolbarBinding searchItem;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Read from the id dismissButton, not cancelButton.
   */
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public IncludedListBinding(@NonNull RelativeLayout root,
      @NonNull AppBarToolbarBinding searchItem, @NonNull MaterialButton addButton,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton cancelButton,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.searchItem = searchItem;
    this.addButton = addButton;
    this.recyclerView = recyclerView;
    this.cancelButton = cancelButton;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params based on parent; attaching is
    // a separate step controlled by attachToParent.
    View root = inflater.inflate(StringIds.includedList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = ResourceIds.appBar;
      // The include is fetched as a plain View and wrapped only after the null check, so
      // AppBarToolbarBinding.bind is never handed null from here.
      View searchItem = ViewBindings.findChildViewById(rootView, id);
      if (searchItem == null) {
        break missingId;
      }
      AppBarToolbarBinding binding_searchItem = AppBarToolbarBinding.bind(searchItem);

      id = ResourceIds.addButton;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // recyclerView comes from resultsRecycler and refreshLayout from swipeRefreshLayout; field
      // names and ids differ for these two, so search the layout by id.
      id = ResourceIds.resultsRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.dismissButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.swipeRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five lookups succeed.
      return new IncludedListBinding((RelativeLayout) rootView, binding_searchItem, addButton,
          recyclerView, cancelButton, refreshLayout);
    }
    // Only reached through a break; id is the lookup that returned null, named in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
