/*
 * Binds a Material TextInputLayout root holding one EditText. inflate builds Layouts.textInput and
 * passes the root to bind. bind needs a single lookup, throws at once if it fails, and reuses the
 * root as inputLayout.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.selvavik.apps.tcp_employee.Ids;
import com.selvavik.apps.tcp_employee.Layouts;

public final class TextInputBinding implements ViewBinding {
  @NonNull
  public final TextInputLayout rootView;

  @NonNull
  public final EditText inputText;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  public TextInputBinding(@NonNull TextInputLayout rootView, @NonNull EditText inputText,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the TextInputLayout root; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(Layouts.textInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    // With one required child there is no labeled block; the missing-id exception is thrown
    // inline.
    int id = Ids.inputText;
    EditText inputText = ViewBindings.findChildViewById(rootView, id);
    if (inputText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(id)));
    }

    // findChildViewById does not match the root itself, so the layout comes from a cast, which
    // throws ClassCastException for a root of another type.
    TextInputLayout inputLayout = (TextInputLayout) rootView;

    return new TextInputBinding((TextInputLayout) rootView, inputText, inputLayout);
  }
}
