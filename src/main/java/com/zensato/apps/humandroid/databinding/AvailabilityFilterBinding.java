/*
 * Keeps typed references to the views of the availability_filter layout, so callers can reach the
 * toolbar, the status and per-status switch rows and the apply button without looking up ids
 * themselves. Each inflate overload inflates the layout and passes the root to bind. bind finds
 * the thirteen child views by id, in declaration order, and hands them with the root to the
 * private constructor. Calling bind directly wraps a hierarchy that was inflated elsewhere. A
 * binding is only ever built with every view present, because any missing view makes bind throw.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the availability_filter layout:
 * its root and the views the code reads, looked up by id.
 */
public final class AvailabilityFilterBinding implements ViewBinding {
  /**
   * This is the value getRoot returns, and since it is private that method is the only way to
   * reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final LinearLayout preferredRow;

  @NonNull
  public final SwitchCompat preferredSwitch;

  @NonNull
  public final SwitchCompat statusSwitch;

  @NonNull
  public final LinearLayout statusRow;

  @NonNull
  public final LinearLayout approvedRow;

  @NonNull
  public final SwitchCompat approvedSwitch;

  @NonNull
  public final LinearLayout pendingRow;

  @NonNull
  public final SwitchCompat pendingSwitch;

  @NonNull
  public final LinearLayout rejectedRow;

  @NonNull
  public final SwitchCompat rejectedSwitch;

  @NonNull
  public final MaterialButton applyButton;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null before calling it.
   */
  private AvailabilityFilterBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout statusContainer, @NonNull LinearLayout preferredRow,
      @NonNull SwitchCompat preferredSwitch, @NonNull SwitchCompat statusSwitch,
      @NonNull LinearLayout statusRow, @NonNull LinearLayout approvedRow,
      @NonNull SwitchCompat approvedSwitch, @NonNull LinearLayout pendingRow,
      @NonNull SwitchCompat pendingSwitch, @NonNull LinearLayout rejectedRow,
      @NonNull SwitchCompat rejectedSwitch, @NonNull MaterialButton applyButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.statusContainer = statusContainer;
    this.preferredRow = preferredRow;
    this.preferredSwitch = preferredSwitch;
    this.statusSwitch = statusSwitch;
    this.statusRow = statusRow;
    this.approvedRow = approvedRow;
    this.approvedSwitch = approvedSwitch;
    this.pendingRow = pendingRow;
    this.pendingSwitch = pendingSwitch;
    this.rejectedRow = rejectedRow;
    this.rejectedSwitch = rejectedSwitch;
    this.applyButton = applyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call. If inflate was not asked to attach it, adding
    // it to a screen or container is up to the caller.
    return rootView;
  }

  @NonNull
  public static AvailabilityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here. The parent, when present, only supplies layout params,
    // and attaching happens separately below, so bind runs on the same root in both cases.
    View root = inflater.inflate(R.layout.availability_filter, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Wraps a root inflated from availability_filter. rootView must be a LinearLayout because it is
   * cast at the end, and each id is searched for below it with ViewBindings.findChildViewById.
   */
  @NonNull
  public static AvailabilityFilterBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Each break skips the return and falls through to the throw below, with id still set to the
    // lookup that just failed. For example, if the toolbar is found but status_container is not,
    // id equals R.id.status_container when the block is left.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.status_container;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.preferred_row;
      LinearLayout preferredRow = ViewBindings.findChildViewById(rootView, id);
      if (preferredRow == null) {
        break missingId;
      }

      id = R.id.preferred_switch;
      SwitchCompat preferredSwitch = ViewBindings.findChildViewById(rootView, id);
      if (preferredSwitch == null) {
        break missingId;
      }

      id = R.id.status_switch;
      SwitchCompat statusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (statusSwitch == null) {
        break missingId;
      }

      id = R.id.status_row;
      LinearLayout statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }

      id = R.id.approved_row;
      LinearLayout approvedRow = ViewBindings.findChildViewById(rootView, id);
      if (approvedRow == null) {
        break missingId;
      }

      id = R.id.approved_switch;
      SwitchCompat approvedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (approvedSwitch == null) {
        break missingId;
      }

      id = R.id.pending_row;
      LinearLayout pendingRow = ViewBindings.findChildViewById(rootView, id);
      if (pendingRow == null) {
        break missingId;
      }

      id = R.id.pending_switch;
      SwitchCompat pendingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pendingSwitch == null) {
        break missingId;
      }

      id = R.id.rejected_row;
      LinearLayout rejectedRow = ViewBindings.findChildViewById(rootView, id);
      if (rejectedRow == null) {
        break missingId;
      }

      id = R.id.rejected_switch;
      SwitchCompat rejectedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rejectedSwitch == null) {
        break missingId;
      }

      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast throws ClassCastException if the
      // root is some other kind of view.
      return new AvailabilityFilterBinding((LinearLayout) rootView, toolbar, statusContainer,
          preferredRow, preferredSwitch, statusSwitch, statusRow, approvedRow, approvedSwitch,
          pendingRow, pendingSwitch, rejectedRow, rejectedSwitch, applyButton);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the missing view readably instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
