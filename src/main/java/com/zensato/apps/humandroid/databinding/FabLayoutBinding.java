/*
 * Wraps a view tree whose root is a RelativeLayout holding a floating action button and a text
 * view, and exposes both as typed fields. bind is the only factory here. It looks up the fab and
 * text ids beneath the given root and throws a NullPointerException naming the first one missing.
 * Only then does it build the binding with the root cast to RelativeLayout.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.zensato.apps.humandroid.R;

/**
 * View binding for a FAB layout:
 *  - root: RelativeLayout
 *  - FAB (FloatingActionButton)
 *  - Message text
 */
public final class FabLayoutBinding implements ViewBinding {
  // Root
  @NonNull public final RelativeLayout root;

  // Children
  @NonNull public final FloatingActionButton fab;
  @NonNull public final TextView messageText;

  public FabLayoutBinding(
      @NonNull RelativeLayout root,
      @NonNull FloatingActionButton fab,
      @NonNull TextView messageText) {
    this.root = root;
    this.fab = fab;
    this.messageText = messageText;
  }

  /** Always returns the provided root. */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /** Bind the provided root view. */
  @NonNull
  public static FabLayoutBinding bind(@NonNull View rootView) {
    // Children
    int fabId = R.id.fab;
    FloatingActionButton fab =
        (FloatingActionButton) ViewBindings.findChildViewById(rootView, fabId);
    if (fab == null) {
      throw missingId(rootView, fabId);
    }

    // messageText comes from the generic text id, not from an id named after the field.
    int messageTextId = R.id.text;
    TextView messageText =
        (TextView) ViewBindings.findChildViewById(rootView, messageTextId);
    if (messageText == null) {
      throw missingId(rootView, messageTextId);
    }

    // A root that is not a RelativeLayout fails this cast with ClassCastException, but only after
    // both children were found.
    return new
            FabLayoutBinding(
            (RelativeLayout) rootView,
            fab,
            messageText);
  }

  /**
   * Returns the exception for the caller to throw, with the full resource name from
   * getResourceName in its message.
   */
  @NonNull
  private static NullPointerException missingId(@NonNull View rootView, int id) {
    String name = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: " + name);
  }
}
