/*
 * Wraps the offline_navigation layout for plain view binding. inflate builds the tree and passes
 * its root to bind, which finds the header view by id and exposes it as a HeaderBinding built from
 * that view. If the header is missing, bind throws naming its id.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the offline_navigation layout:
 * its root and the views the code reads, looked up by id.
 */
public final class OfflineNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBinding header;

  private OfflineNavigationBinding(@NonNull LinearLayout rootView, @NonNull HeaderBinding header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and the view is added afterwards, so parent gives layout parameters either
    // way; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.offline_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineNavigationBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.header;
      // Fetched as a plain View because it is handed to HeaderBinding.bind rather than stored
      // directly.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      // The cast requires the layout's root to be a LinearLayout.
      return new OfflineNavigationBinding((LinearLayout) rootView, binding_header);
    }
    // id can only be R.id.header here, the single lookup; getResourceName turns it into a name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
