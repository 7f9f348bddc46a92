/*
 * Holds typed references to the on_boarding layout's root and its eight views with ids: a skip
 * button, a progress row with a divider, a title, and an icon and a label for each of two steps.
 * The inflate overloads create the view tree and hand its root to bind, which does all the
 * lookups. A binding is built only when every view is found, so each public field is non-null
 * after construction.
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
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the on_boarding layout:
 * its root and the views the code reads, looked up by id.
 */
public final class OnBoardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final View progressDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView employeeStepIcon;

  @NonNull
  public final TextView employeeStepLabel;

  @NonNull
  public final ImageView shiftStepIcon;

  @NonNull
  public final TextView shiftStepLabel;

  private OnBoardingBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton skipButton,
      @NonNull LinearLayout progressLayout, @NonNull View progressDivider,
      @NonNull TextView titleText, @NonNull ImageView employeeStepIcon,
      @NonNull TextView employeeStepLabel, @NonNull ImageView shiftStepIcon,
      @NonNull TextView shiftStepLabel) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.progressLayout = progressLayout;
    this.progressDivider = progressDivider;
    this.titleText = titleText;
    this.employeeStepIcon = employeeStepIcon;
    this.employeeStepLabel = employeeStepLabel;
    this.shiftStepIcon = shiftStepIcon;
    this.shiftStepLabel = shiftStepLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: there is no parent, so the root gets no layout params from
    // one and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root rather
    // than parent. When parent is given, it still supplies the root's layout params. Attaching is
    // then done by hand, so bind still receives that root.
    View root = inflater.inflate(R.layout.on_boarding, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.skip_button;
      // The generic return is cast to MaterialButton on assignment. A view of another type under
      // this id throws ClassCastException here instead of breaking out of the block.
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_divider;
      View progressDivider = ViewBindings.findChildViewById(rootView, id);
      if (progressDivider == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.employee_step_icon;
      ImageView employeeStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (employeeStepIcon == null) {
        break missingId;
      }

      id = R.id.employee_step_label;
      TextView employeeStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (employeeStepLabel == null) {
        break missingId;
      }

      id = R.id.shift_step_icon;
      ImageView shiftStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (shiftStepIcon == null) {
        break missingId;
      }

      id = R.id.shift_step_label;
      TextView shiftStepLabel = ViewBindings.findChildViewById(rootView, id);
      if (shiftStepLabel == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root is cast to LinearLayout, which
      // throws ClassCastException if the layout's root is another type.
      return new OnBoardingBinding((LinearLayout) rootView, skipButton, progressLayout,
          progressDivider, titleText, employeeStepIcon, employeeStepLabel, shiftStepIcon,
          shiftStepLabel);
    }
    // Reachable only through a break, so id holds the first absent view's id. For example, if
    // title_text is missing, then skip_button, progress_layout and progress_divider were found,
    // and the message carries title_text's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
