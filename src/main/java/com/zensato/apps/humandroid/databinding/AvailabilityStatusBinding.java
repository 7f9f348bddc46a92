/*
 * Keeps typed references to the availability_status layout: several status text views, an icon and
 * a status container. inflate inflates the layout and passes its root to bind, which finds the six
 * views by id and builds the binding. AvailabilityRequestDetailsBinding calls bind the same way on
 * its included status view. If any view is missing, bind throws, naming the first one it did not
 * find.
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
 * Binding for the availability_status layout:
 * its root and the views the code reads, looked up by id.
 */
public final class AvailabilityStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * statusText and statusTextView are different views found under different ids, status_text and
   * status_text_view, as are statusLabel and statusLabelText.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView statusLabelText;

  @NonNull
  public final ImageView statusIconView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final LinearLayout statusContainer;

  /**
   * Private, so instances come only from bind, after all six views have been found.
   */
  private AvailabilityStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText,
      @NonNull TextView statusLabel, @NonNull TextView statusLabelText,
      @NonNull ImageView statusIconView, @NonNull TextView statusTextView,
      @NonNull LinearLayout statusContainer) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.statusLabel = statusLabel;
    this.statusLabelText = statusLabelText;
    this.statusIconView = statusIconView;
    this.statusTextView = statusTextView;
    this.statusContainer = statusContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching. With the flag
    // true, attaching goes through addView below, and a null parent fails there.
    View root = inflater.inflate(R.layout.availability_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may be a freshly inflated availability_status root or an included copy found in
   * another layout. Either way it must be a LinearLayout.
   */
  @NonNull
  public static AvailabilityStatusBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Lookups follow field order, and a break leaves id set to the view that was missing. For
    // example, a layout with status_text but no status_label exits with id equal to
    // R.id.status_label.
    missingId: {
      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.status_label_text;
      TextView statusLabelText = ViewBindings.findChildViewById(rootView, id);
      if (statusLabelText == null) {
        break missingId;
      }

      id = R.id.status_icon_view;
      ImageView statusIconView = ViewBindings.findChildViewById(rootView, id);
      if (statusIconView == null) {
        break missingId;
      }

      id = R.id.status_text_view;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.status_container;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      // Only reached when all six lookups return views. The cast throws ClassCastException for a
      // root of any other type.
      return new AvailabilityStatusBinding((LinearLayout) rootView, statusText, statusLabel,
          statusLabelText, statusIconView, statusTextView, statusContainer);
    }
    // The resource name of the failing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
