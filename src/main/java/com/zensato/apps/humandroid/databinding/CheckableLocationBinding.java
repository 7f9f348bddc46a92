/*
 * Wraps one inflated checkable_location tree and keeps its check mark image and two text views as
 * fields. Both inflate overloads inflate the layout and pass the root to bind. bind finds each
 * child by id, casts the root to LinearLayout and returns the binding, or throws if a child is
 * missing. The fields are final, so a binding stays tied to the views it was built from.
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
 * Binding for the checkable_location layout:
 * its root and the views the code reads, looked up by id.
 */
public final class CheckableLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  private CheckableLocationBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkMark,
      @NonNull TextView nameText, @NonNull TextView addressText) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.nameText = nameText;
    this.addressText = addressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckableLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the call returns the layout's own root,
    // which bind needs, while a non-null parent still supplies layout params; with a null parent
    // the root gets no parent-derived params.
    View root = inflater.inflate(R.layout.checkable_location, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so callers must then pass a non-null parent or
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableLocationBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.check_mark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // The cast needs the given view to be a LinearLayout, else ClassCastException; all three
      // children were found before this point.
      return new CheckableLocationBinding((LinearLayout) rootView, checkMark, nameText,
          addressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
