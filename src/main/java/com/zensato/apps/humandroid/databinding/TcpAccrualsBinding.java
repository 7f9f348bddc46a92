/*
 * Binds the tcp_accruals layout, whose one required child is a LinearLayout with id
 * fragment_container. bind either finds it and wraps it together with the root, or throws an
 * exception naming the id.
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
 * Binding for the tcp_accruals layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TcpAccrualsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only view bind requires besides the root; it is found by searching below rootView.
   */
  @NonNull
  public final LinearLayout fragmentContainer;

  private TcpAccrualsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcpAccrualsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcpAccrualsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tcp_accruals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcpAccrualsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // With a single lookup, fragment_container is the only id the exception below can ever name.
      id = R.id.fragment_container;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Both the root and the container must be LinearLayouts: the root through this cast, the
      // container through the typed lookup result.
      return new TcpAccrualsBinding((LinearLayout) rootView, fragmentContainer);
    }
    // Reached only when fragment_container was not found under the given root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
