/*
 * Binds tcp_custom_field_list: two included views wrapped as ToolbarLayoutBinding and
 * SearchViewBinding, a SwipeRefreshLayout, a RecyclerView, header and empty-view texts, and submit
 * and add buttons. bind walks the eight ids in field order. For each included view it hands the
 * found view to that type's bind right away, so a nested binding is built before later ids are
 * checked. The binding is constructed only after all eight succeed; otherwise an exception names
 * the first missing id.
 */
package com.zensato.apps.humandroid.databinding;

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
import com.google.android.material.button.MaterialButton;
import com.selvavik.apps.tcp_employee.databinding.SearchViewBinding;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the tcp_custom_field_list layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TcpCustomFieldListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view with id toolbar_layout; its inner views are reached through
   * its fields, not directly from this class.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Nested binding built from the view with id search_layout, the second of the two included
   * views.
   */
  @NonNull
  public final SearchViewBinding searchLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final MaterialButton addButton;

  /**
   * Positional arguments with two MaterialButtons and two TextViews; swapping submitButton with
   * addButton, or headerText with emptyView, still compiles but binds the wrong views, so match
   * the call in bind.
   */
  private TcpCustomFieldListBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull SearchViewBinding searchLayout, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton submitButton, @NonNull TextView headerText,
      @NonNull TextView emptyView, @NonNull MaterialButton addButton) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.swipeRefresh = swipeRefresh;
    this.searchLayout = searchLayout;
    this.recyclerView = recyclerView;
    this.submitButton = submitButton;
    this.headerText = headerText;
    this.emptyView = emptyView;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcpCustomFieldListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcpCustomFieldListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tcp_custom_field_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcpCustomFieldListBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // Found as a plain View because the nested binding's bind takes a View.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // If ToolbarLayoutBinding.bind throws, that exception escapes as it is and none of the later
      // ids are checked.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.search_layout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // Same pattern as the toolbar include: a failure inside SearchViewBinding.bind stops the
      // walk before recycler_view is looked up.
      SearchViewBinding binding_searchLayout = SearchViewBinding.bind(searchLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.add_button;
      // Final lookup; a miss here still discards both nested bindings already built, since nothing
      // is returned until the constructor call below.
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException after
      // all eight lookups have passed.
      return new TcpCustomFieldListBinding((LinearLayout) rootView, binding_toolbarLayout,
          swipeRefresh, binding_searchLayout, recyclerView, submitButton, headerText, emptyView,
          addButton);
    }
    // Only a null lookup result reaches here, with id naming the first absent view among the
    // eight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
