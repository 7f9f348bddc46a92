/*
 * Holds typed references to the edit_form layout's CoordinatorLayout root and its toolbar, message
 * text, input field and submit button. Both inflate overloads inflate the layout without attaching
 * it, add the root to the parent if asked, and then hand the root to bind. The constructor is
 * private and only bind calls it, so every instance comes from bind. bind finds the four views by
 * id in a fixed order and either returns a binding holding all of them or throws, naming the first
 * id it could not find.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the edit_form layout:
 * its root and the views the code reads, looked up by id.
 */
public final class EditFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final MaterialButton submitButton;

  private EditFormBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView messageText, @NonNull EditText inputField,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.messageText = messageText;
    this.inputField = inputField;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false because attaching happens separately below, so the returned view
    // is the layout's own root, which is what bind expects. Passing a non-null parent still lets
    // the inflater give the root layout params from that parent. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.edit_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // This cast requires the view passed to bind to be a CoordinatorLayout. Any other root type
      // throws ClassCastException, even when all four ids are found.
      return new EditFormBinding((CoordinatorLayout) rootView, toolbar, messageText, inputField,
          submitButton);
    }
    // This line is reached only through a break, so id holds the lookup that failed. For example,
    // if input_field is absent, toolbar and message_text were found first, and the message names
    // input_field's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
