/*
 * Wraps the employee layout: a LinearLayout root holding the employee name, an action container
 * and its label, an employee holder, an avatar image and a position text. The one-argument inflate
 * passes a null parent with no attaching, so both overloads share one path that ends in bind. bind
 * checks the six ids in field order. It either returns a fully populated binding, whose public
 * fields are then non-null, or throws naming the first id that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the employee layout:
 * its root and the views the code reads, looked up by id.
 */
public final class EmployeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final LinearLayout employeeHolder;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView position;

  private EmployeeBinding(@NonNull LinearLayout rootView, @NonNull TextView employeeName,
      @NonNull LinearLayout actionContainer, @NonNull TextView actionLabel,
      @NonNull LinearLayout employeeHolder, @NonNull ImageView avatar, @NonNull TextView position) {
    this.rootView = rootView;
    this.employeeName = employeeName;
    this.actionContainer = actionContainer;
    this.actionLabel = actionLabel;
    this.employeeHolder = employeeHolder;
    this.avatar = avatar;
    this.position = position;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root that parent's layout params even though nothing
    // is attached yet. The addView below is a separate step and needs a non-null parent.
    View root = inflater.inflate(R.layout.employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployeeBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // The lookups run in this order: employee_name, action_container, action_label,
    // employee_holder, avatar, position. If only avatar is missing, the first four succeed, and id
    // still holds R.id.avatar when the block is left.
    missingId: {
      id = R.id.employee_name;
      TextView employeeName = ViewBindings.findChildViewById(rootView, id);
      if (employeeName == null) {
        break missingId;
      }

      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.action_label;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.employee_holder;
      LinearLayout employeeHolder = ViewBindings.findChildViewById(rootView, id);
      if (employeeHolder == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // The six views are handed to the constructor in the same order they were looked up. The
      // root is cast to LinearLayout, so binding a different root type fails here instead of at
      // the lookups.
      return new EmployeeBinding((LinearLayout) rootView, employeeName, actionContainer,
          actionLabel, employeeHolder, avatar, position);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
