package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

/**
 * Binds a layout with a RelativeLayout root and one included loading-state view.
 */
public final class RelativeIncludeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LoadingStateBinding loadingState;

  public RelativeIncludeBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingStateBinding loadingState) {
    this.rootView = rootView;
    this.loadingState = loadingState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the inflated root, not the parent; the parent is
    // still used for layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(StringIds.relativeIncludeLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.loadingState;
      View loadingStateView = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateView == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding rather than exposed as a plain View.
      LoadingStateBinding loadingStateBinding = LoadingStateBinding.bind(loadingStateView);

      return new RelativeIncludeBinding((RelativeLayout) rootView, loadingStateBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
