/*
 * Holds typed references to the views of the tcp_selection layout. The inflate overloads build the
 * tree and pass its root to bind. bind checks six ids in turn and wraps the included search
 * container in SearchViewBinding. It returns an instance only when all six are present; otherwise
 * it throws with the name of the first missing id.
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
import com.selvavik.apps.tcp_employee.databinding.SearchViewBinding;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the tcp_selection layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TcpSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Reached as a binding: the search container view is found by id and wrapped, not stored
   * directly.
   */
  @NonNull
  public final SearchViewBinding searchContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  private TcpSelectionBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull SearchViewBinding searchContainer,
      @NonNull TextView titleText, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.searchContainer = searchContainer;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcpSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcpSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below so that bind
    // sees the inflated root, not the parent.
    View root = inflater.inflate(R.layout.tcp_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcpSelectionBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Six lookups in the order of the fields; that order decides which id is reported when several
    // are missing.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.search_container;
      // Typed as a plain View because only the wrapped binding is kept, built on the next step.
      View searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }
      SearchViewBinding binding_searchContainer = SearchViewBinding.bind(searchContainer);

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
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

      return new TcpSelectionBinding((LinearLayout) rootView, toolbar, swipeRefresh,
          binding_searchContainer, titleText, recyclerView, emptyView);
    }
    // If recycler_view and empty_view are both absent, the break happens at recycler_view, so only
    // that name appears in the message; getResourceName itself throws Resources.NotFoundException
    // for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
