/*
 * Exposes the toolbar and title text of the shift_edit layout next to its LinearLayout root.
 * inflate builds the views detached and hands them to bind. bind finds toolbar, then title_text,
 * beneath the root and throws a NullPointerException naming the first id it cannot find.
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
import com.zensato.apps.humandroid.R;

/**
 * Binding for the shift_edit layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ShiftEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the appcompat Toolbar class, so a framework Toolbar with this id would fail the cast
   * in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  private ShiftEditBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent: the view comes back unattached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added by hand after being
    // inflated unattached.
    View root = inflater.inflate(R.layout.shift_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftEditBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new ShiftEditBinding((LinearLayout) rootView, toolbar, titleText);
    }
    // If toolbar is absent, title_text is never looked up and the message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
