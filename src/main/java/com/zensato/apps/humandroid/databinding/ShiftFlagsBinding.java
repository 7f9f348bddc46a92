/*
 * Exposes the title and summary text views of the g4 layout next to its LinearLayout root. inflate
 * creates the tree unattached and calls bind. bind finds title_text, then summary_text, beneath
 * the root and throws a NullPointerException naming the first one it cannot find.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the g4 layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ShiftFlagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both fields are non-null once built, because bind throws before the constructor runs when
   * either lookup fails.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView summaryText;

  private ShiftFlagsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView summaryText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftFlagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftFlagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the g4 resource unattached; attachToParent true then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.g4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftFlagsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // The cast requires the root of the inflated layout to be a LinearLayout.
      return new ShiftFlagsBinding((LinearLayout) rootView, titleText, summaryText);
    }
    // If only summary_text is missing, id still holds R.id.summary_text and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
