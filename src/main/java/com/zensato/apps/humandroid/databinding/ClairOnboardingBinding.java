/*
 * Holds the views of an inflated clair_onboarding tree: a description text view and close and
 * continue buttons under a LinearLayout root. Inflation goes through the three-argument inflate
 * into bind. bind checks each id in turn and builds the binding only when all three are found.
 * Callers reach the buttons and text through the public fields and the whole tree through getRoot.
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
 * Binding for the clair_onboarding layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ClairOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton continueButton;

  private ClairOnboardingBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText,
      @NonNull MaterialButton closeButton, @NonNull MaterialButton continueButton) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClairOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClairOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind, and the parent, when
    // given, still supplies its layout params; addView below does the attaching, and with
    // attachToParent true it needs a non-null parent.
    View root = inflater.inflate(R.layout.clair_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClairOnboardingBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new ClairOnboardingBinding((LinearLayout) rootView, descriptionText, closeButton,
          continueButton);
    }
    // Turns the int id left by the failed lookup into its full resource name, so the message names
    // the view rather than a number; if description_text is absent, for example, id still holds
    // that id when control lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
