/*
 * Binds an inflated clair_prompt tree: an inner LinearLayout container, a new-label image and a
 * title text under a LinearLayout root. inflate hands the inflated root to bind. bind looks up the
 * three children by id and builds the binding only if every lookup succeeds. Otherwise it throws
 * with the name of the first id not found.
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
 * Binding for the clair_prompt layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ClairPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView newLabelIcon;

  @NonNull
  public final TextView titleText;

  private ClairPromptBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView newLabelIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.newLabelIcon = newLabelIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClairPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater does not apply the root element's layout_ attributes, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClairPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clair_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClairPromptBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so container is a separate LinearLayout
      // from rootView even though both share that type.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.new_label_icon;
      ImageView newLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (newLabelIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires rootView itself to be a LinearLayout; another root type fails with
      // ClassCastException even though all three children were found.
      return new ClairPromptBinding((LinearLayout) rootView, container, newLabelIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
