/*
 * Binds the advanced_create layout: a LinearLayout with a toolbar, tasks, on-call and repeat rows,
 * value texts for tasks and repeat, externalIdText and a done button. The inflate overloads create
 * the tree and pass it to bind, which resolves all eight views by id in a fixed order and stores
 * them in final fields. A missing view stops the resolution there and is reported by resource
 * name. An instance exists only when every view was found.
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
 * Binding for the advanced_create layout:
 * its root and the views the code reads, looked up by id.
 */
public final class AdvancedCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tasksValue;

  @NonNull
  public final LinearLayout tasksRow;

  @NonNull
  public final LinearLayout onCallRow;

  @NonNull
  public final LinearLayout repeatRow;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final TextView externalIdText;

  @NonNull
  public final TextView repeatValue;

  private AdvancedCreateBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tasksValue, @NonNull LinearLayout tasksRow,
      @NonNull LinearLayout onCallRow, @NonNull LinearLayout repeatRow,
      @NonNull MaterialButton doneButton, @NonNull TextView externalIdText,
      @NonNull TextView repeatValue) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tasksValue = tasksValue;
    this.tasksRow = tasksRow;
    this.onCallRow = onCallRow;
    this.repeatRow = repeatRow;
    this.doneButton = doneButton;
    this.externalIdText = externalIdText;
    this.repeatValue = repeatValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // This is detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The tree joins parent through addView, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.advanced_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedCreateBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // The lookup order is toolbar, tasks_value, tasks_row, on_call_row, repeat_row, done_button,
      // external_id_text, repeat_value. If tasks_row and repeat_value are both missing, only
      // tasks_row is reported.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tasks_value;
      TextView tasksValue = ViewBindings.findChildViewById(rootView, id);
      if (tasksValue == null) {
        break missingId;
      }

      id = R.id.tasks_row;
      LinearLayout tasksRow = ViewBindings.findChildViewById(rootView, id);
      if (tasksRow == null) {
        break missingId;
      }

      id = R.id.on_call_row;
      LinearLayout onCallRow = ViewBindings.findChildViewById(rootView, id);
      if (onCallRow == null) {
        break missingId;
      }

      id = R.id.repeat_row;
      LinearLayout repeatRow = ViewBindings.findChildViewById(rootView, id);
      if (repeatRow == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.external_id_text;
      TextView externalIdText = ViewBindings.findChildViewById(rootView, id);
      if (externalIdText == null) {
        break missingId;
      }

      id = R.id.repeat_value;
      TextView repeatValue = ViewBindings.findChildViewById(rootView, id);
      if (repeatValue == null) {
        break missingId;
      }

      // TextViews and LinearLayouts are passed by position, so reordering same-typed arguments
      // still compiles but binds fields to the wrong views. For example, swapping tasksValue and
      // repeatValue would make tasksValue refer to the repeat_value view.
      return new AdvancedCreateBinding((LinearLayout) rootView, toolbar, tasksValue, tasksRow,
          onCallRow, repeatRow, doneButton, externalIdText, repeatValue);
    }
    // The message carries the package:type/entry name of the id left in the variable, which is the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
