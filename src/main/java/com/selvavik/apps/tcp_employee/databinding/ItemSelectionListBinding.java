/*
 * Binds a selection-list screen rooted in a LinearLayout: an included header, a selection view, a
 * list inside a SwipeRefreshLayout and an empty-state text. inflate builds
 * Layouts.itemSelectionList and passes the root to bind. bind finds the header's root by id, wraps
 * it in its own IncludedLayoutBinding, then resolves five more children in order. It throws naming
 * the first id it cannot find.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavik.apps.tcp_employee.Ids;
import com.selvavik.apps.tcp_employee.Layouts;
import com.selvavik.apps.tcp_employee.ui.custom_views.ItemSelectionView;

public final class ItemSelectionListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the binding of the included header rather than a raw view; its root is found under
   * Ids.appBar.
   */
  @NonNull
  public final IncludedLayoutBinding header;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ItemSelectionView selectionView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView emptyText;

  public ItemSelectionListBinding(@NonNull LinearLayout rootView,
      @NonNull IncludedLayoutBinding header, @NonNull LinearLayout listLayout,
      @NonNull ItemSelectionView selectionView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.header = header;
    this.listLayout = listLayout;
    this.selectionView = selectionView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the LinearLayout root that bind casts; adding to
    // parent happens only on request and needs a non-null parent.
    View root = inflater.inflate(Layouts.itemSelectionList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is located by Ids.appBar, the id the app-bar bindings use for their
      // AppBarLayout, but it is taken here as a plain View so it can be handed to the included
      // layout's binding.
      id = Ids.appBar;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from IncludedLayoutBinding.bind
      // surfaces ahead of a missing-id error for the later views.
      IncludedLayoutBinding binding_header = IncludedLayoutBinding.bind(header);

      id = Ids.selectionListLayout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = Ids.itemSelectionView;
      ItemSelectionView selectionView = ViewBindings.findChildViewById(rootView, id);
      if (selectionView == null) {
        break missingId;
      }

      // Shares the Ids.recyclerView and Ids.swipeRefresh constants with ButtonRecyclerBinding.
      id = Ids.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Ids.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = Ids.selectionEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ItemSelectionListBinding((LinearLayout) rootView, binding_header, listLayout,
          selectionView, recyclerView, swipeRefresh, emptyText);
    }
    // Example: with the header and list layout present but itemSelectionView absent, id is
    // Ids.itemSelectionView and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
