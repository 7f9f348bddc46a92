/*
 * Holds the views of the add-break layout: the LinearLayout root plus seven required children.
 * Callers either inflate through one of the inflate overloads or bind an existing view; both paths
 * end in bind. bind looks up each child by id and either builds the binding with all of them or
 * throws, naming the first id it could not find. Every field is final and non-null once
 * construction succeeds.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_add_break layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityAddBreakBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView employeeImage;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton startDateButton;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Private: only bind calls this, after every view has been found.
   */
  private ActivityAddBreakBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView employeeImage, @NonNull TextView employeeName,
      @NonNull TextView positionText, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton startDateButton, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.employeeImage = employeeImage;
    this.employeeName = employeeName;
    this.positionText = positionText;
    this.recyclerView = recyclerView;
    this.startDateButton = startDateButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent still supplies layout params. With attachToParent
    // true, the parent must not be null.
    View root = inflater.inflate(R.layout.activity_add_break, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBreakBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // break missingId leaves the block and skips the return, so control reaches the throw only
    // when a lookup failed. The label and the later String share a name, but Java keeps labels in
    // their own namespace.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the views below rootView, not rootView itself.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.employee_image;
      ImageView employeeImage = ViewBindings.findChildViewById(rootView, id);
      if (employeeImage == null) {
        break missingId;
      }

      id = R.id.employee_name;
      TextView employeeName = ViewBindings.findChildViewById(rootView, id);
      if (employeeName == null) {
        break missingId;
      }

      id = R.id.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.start_date_button;
      MaterialButton startDateButton = ViewBindings.findChildViewById(rootView, id);
      if (startDateButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      // If only save_button is missing, six lookups succeed, id ends as R.id.save_button and the
      // message names that resource. When several views are missing, the earliest in this order is
      // named.
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root cast assumes activity_add_break has a LinearLayout at its top.
      return new ActivityAddBreakBinding((LinearLayout) rootView, toolbar, employeeImage,
          employeeName, positionText, recyclerView, startDateButton, saveButton);
    }
    // getResourceName gives the full package:id/name form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
