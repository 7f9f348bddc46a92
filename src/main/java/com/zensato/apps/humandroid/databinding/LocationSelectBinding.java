/*
 * Gives typed access to the toolbar, title, empty holder, empty text and location list of the
 * location_select layout, plus its LinearLayout root. Inflation creates the tree and passes it to
 * bind. bind fetches each view by id in declaration order and returns a binding only if all of
 * them are present; otherwise it throws with the name of the first missing id. Nothing is cached
 * beyond the public view references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the location_select layout:
 * its root and the views the code reads, looked up by id.
 */
public final class LocationSelectBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a different root type fails at bind time.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout emptyHolder;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView locationList;

  private LocationSelectBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView title, @NonNull LinearLayout emptyHolder, @NonNull TextView emptyText,
      @NonNull RecyclerView locationList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.emptyHolder = emptyHolder;
    this.emptyText = emptyText;
    this.locationList = locationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree, leaving the caller to add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the new root. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.location_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSelectBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // The ids are tried in this order, and id is overwritten before each lookup so that it
      // always names the view being sought.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // emptyHolder and emptyText are separate lookups, so a layout that keeps only one of them
      // still fails here.
      id = R.id.empty_holder;
      LinearLayout emptyHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyHolder == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.location_list;
      RecyclerView locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      // All five views are non-null here, which matches their @NonNull fields.
      return new LocationSelectBinding((LinearLayout) rootView, toolbar, title, emptyHolder,
          emptyText, locationList);
    }
    // For example, if location_list is absent but everything before it is present, the exception
    // names location_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
