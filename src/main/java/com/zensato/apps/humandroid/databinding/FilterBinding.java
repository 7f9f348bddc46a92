/*
 * Wraps the filter layout: two material buttons, a holder layout and an icon, each found under the
 * root and kept in final fields. The inflate overloads build the view tree and hand it to bind,
 * which is also the entry point for an already inflated view and throws on the first child it
 * cannot find.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the filter layout:
 * its root and the views the code reads, looked up by id.
 */
public final class FilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton filterButton;

  /**
   * filterHolder is a LinearLayout nested under the root LinearLayout; the two are distinct views,
   * since the child search never matches the root.
   */
  @NonNull
  public final LinearLayout filterHolder;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton addButton;

  private FilterBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton filterButton,
      @NonNull LinearLayout filterHolder, @NonNull ImageView icon,
      @NonNull MaterialButton addButton) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.filterHolder = filterHolder;
    this.icon = icon;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.filter_button;
      // MaterialButton comes from the Material Components library; a plain Button under this id
      // fails the cast at this assignment.
      MaterialButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_holder;
      LinearLayout filterHolder = ViewBindings.findChildViewById(rootView, id);
      if (filterHolder == null) {
        break missingId;
      }

      // R.id.icon is the same int in every layout that uses the name, so this lookup matches
      // whichever child of this root carries it first.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's parameter order; the two MaterialButton
      // slots share a type, so swapping them would still compile.
      return new FilterBinding((LinearLayout) rootView, filterButton, filterHolder, icon,
          addButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
