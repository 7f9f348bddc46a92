/*
 * Gives typed access to the four TextViews of the item_location layout and to its LinearLayout
 * root. Both inflate overloads build the view tree and then pass it to bind. bind looks up each
 * child by id. It either returns a binding that holds all four views or throws, naming the first
 * id it could not find. Callers read the public fields directly, and the binding holds no other
 * state.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the item_location layout:
 * its root and the views the code reads, looked up by id.
 */
public final class LocationItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the given view to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView positionsCount;

  @NonNull
  public final TextView timeZone;

  private LocationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView locationName,
      @NonNull TextView locationAddress, @NonNull TextView positionsCount,
      @NonNull TextView timeZone) {
    this.rootView = rootView;
    this.locationName = locationName;
    this.locationAddress = locationAddress;
    this.positionsCount = positionsCount;
    this.timeZone = timeZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the new root rather than the parent, and the attach
    // is done separately below. When attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationItemBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.location_address;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.positions_count;
      TextView positionsCount = ViewBindings.findChildViewById(rootView, id);
      if (positionsCount == null) {
        break missingId;
      }

      id = R.id.time_zone;
      TextView timeZone = ViewBindings.findChildViewById(rootView, id);
      if (timeZone == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast requires the root to be a
      // LinearLayout.
      return new LocationItemBinding((LinearLayout) rootView, locationName, locationAddress,
          positionsCount, timeZone);
    }
    // getResourceName turns the id of the failed lookup into its resource name for the message.
    // For example, if only time_zone is absent, the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
