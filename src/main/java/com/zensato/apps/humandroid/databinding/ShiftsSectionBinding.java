/*
 * Ties the shiftsSectionItem layout to typed fields: a TextView with id empty_view, a
 * LinearLayout, a RecyclerView and a MaterialButton under a LinearLayout root. inflate creates the
 * tree, attaches it only on request, and calls bind. bind looks the four ids up in order and
 * passes the views to the private constructor. When an id is absent, bind throws a
 * NullPointerException naming it rather than returning.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the shiftsSectionItem layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ShiftsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound together with shiftsView; both are required by bind, so both are non-null for the life
   * of the binding.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout shiftsView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton actionButton;

  private ShiftsSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
      @NonNull LinearLayout shiftsView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.shiftsView = shiftsView;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true needs a non-null parent because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.shiftsSectionItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftsSectionBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Example: with recycler_view absent, id ends as R.id.recycler_view, action_button is never
    // looked up, and the exception names recycler_view.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.shifts_view;
      LinearLayout shiftsView = ViewBindings.findChildViewById(rootView, id);
      if (shiftsView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a LinearLayout fails at
      // the cast.
      return new ShiftsSectionBinding((LinearLayout) rootView, emptyView, shiftsView, recyclerView,
          actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
