/*
 * Binds a layout whose root is a ConstraintLayout and which contains one nested section bound
 * through LoadingViewBinding. inflate builds the view tree and passes it to bind. bind finds the
 * loading_layout child, binds it with LoadingViewBinding.bind and wraps the result together with
 * the root. A missing child ends in a NullPointerException that names its id.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.StringIds;

public final class ConstraintIncludeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingViewBinding loadingLayout;

  public ConstraintIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingViewBinding loadingLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the inflated root itself. The parent is
    // still passed so layout params can be built from it, and attachToParent then adds the view
    // explicitly. parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(StringIds.constraintIncludeLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_layout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // Anything that LoadingViewBinding.bind throws propagates unchanged. Only a missing
      // loading_layout view produces this method's own message.
      LoadingViewBinding loadingLayoutBinding = LoadingViewBinding.bind(loadingLayoutView);

      // The root is cast only after the nested binding is built, so a root of the wrong type fails
      // here with ClassCastException.
      return new ConstraintIncludeBinding((ConstraintLayout) rootView, loadingLayoutBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
