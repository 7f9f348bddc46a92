/*
 * Binds the survey_info_dialog layout, giving typed access to a title text, a description text and
 * three buttons. inflate creates the views and hands the root to bind. bind must find all five ids
 * below the root before it builds the binding, and aborts with an exception naming the first one
 * it cannot find.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the survey_info_dialog layout:
 * its root and the views the code reads, looked up by id.
 */
public final class SurveyInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final Button dismissButton;

  private SurveyInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull Button primaryButton, @NonNull Button skipButton, @NonNull Button dismissButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.primaryButton = primaryButton;
    this.skipButton = skipButton;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind run on a detached tree; when attachToParent is true
    // the root is added to parent before bind, so a failed lookup still leaves the view in the
    // parent.
    View root = inflater.inflate(R.layout.survey_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyInfoDialogBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // Example: if title_text and description_text are found but primary_button is not, id holds
      // R.id.primary_button at the break and skip_button and dismiss_button are never searched.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // Last lookup: even here a miss discards the four views already found, since nothing is
      // constructed until the return below.
      id = R.id.dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      return new SurveyInfoDialogBinding((LinearLayout) rootView, titleText, descriptionText, primaryButton, skipButton, dismissButton);
    }
    // The exception is a NullPointerException carrying the resource name, not a null dereference;
    // callers catching it see which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
