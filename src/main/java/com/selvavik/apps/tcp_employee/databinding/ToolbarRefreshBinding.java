/*
 * Binds a toolbar screen rooted in a RelativeLayout: an AppBarLayout with a toolbar and subtitle,
 * two buttons, and a content area with a SwipeRefreshLayout and an empty-state text. Either
 * inflate builds Layouts.toolbarRefresh and passes its root to bind, or a caller binds an existing
 * root. bind resolves eight children in a fixed order and returns a fully populated binding. It
 * throws naming the first id it cannot find.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.selvavik.apps.tcp_employee.Ids;
import com.selvavik.apps.tcp_employee.Layouts;

public final class ToolbarRefreshBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Assigns without checks; bind calls this only after every lookup returned a view.
   */
  public ToolbarRefreshBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton primaryButton, @NonNull LinearLayout contentLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView emptyText,
      @NonNull Toolbar toolbar, @NonNull TextView subtitleText,
      @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.primaryButton = primaryButton;
    this.contentLayout = contentLayout;
    this.swipeRefresh = swipeRefresh;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so no layout parameters are generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent; the
    // root is added to parent separately, which needs a non-null parent.
    View root = inflater.inflate(Layouts.toolbarRefresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRefreshBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so leaving the block on a null keeps the failing
    // id in id.
    missingId: {
      id = Ids.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = Ids.refreshPrimaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = Ids.refreshContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.refreshSwipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = Ids.refreshEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Ids.toolbar and Ids.toolbarSubtitle are the same constants AppBarScrollBinding looks up.
      id = Ids.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Ids.toolbarSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The secondary button is looked up last here, so when it and an earlier view are both
      // missing, the message names the earlier one.
      id = Ids.refreshSecondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new ToolbarRefreshBinding((RelativeLayout) rootView, appBar, primaryButton,
          contentLayout, swipeRefresh, emptyText, toolbar, subtitleText, secondaryButton);
    }
    // Example: with appBar, the primary button and the content layout found but
    // refreshSwipeRefresh absent, id is Ids.refreshSwipeRefresh and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
