/*
 * Wraps the inflated root layout and its two link TextViews. inflate builds the views and calls
 * bind, which finds both children by id, first_link_text then second_link_text, and throws naming
 * the first one missing.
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
 * Binding for the root layout:
 * its root and the views the code reads, looked up by id.
 */
public final class RootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstLinkText;

  @NonNull
  public final TextView secondLinkText;

  private RootBinding(@NonNull LinearLayout rootView, @NonNull TextView firstLinkText,
      @NonNull TextView secondLinkText) {
    this.rootView = rootView;
    this.firstLinkText = firstLinkText;
    this.secondLinkText = secondLinkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand when asked, so bind always receives the
    // layout root; a null parent with attachToParent set fails at addView.
    View root = inflater.inflate(R.layout.root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.first_link_text;
      TextView firstLinkText = ViewBindings.findChildViewById(rootView, id);
      if (firstLinkText == null) {
        break missingId;
      }

      id = R.id.second_link_text;
      TextView secondLinkText = ViewBindings.findChildViewById(rootView, id);
      if (secondLinkText == null) {
        break missingId;
      }

      // Reached only when both lookups found views; the cast needs a LinearLayout root.
      return new RootBinding((LinearLayout) rootView, firstLinkText, secondLinkText);
    }
    // If both children are absent, id is first_link_text, since the block exits at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
