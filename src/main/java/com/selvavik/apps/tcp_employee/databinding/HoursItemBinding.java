/*
 * Binds the hours_item layout's label and hours texts as two final fields. inflate builds the
 * tree, and bind looks up label_text then hours_text by id, throwing a NullPointerException that
 * names whichever is missing first. The root must be a LinearLayout, or the final cast fails.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selvavik.apps.tcp_employee.R;

/**
 * Binding for the hours_item layout:
 * its root and the views the code reads, looked up by id.
 */
public final class HoursItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hoursText;

  private HoursItemBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull TextView hoursText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.hoursText = hoursText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoursItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped; pass a parent to the
    // three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoursItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the layout root; addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hours_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoursItemBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // If label_text is present but hours_text is not, id moves on to R.id.hours_text before the
      // break, so the message names hours_text.
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.hours_text;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null, so neither field is ever null.
      return new HoursItemBinding((LinearLayout) rootView, labelText, hoursText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
