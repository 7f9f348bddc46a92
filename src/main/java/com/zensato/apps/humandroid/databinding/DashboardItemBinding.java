/*
 * Binds the dashboard_item layout with plain view binding. inflate creates the view tree, and bind
 * looks up the avatar_image ImageView inside it and wraps both in a holder whose fields are final.
 * Nothing is observed or rebound.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the dashboard_item layout:
 * its root and the views the code reads, looked up by id.
 */
public final class DashboardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  private DashboardItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params; the view is
    // added afterwards only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dashboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardItemBinding bind(@NonNull View rootView) {
    // Checked explicitly because the @NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // findViewById searches the root itself and its descendants; if the layout lacks avatar_image,
    // the check below throws.
    ImageView avatarImage = rootView.findViewById(R.id.avatar_image);
    if (avatarImage == null) {
      throw new NullPointerException("Missing required view with ID: avatar_image");
    }
    // The cast requires the root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new DashboardItemBinding((LinearLayout) rootView, avatarImage);
  }
}
