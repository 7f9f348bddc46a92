/*
 * Holds typed references to the views of the coordinator_screen layout, so callers reach each
 * child without repeated id lookups. inflate builds the layout from R.layout.coordinator_screen,
 * attaches it only if asked, and hands the root to bind. bind resolves every child id in a fixed
 * order and wraps the five included sub-layouts in their own binding objects (one
 * IncludedLayoutBinding and four SwitchRowBinding) before calling the constructor. The result
 * stores only final fields, and getRoot returns the CoordinatorLayout root. If a layout lacks any
 * of these ids, bind throws a NullPointerException that names that id.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvavik.apps.tcp_employee.R;

public final class CoordinatorScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final SwipeRefreshLayout contentRefreshLayout;

  /**
   * Included rows are stored as binding objects, each built by SwitchRowBinding.bind on the
   * included root, so their inner views are reached through this field rather than directly.
   */
  @NonNull
  public final SwitchRowBinding footerRow;

  @NonNull
  public final IncludedLayoutBinding headerInclude;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusSubtitle;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final SwitchRowBinding switchContainer;

  @NonNull
  public final SwitchRowBinding titleInclude;

  @NonNull
  public final SwitchRowBinding toolbarInclude;

  /**
   * Parameters follow bind's lookup order, not the field order, so calls must match this list
   * position by position; four of them are SwitchRowBinding, and swapping two of those still
   * compiles but wires the wrong row.
   */
  public CoordinatorScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludedLayoutBinding headerInclude, @NonNull MaterialButton actionButton,
      @NonNull SwitchRowBinding footerRow, @NonNull ImageView statusIcon,
      @NonNull TextView statusSubtitle, @NonNull RelativeLayout contentContainer,
      @NonNull SwitchRowBinding switchContainer, @NonNull SwitchRowBinding titleInclude,
      @NonNull SwipeRefreshLayout contentRefreshLayout, @NonNull SwitchRowBinding toolbarInclude,
      @NonNull TextView statusTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentContainer = contentContainer;
    this.contentRefreshLayout = contentRefreshLayout;
    this.footerRow = footerRow;
    this.headerInclude = headerInclude;
    this.statusIcon = statusIcon;
    this.statusSubtitle = statusSubtitle;
    this.statusTitle = statusTitle;
    this.switchContainer = switchContainer;
    this.titleInclude = titleInclude;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater only uses parent to build layout params; any
    // attaching is done by the explicit addView below, so the root returned here is the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.coordinator_screen, parent, false);
    // attachToParent true requires a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws, the root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static CoordinatorScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any break jumps past the return with id still holding the id that was not found, which the
    // two lines after the block turn into the error message.
    missingId: {
      id = R.id.headerInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Binding the include here checks its own children at once, so a header lacking an inner
      // view fails inside IncludedLayoutBinding.bind before any later id in this method is looked
      // up.
      IncludedLayoutBinding binding_headerInclude = IncludedLayoutBinding.bind(headerInclude);

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.footerRow;
      View footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }
      SwitchRowBinding binding_footerRow = SwitchRowBinding.bind(footerRow);

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusSubtitle;
      TextView statusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (statusSubtitle == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.switchContainer;
      View switchContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchContainer == null) {
        break missingId;
      }
      SwitchRowBinding binding_switchContainer = SwitchRowBinding.bind(switchContainer);

      id = R.id.titleInclude;
      View titleInclude = ViewBindings.findChildViewById(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      SwitchRowBinding binding_titleInclude = SwitchRowBinding.bind(titleInclude);

      id = R.id.contentRefreshLayout;
      SwipeRefreshLayout contentRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      SwitchRowBinding binding_toolbarInclude = SwitchRowBinding.bind(toolbarInclude);

      id = R.id.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a CoordinatorLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new CoordinatorScreenBinding((CoordinatorLayout) rootView, binding_headerInclude,
          actionButton, binding_footerRow, statusIcon, statusSubtitle, contentContainer,
          binding_switchContainer, binding_titleInclude, contentRefreshLayout,
          binding_toolbarInclude, statusTitle);
    }
    // getResourceName turns the int id back into its package:type/entry name, so when statusTitle
    // is the one not found, the message ends in id/statusTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
