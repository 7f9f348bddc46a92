/*
 * Wraps the trial-expired screen: a message text and billing, support and logout buttons. inflate
 * creates the layout and passes the root to bind, which resolves those four views under the root
 * in that order. A screen that already has the layout inflated can call bind directly. Any missing
 * view ends bind with a NullPointerException rather than a binding with a null field.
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
 * Binding for the trial_expired layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TrialExpiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  /**
   * All three buttons are typed MaterialButton, and bind assigns each found view to that type. An
   * id placed on a plain Button in the layout therefore fails with a ClassCastException at lookup.
   */
  @NonNull
  public final MaterialButton billingButton;

  @NonNull
  public final MaterialButton supportButton;

  @NonNull
  public final MaterialButton logoutButton;

  private TrialExpiredBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
      @NonNull MaterialButton billingButton, @NonNull MaterialButton supportButton,
      @NonNull MaterialButton logoutButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.billingButton = billingButton;
    this.supportButton = supportButton;
    this.logoutButton = logoutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrialExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout params. Attaching,
    // when asked for, happens in the next step through addView.
    View root = inflater.inflate(R.layout.trial_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrialExpiredBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.billing_button;
      MaterialButton billingButton = ViewBindings.findChildViewById(rootView, id);
      if (billingButton == null) {
        break missingId;
      }

      id = R.id.support_button;
      MaterialButton supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.logout_button;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded; rootView must itself be a LinearLayout or
      // the cast throws.
      return new TrialExpiredBinding((LinearLayout) rootView, messageText, billingButton,
          supportButton, logoutButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
