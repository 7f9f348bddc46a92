/*
 * Holds the submit button and text field of the input_form layout under a RelativeLayout root.
 * inflate creates the layout and hands its root to bind. bind looks up submit_button, then
 * input_text, and throws a NullPointerException naming the first one missing.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvavik.apps.tcp_employee.R;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final EditText inputText;

  public InputFormBinding(@NonNull RelativeLayout root, @NonNull MaterialButton submitButton,
      @NonNull EditText inputText) {
    this.root = root;
    this.submitButton = submitButton;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.input_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // If submit_button is absent, input_text is never checked, so the message names submit_button
    // even when both are missing.
    missingId: {
      id = R.id.submit_button;
      MaterialButton submitButton;
      if ((submitButton = ViewBindings.findChildViewById(rootView, id)) != null) {
        id = R.id.input_text;
        EditText inputText;
        if ((inputText = ViewBindings.findChildViewById(rootView, id)) != null) {
          // The root must be a RelativeLayout, or this cast throws ClassCastException.
          return new InputFormBinding((RelativeLayout) rootView, submitButton, inputText);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
