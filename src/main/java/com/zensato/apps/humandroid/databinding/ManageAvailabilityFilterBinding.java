/*
 * Gives typed access to the manage_availability_filter layout: its toolbar, the holders and
 * summaries for positions and sort, and the apply and clear buttons, all under a LinearLayout
 * root. The inflate overloads create the tree and pass it to bind. bind resolves all seven views
 * by id in a fixed order, then builds the binding or throws with the first missing id's name.
 * Callers reach the views only through the public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the manage_availability_filter layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ManageAvailabilityFilterBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, since bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The positions and sort areas each have a holder and a summary text, bound as separate fields.
   */
  @NonNull
  public final LinearLayout positionsHolder;

  @NonNull
  public final LinearLayout sortHolder;

  /**
   * The two buttons are separate lookups, so each id must exist in the layout.
   */
  @NonNull
  public final MaterialButton applyAction;

  @NonNull
  public final MaterialButton clearAction;

  @NonNull
  public final TextView positionsSummary;

  @NonNull
  public final TextView sortSummary;

  private ManageAvailabilityFilterBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout positionsHolder, @NonNull LinearLayout sortHolder,
      @NonNull MaterialButton applyAction, @NonNull MaterialButton clearAction,
      @NonNull TextView positionsSummary, @NonNull TextView sortSummary) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.positionsHolder = positionsHolder;
    this.sortHolder = sortHolder;
    this.applyAction = applyAction;
    this.clearAction = clearAction;
    this.positionsSummary = positionsSummary;
    this.sortSummary = sortSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageAvailabilityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageAvailabilityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so root is the new tree. addView runs only when attachToParent is
    // true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.manage_availability_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageAvailabilityFilterBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // The seven lookups run in this order, and id is updated before each one so that it names
      // the view being sought when the block is left.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.positions_holder;
      LinearLayout positionsHolder = ViewBindings.findChildViewById(rootView, id);
      if (positionsHolder == null) {
        break missingId;
      }

      id = R.id.sort_holder;
      LinearLayout sortHolder = ViewBindings.findChildViewById(rootView, id);
      if (sortHolder == null) {
        break missingId;
      }

      // For example, if apply_action and sort_summary are both missing, the exception names
      // apply_action, the earlier lookup.
      id = R.id.apply_action;
      MaterialButton applyAction = ViewBindings.findChildViewById(rootView, id);
      if (applyAction == null) {
        break missingId;
      }

      id = R.id.clear_action;
      MaterialButton clearAction = ViewBindings.findChildViewById(rootView, id);
      if (clearAction == null) {
        break missingId;
      }

      id = R.id.positions_summary;
      TextView positionsSummary = ViewBindings.findChildViewById(rootView, id);
      if (positionsSummary == null) {
        break missingId;
      }

      id = R.id.sort_summary;
      TextView sortSummary = ViewBindings.findChildViewById(rootView, id);
      if (sortSummary == null) {
        break missingId;
      }

      // Every lookup has returned a view by this point.
      return new ManageAvailabilityFilterBinding((LinearLayout) rootView, toolbar, positionsHolder,
          sortHolder, applyAction, clearAction, positionsSummary, sortSummary);
    }
    // The resource name makes the missing view readable in the crash message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
