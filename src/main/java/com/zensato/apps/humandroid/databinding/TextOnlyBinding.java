/*
 * Wraps a layout that is a single TextView. bind casts the given root and uses it for both fields,
 * so getRoot and labelText return the same view.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {
  @NonNull
  public final TextView rootText;

  @NonNull
  public final TextView labelText;

  public TextOnlyBinding(@NonNull TextView rootText, @NonNull TextView labelText) {
    this.rootText = rootText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootText;
  }

  @NonNull
  public static TextOnlyBinding bind(@NonNull View rootView) {
    // Rejects a null root with a message naming the parameter, before the cast below is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView labelText = (TextView) rootView;

    return new TextOnlyBinding(labelText, labelText);
  }
}
