/*
 * Binds the views of a list screen rooted at a CoordinatorLayout: a toolbar, a RecyclerView inside
 * a SwipeRefreshLayout, a FloatingActionButton, header and footer layouts, and eight TextViews.
 * inflate builds the tree and passes its root to bind. bind resolves fourteen ids in a fixed
 * order, stopping at the first absent one to throw with its resource name. When every lookup
 * succeeds, the views go positionally into the constructor and are kept in final fields.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

public final class PagedListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  /**
   * Found under ResourceIds.listHeader.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView primaryText;

  /**
   * Found under ResourceIds.swipeRefresh.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found under ResourceIds.toolbarTitle, not under an id named after this field.
   */
  @NonNull
  public final TextView tertiaryText;

  /**
   * The fourteen child views follow bind's lookup order, not field order. Eight of them are
   * TextViews, so a swapped pair of arguments would still compile.
   */
  public PagedListBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView captionText,
      @NonNull TextView emptyText, @NonNull LinearLayout footerLayout,
      @NonNull TextView footerText, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull TextView statusText, @NonNull TextView subtitleText,
      @NonNull FloatingActionButton addButton, @NonNull RecyclerView listView,
      @NonNull LinearLayout headerLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tertiaryText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.emptyText = emptyText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.refreshLayout = refreshLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.addButton = addButton;
    this.listView = listView;
    this.headerLayout = headerLayout;
    this.toolbar = toolbar;
    this.tertiaryText = tertiaryText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached and without
   * parent-derived layout params.
   */
  @NonNull
  public static PagedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater derive layout params; the root is added below only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(StringIds.pagedList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must hold all fourteen ids among its descendants and must itself be a
   * CoordinatorLayout for the final cast.
   */
  @NonNull
  public static PagedListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break exits with id naming the missing view. If swipeRefresh is absent, id is
    // ResourceIds.swipeRefresh, and the nine lookups after it are skipped.
    missingId: {
      id = ResourceIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIds.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.swipeRefresh;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ResourceIds.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = ResourceIds.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ResourceIds.listHeader;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup, so tertiaryText is checked only when all thirteen earlier views exist.
      id = ResourceIds.toolbarTitle;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      return new PagedListBinding((CoordinatorLayout) rootView, captionText, emptyText,
          footerLayout, footerText, refreshLayout, primaryText, secondaryText, statusText,
          subtitleText, addButton, listView, headerLayout, toolbar, tertiaryText);
    }
    // getResourceName turns the id into its package-qualified name, and concat appends it to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
