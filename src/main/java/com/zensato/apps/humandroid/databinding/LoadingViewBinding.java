/*
 * Binds the loading_view layout, giving typed access to two nested linear layouts, a message text,
 * a version text, a logo image and a progress bar. inflate builds the tree and passes its root to
 * bind. bind checks the six ids in field order and builds the binding only if each one is present.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the loading_view layout:
 * its root and the views the code reads, looked up by id.
 */
public final class LoadingViewBinding implements ViewBinding {
  /**
   * The view bind received; as a field it is distinct from rootLayout, which is whatever view
   * carries the root_layout id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through the root_layout id, not taken from rootView; the two are resolved independently.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar circleProgress;

  private LoadingViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView messageText,
      @NonNull TextView appVersion, @NonNull ImageView logo, @NonNull ProgressBar circleProgress) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.appVersion = appVersion;
    this.logo = logo;
    this.circleProgress = circleProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters written on the layout's root are dropped by the
    // inflater until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      // With attachToParent false the returned root is detached and the caller must add it; with
      // true, the parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.circle_progress;
      // The progress bar is the last check, so a root that lacks only circle_progress still fails,
      // after the five earlier lookups have succeeded.
      ProgressBar circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all lookups, so a wrong root type
      // surfaces as ClassCastException instead of the missing-view message.
      return new LoadingViewBinding((LinearLayout) rootView, rootLayout, contentLayout, messageText,
          appVersion, logo, circleProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
