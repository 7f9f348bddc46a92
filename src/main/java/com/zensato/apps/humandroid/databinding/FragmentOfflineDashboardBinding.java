/*
 * Resolves a single RecyclerView child under a LinearLayout root; inflate builds the tree and bind
 * checks the one id before building the holder through the private constructor.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the fragment_offline_dashboard layout:
 * its root and the views the code reads, looked up by id.
 */
public final class FragmentOfflineDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child field; bind throws if groupie_recycler_view is absent, so it is never null
   * here.
   */
  @NonNull
  public final RecyclerView groupieRecyclerView;

  private FragmentOfflineDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView groupieRecyclerView) {
    this.rootView = rootView;
    this.groupieRecyclerView = groupieRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root element's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate lets parent build the root's layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_offline_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineDashboardBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.groupie_recycler_view;
      RecyclerView groupieRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupieRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentOfflineDashboardBinding((LinearLayout) rootView, groupieRecyclerView);
    }
    // With one lookup, the id reported here can only be R.id.groupie_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
