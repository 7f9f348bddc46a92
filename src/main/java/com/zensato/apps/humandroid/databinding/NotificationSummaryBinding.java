/*
 * Wraps the b4 layout for plain view binding, with no rebind cycle. inflate builds the tree and
 * passes its root to bind, which finds the countText text view and the summaryButton
 * MaterialButton by id. Lookups run in that order, and the first missing one makes bind throw
 * instead of returning a partly filled binding.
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
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the b4 layout:
 * its root and the views the code reads, looked up by id.
 */
public final class NotificationSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final MaterialButton summaryButton;

  private NotificationSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView countText,
      @NonNull MaterialButton summaryButton) {
    this.rootView = rootView;
    this.countText = countText;
    this.summaryButton = summaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and the view is added afterwards, so parent lends layout parameters in
    // both cases; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.b4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSummaryBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Example: if count_text is absent, break leaves id at R.id.count_text, summary_button is
    // never looked up, and the message names count_text.
    missingId: {
      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.summary_button;
      MaterialButton summaryButton = ViewBindings.findChildViewById(rootView, id);
      if (summaryButton == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new NotificationSummaryBinding((LinearLayout) rootView, countText, summaryButton);
    }
    // getResourceName converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
