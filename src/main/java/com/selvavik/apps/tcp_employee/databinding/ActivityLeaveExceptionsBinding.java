/*
 * Holds typed references to the views of the activity_leave_exceptions layout, so screen code can
 * reach them without its own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each required child by id, wraps the toolbar and search includes in
 * their own bindings, and stores everything in the final fields. A layout that lacks any required
 * id fails with a NullPointerException that names that id, so the fields are never left null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.selvavik.apps.tcp_employee.R;

/**
 * Binding for the activity_leave_exceptions layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityLeaveExceptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the view found under toolbar_layout; code reaches its inner views through this nested
   * binding.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout buttonHolder;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final SearchViewBinding searchLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityLeaveExceptionsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyView, @NonNull LinearLayout buttonHolder,
      @NonNull MaterialButton confirmButton, @NonNull MaterialButton cancelButton,
      @NonNull SearchViewBinding searchLayout) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.buttonHolder = buttonHolder;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaveExceptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped; pass a parent to the
    // three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveExceptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout attributes be resolved for the
    // parent's type, and keeps the returned view the layout root rather than the parent. When
    // attachToParent is true, addView is called on parent, so parent must not be null.
    View root = inflater.inflate(R.layout.activity_leave_exceptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveExceptionsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // The order matters only for the error. If toolbar_layout and recycler_view are present but
      // empty_view is absent, id still holds R.id.empty_view at the break, and the message ends in
      // a name such as com.selvavik.apps.tcp_employee:id/empty_view.
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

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

      id = R.id.button_holder;
      LinearLayout buttonHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.search_layout;
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      SearchViewBinding binding_searchLayout = SearchViewBinding.bind(searchLayout);

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new ActivityLeaveExceptionsBinding((LinearLayout) rootView, binding_toolbarLayout,
          recyclerView, emptyView, buttonHolder, confirmButton, cancelButton,
          binding_searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
