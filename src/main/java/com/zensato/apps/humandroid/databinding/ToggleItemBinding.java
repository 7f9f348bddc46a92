/*
 * Binds the settingsToggleItem layout: a header row, a divider and three AppCompatCheckBox views
 * named checkBoxA to checkBoxC. bind looks them up in the order header, divider, C, B, A, so when
 * several are absent the error names the first in that order; with both check_box_c and
 * check_box_a missing, the message names check_box_c.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the settingsToggleItem layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ToggleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Typed as a plain View, so any view class under divider_view is accepted.
   */
  @NonNull
  public final View dividerView;

  /**
   * The check boxes are declared C, B, A, the same order as the lookups and the constructor
   * parameters.
   */
  @NonNull
  public final AppCompatCheckBox checkBoxC;

  @NonNull
  public final AppCompatCheckBox checkBoxB;

  @NonNull
  public final AppCompatCheckBox checkBoxA;

  private ToggleItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull View dividerView, @NonNull AppCompatCheckBox checkBoxC,
      @NonNull AppCompatCheckBox checkBoxB, @NonNull AppCompatCheckBox checkBoxA) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.dividerView = dividerView;
    this.checkBoxC = checkBoxC;
    this.checkBoxB = checkBoxB;
    this.checkBoxA = checkBoxA;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.settingsToggleItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleItemBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.check_box_c;
      // The view under this id must be an AppCompatCheckBox or a subclass of it, or the assignment
      // throws a ClassCastException.
      AppCompatCheckBox checkBoxC = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxC == null) {
        break missingId;
      }

      id = R.id.check_box_b;
      AppCompatCheckBox checkBoxB = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxB == null) {
        break missingId;
      }

      id = R.id.check_box_a;
      AppCompatCheckBox checkBoxA = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxA == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; arguments follow the constructor's C, B,
      // A order.
      return new ToggleItemBinding((LinearLayout) rootView, headerLayout, dividerView, checkBoxC,
          checkBoxB, checkBoxA);
    }
    // The name comes from the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
