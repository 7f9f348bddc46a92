/*
 * Binds the item_toolbar layout: a root LinearLayout holding a start holder and an end holder,
 * each with a time TextView inside. inflate builds the tree from R.layout.item_toolbar and passes
 * the root to bind, which resolves the four ids in order and returns an instance only when every
 * one is found. Otherwise it throws a NullPointerException naming the first absent id. The fields
 * are final and non-null for any instance that exists.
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
 * Binding for the item_toolbar layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ItemToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout startHolder;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout endHolder;

  @NonNull
  public final TextView endTime;

  /**
   * Private; bind is the only caller, and it supplies views it has already checked for null.
   */
  private ItemToolbarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout startHolder,
      @NonNull TextView startTime, @NonNull LinearLayout endHolder, @NonNull TextView endTime) {
    this.rootView = rootView;
    this.startHolder = startHolder;
    this.startTime = startTime;
    this.endHolder = endHolder;
    this.endTime = endTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so LayoutInflater returns the layout root itself, which bind
    // needs. Attaching is then done with addView, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolbarBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Order matters for the error message: startHolder, startTime, endHolder, endTime. For
    // example, a tree missing both endHolder and endTime reports endHolder, because the break
    // happens on the first null.
    missingId: {
      id = R.id.startHolder;
      LinearLayout startHolder = ViewBindings.findChildViewById(rootView, id);
      if (startHolder == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.endHolder;
      LinearLayout endHolder = ViewBindings.findChildViewById(rootView, id);
      if (endHolder == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. rootView must be a LinearLayout for the cast to
      // hold.
      return new ItemToolbarBinding((LinearLayout) rootView, startHolder, startTime, endHolder,
          endTime);
    }
    // The full resource name, of the form package:id/endTime, makes the failing view readable in
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
