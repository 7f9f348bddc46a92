/*
 * Resolves four child views under a LinearLayout root: a SwipeRefreshLayout, a RecyclerView, and a
 * further LinearLayout and TextView. The inflate overloads pass the built tree to bind, the only
 * caller of the private constructor, so every field is non-null on any instance.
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
import com.zensato.apps.humandroid.R;

/**
 * Binding for the fragment_location_staff layout:
 * its root and the views the code reads, looked up by id.
 */
public final class FragmentLocationStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * emptyState and emptyText are looked up separately under rootView, and bind fails if either id
   * is absent.
   */
  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextView emptyText;

  private FragmentLocationStaffBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout emptyState, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params from the XML have no parent to build them
    // and are left out.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params; the root is added
    // by hand afterwards, which needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_location_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationStaffBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // swipe_refresh is searched first; if it is absent, nothing else is searched and the message
      // names swipe_refresh even when other ids are also missing.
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

      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentLocationStaffBinding((LinearLayout) rootView, swipeRefresh, recyclerView,
          emptyState, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
