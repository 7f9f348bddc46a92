/*
 * Binds a message layout whose root is a LinearLayout and which holds one TextView. bind finds the
 * text by ResourceIds.messageText, casts the root and returns the binding. If the text is absent,
 * it throws a NullPointerException naming that id.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;

public final class LinearMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  public LinearMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.messageText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing text is reported before a wrong root type
      // would be detected.
      return new LinearMessageBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
