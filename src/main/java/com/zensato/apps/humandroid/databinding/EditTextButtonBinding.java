/*
 * Gives typed access to the edit_text_button layout's LinearLayout root, its EditText and its
 * MaterialButton. The inflate overloads build the view tree and delegate to bind. bind finds the
 * two children by id, edit_text first and then button, and throws a NullPointerException naming
 * the first one that is absent.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the edit_text_button layout:
 * its root and the views the code reads, looked up by id.
 */
public final class EditTextButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final MaterialButton button;

  private EditTextButtonBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.editText = editText;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterwards, so the view returned here is the layout's root and not
    // the parent. A true attachToParent with a null parent cannot be satisfied.
    View root = inflater.inflate(R.layout.edit_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextButtonBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This line is reached only when both lookups returned a view. The root itself must be a
      // LinearLayout for the cast to succeed.
      return new EditTextButtonBinding((LinearLayout) rootView, editText, button);
    }
    // getResourceName turns the int id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
