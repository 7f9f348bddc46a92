/*
 * Gives typed access to the activity_photo_attestation layout: its LinearLayout root plus a
 * toolbar, accept and reject buttons, a swipe-refresh container and two text views. inflate
 * creates the tree and delegates to bind, and bind can also wrap a tree that was inflated
 * elsewhere. Lookups run in field order, and the first id not found ends the search with a
 * NullPointerException, so a returned binding never has a null field.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_photo_attestation layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityPhotoAttestationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView attestationText;

  @NonNull
  public final MaterialButton rejectButton;

  private ActivityPhotoAttestationBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull MaterialButton acceptButton, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView titleText, @NonNull TextView attestationText,
      @NonNull MaterialButton rejectButton) {
    // Plain assignment; the views are not checked again here because bind only reaches this call
    // with all six found.
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.acceptButton = acceptButton;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
    this.attestationText = attestationText;
    this.rejectButton = rejectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoAttestationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoAttestationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attaching is wanted, so the value returned is
    // always the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_photo_attestation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoAttestationBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.accept_button;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.attestation_text;
      TextView attestationText = ViewBindings.findChildViewById(rootView, id);
      if (attestationText == null) {
        break missingId;
      }

      id = R.id.reject_button;
      MaterialButton rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityPhotoAttestationBinding((LinearLayout) rootView, toolbar, acceptButton,
          swipeRefresh, titleText, attestationText, rejectButton);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing reject_button
    // is reported with a name ending in id/reject_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
