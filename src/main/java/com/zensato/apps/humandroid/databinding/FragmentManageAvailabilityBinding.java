/*
 * Resolves four child views under a LinearLayout root: two RecyclerViews, a SwipeRefreshLayout and
 * a TextView. The inflate overloads hand the tree to bind, which alone builds instances, so every
 * field is non-null on any instance and refers to the live view.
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
 * Binding for the fragment_manage_availability layout:
 * its root and the views the code reads, looked up by id.
 */
public final class FragmentManageAvailabilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same type as availabilityList; only the ids manage_availability_filter and availability_list
   * keep them apart.
   */
  @NonNull
  public final RecyclerView manageAvailabilityFilter;

  /**
   * Looked up under the id swipe_refresh_layout, so the layout must use exactly that id for this
   * view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView availabilityList;

  private FragmentManageAvailabilityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView manageAvailabilityFilter,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView emptyView,
      @NonNull RecyclerView availabilityList) {
    this.rootView = rootView;
    this.manageAvailabilityFilter = manageAvailabilityFilter;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.emptyView = emptyView;
    this.availabilityList = availabilityList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied, since there is no parent
    // to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params without attaching; the root is added
    // afterwards only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_manage_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageAvailabilityBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // Example: if manage_availability_filter is present but swipe_refresh_layout is not, id is
      // R.id.swipe_refresh_layout at the break and empty_view is never searched.
      id = R.id.manage_availability_filter;
      RecyclerView manageAvailabilityFilter = ViewBindings.findChildViewById(rootView, id);
      if (manageAvailabilityFilter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.availability_list;
      RecyclerView availabilityList = ViewBindings.findChildViewById(rootView, id);
      if (availabilityList == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the layout root is not
      // a LinearLayout.
      return new FragmentManageAvailabilityBinding((LinearLayout) rootView,
          manageAvailabilityFilter, swipeRefreshLayout, emptyView, availabilityList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
