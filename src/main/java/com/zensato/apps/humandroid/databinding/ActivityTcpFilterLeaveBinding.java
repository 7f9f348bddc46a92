/*
 * Holds the views of the activity_tcp_filter_leave layout: four check boxes, a message text, a
 * swipe-refresh container, two buttons, and an included toolbar layout kept as a nested
 * AppBarToolbarBinding. Both inflate overloads hand the layout root to bind. bind checks each view
 * in order and builds the nested binding as soon as the toolbar_layout view is found, before the
 * last lookup. Only when every lookup returns a view does bind construct the binding; a null at
 * any step throws with the missing id's name instead.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_tcp_filter_leave layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityTcpFilterLeaveBinding implements ViewBinding {
  /**
   * Layout root; bind casts it to LinearLayout, so the outermost element must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatCheckBox, so the approved_option element must be that class or a subclass;
   * the same holds for the other three options.
   */
  @NonNull
  public final AppCompatCheckBox approvedOption;

  @NonNull
  public final AppCompatCheckBox canceledOption;

  @NonNull
  public final AppCompatCheckBox deniedOption;

  @NonNull
  public final AppCompatCheckBox pendingOption;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialButton applyLeaveFilter;

  /**
   * Nested binding built from the view with id toolbar_layout, not the raw view.
   */
  @NonNull
  public final AppBarToolbarBinding toolbarLayout;

  @NonNull
  public final MaterialButton selectFilter;

  /**
   * Private, so only bind creates instances, after all lookups have succeeded.
   */
  private ActivityTcpFilterLeaveBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox approvedOption, @NonNull AppCompatCheckBox canceledOption,
      @NonNull AppCompatCheckBox deniedOption, @NonNull AppCompatCheckBox pendingOption,
      @NonNull TextView messageText, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialButton applyLeaveFilter, @NonNull AppBarToolbarBinding toolbarLayout,
      @NonNull MaterialButton selectFilter) {
    this.rootView = rootView;
    this.approvedOption = approvedOption;
    this.canceledOption = canceledOption;
    this.deniedOption = deniedOption;
    this.pendingOption = pendingOption;
    this.messageText = messageText;
    this.swipeRefresh = swipeRefresh;
    this.applyLeaveFilter = applyLeaveFilter;
    this.toolbarLayout = toolbarLayout;
    this.selectFilter = selectFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTcpFilterLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTcpFilterLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as the layout root rather than the parent, so the cast in bind gets
    // this layout's LinearLayout.
    View root = inflater.inflate(R.layout.activity_tcp_filter_leave, parent, false);
    // attachToParent true calls addView on parent, so parent must be non-null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTcpFilterLeaveBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Lookups run in the order below, and the first null ends the block. For example, if
    // canceled_option and select_filter are both missing, the throw names canceled_option and the
    // later views are never looked up.
    missingId: {
      id = R.id.approved_option;
      AppCompatCheckBox approvedOption = ViewBindings.findChildViewById(rootView, id);
      if (approvedOption == null) {
        break missingId;
      }

      id = R.id.canceled_option;
      AppCompatCheckBox canceledOption = ViewBindings.findChildViewById(rootView, id);
      if (canceledOption == null) {
        break missingId;
      }

      id = R.id.denied_option;
      AppCompatCheckBox deniedOption = ViewBindings.findChildViewById(rootView, id);
      if (deniedOption == null) {
        break missingId;
      }

      id = R.id.pending_option;
      AppCompatCheckBox pendingOption = ViewBindings.findChildViewById(rootView, id);
      if (pendingOption == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.apply_leave_filter;
      MaterialButton applyLeaveFilter = ViewBindings.findChildViewById(rootView, id);
      if (applyLeaveFilter == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Built from the toolbar_layout view before select_filter is looked up, so anything raised
      // here comes ahead of that check.
      AppBarToolbarBinding binding_toolbarLayout = AppBarToolbarBinding.bind(toolbarLayout);

      id = R.id.select_filter;
      MaterialButton selectFilter = ViewBindings.findChildViewById(rootView, id);
      if (selectFilter == null) {
        break missingId;
      }

      // Passes the nested toolbar binding into the toolbarLayout field in place of the raw view.
      return new ActivityTcpFilterLeaveBinding((LinearLayout) rootView, approvedOption,
          canceledOption, deniedOption, pendingOption, messageText, swipeRefresh, applyLeaveFilter,
          binding_toolbarLayout, selectFilter);
    }
    // Resolves the id left by the break to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
