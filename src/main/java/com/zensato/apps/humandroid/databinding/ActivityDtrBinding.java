/*
 * Gives typed references to a toolbar and three MaterialButtons (trade, release, drop) inside a
 * LinearLayout root. bind checks the four ids in that order and builds the binding only when all
 * are present. Both inflate overloads feed their inflated root to bind.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_dtr layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityDtrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The three buttons are separate final fields. This binding attaches no listeners, so any click
   * handling is set up by whoever holds it.
   */
  @NonNull
  public final MaterialButton tradeButton;

  @NonNull
  public final MaterialButton releaseButton;

  @NonNull
  public final MaterialButton dropButton;

  /**
   * Private; bind is the only caller, after it has null-checked all four views.
   */
  private ActivityDtrBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull MaterialButton tradeButton, @NonNull MaterialButton releaseButton,
      @NonNull MaterialButton dropButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tradeButton = tradeButton;
    this.releaseButton = releaseButton;
    this.dropButton = dropButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtrBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns this layout's root, not parent. addView then attaches
    // it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dtr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtrBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trade_button;
      // The generic lookup casts to MaterialButton here; another widget class under trade_button
      // throws ClassCastException.
      MaterialButton tradeButton = ViewBindings.findChildViewById(rootView, id);
      if (tradeButton == null) {
        break missingId;
      }

      id = R.id.release_button;
      MaterialButton releaseButton = ViewBindings.findChildViewById(rootView, id);
      if (releaseButton == null) {
        break missingId;
      }

      id = R.id.drop_button;
      MaterialButton dropButton = ViewBindings.findChildViewById(rootView, id);
      if (dropButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast requires a LinearLayout top
      // element.
      return new ActivityDtrBinding((LinearLayout) rootView, toolbar, tradeButton, releaseButton,
          dropButton);
    }
    // The message names whichever id failed first. With release_button and drop_button both
    // absent, only release_button is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
