/*
 * Binds the timeco_web_widget layout: an included toolbar, wrapped in its own
 * ToolbarLayoutBinding, and a LinearLayout container. bind finds the include's root by id, hands
 * it to ToolbarLayoutBinding.bind, then finds the container; if either id is absent it throws
 * naming that id.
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
 * Binding for the timeco_web_widget layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TimecoWebWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, so callers reach the toolbar views through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final LinearLayout fragmentContainer;

  private TimecoWebWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarLayoutBinding toolbarLayout, @NonNull LinearLayout fragmentContainer) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimecoWebWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimecoWebWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.timeco_web_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimecoWebWidgetBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      // Kept as a plain View because the included root is passed whole to the nested binding.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // ToolbarLayoutBinding.bind casts this view to LinearLayout and needs toolbar and
      // toolbar_title inside it; if one of them is missing, that method throws naming the inner
      // id, not toolbar_layout.
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.fragment_container;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast requires this layout's own root to be a LinearLayout.
      return new TimecoWebWidgetBinding((LinearLayout) rootView, binding_toolbarLayout,
          fragmentContainer);
    }
    // Names whichever of toolbar_layout or fragment_container was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
