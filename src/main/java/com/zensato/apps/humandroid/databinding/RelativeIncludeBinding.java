/*
 * Binds a layout whose root is a RelativeLayout and which holds one nested section bound through
 * LoadingViewBinding. inflate builds the tree from StringIds.relativeIncludeLayout and passes it
 * to bind. bind finds the loading_screen child, binds it, and wraps that nested binding together
 * with the root.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.StringIds;

public final class RelativeIncludeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LoadingViewBinding loadingScreen;

  public RelativeIncludeBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingViewBinding loadingScreen) {
    this.rootView = rootView;
    this.loadingScreen = loadingScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself is returned, while the parent still supplies
    // layout params. attachToParent needs a non-null parent for addView.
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
      id = R.id.loading_screen;
      View loadingScreenView = ViewBindings.findChildViewById(rootView, id);
      if (loadingScreenView == null) {
        break missingId;
      }
      // Any exception from LoadingViewBinding.bind propagates unchanged. Only a missing
      // loading_screen view produces this method's own message.
      LoadingViewBinding loadingScreenBinding = LoadingViewBinding.bind(loadingScreenView);

      // The root is cast after the nested binding is built, so a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new RelativeIncludeBinding((RelativeLayout) rootView, loadingScreenBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
