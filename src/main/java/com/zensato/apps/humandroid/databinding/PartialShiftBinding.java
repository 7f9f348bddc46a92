/*
 * Binds the partial_shift layout: a LinearLayout root holding two copies of the
 * partial_shift_detail layout, each reached through its own PartialShiftDetailBinding. bind finds
 * each included root by id and binds it before moving on, so a failure in the first copy surfaces
 * before the second is looked up.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the partial_shift layout:
 * its root and the views the code reads, looked up by id.
 */
public final class PartialShiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PartialShiftDetailBinding firstShift;

  @NonNull
  public final PartialShiftDetailBinding secondShift;

  private PartialShiftBinding(@NonNull LinearLayout rootView,
      @NonNull PartialShiftDetailBinding firstShift,
      @NonNull PartialShiftDetailBinding secondShift) {
    this.rootView = rootView;
    this.firstShift = firstShift;
    this.secondShift = secondShift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root, not parent, comes back, while parent still supplies
    // layout params. The add below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.partial_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialShiftBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.first_shift;
      View firstShift = ViewBindings.findChildViewById(rootView, id);
      if (firstShift == null) {
        break missingId;
      }
      // The detail binding searches only under firstShift. Ids repeated in both copies, such as
      // avatar_image, therefore resolve to this copy's views. A view missing inside the copy
      // throws from PartialShiftDetailBinding.bind and names that inner id.
      PartialShiftDetailBinding binding_firstShift = PartialShiftDetailBinding.bind(firstShift);

      id = R.id.second_shift;
      View secondShift = ViewBindings.findChildViewById(rootView, id);
      if (secondShift == null) {
        break missingId;
      }
      PartialShiftDetailBinding binding_secondShift = PartialShiftDetailBinding.bind(secondShift);

      return new PartialShiftBinding((LinearLayout) rootView, binding_firstShift,
          binding_secondShift);
    }
    // Reached only via break; id is first_shift or second_shift, whichever was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
