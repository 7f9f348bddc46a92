/*
 * Binds the submit_availability layout, exposing its toolbar, the title text inside it and a tab
 * layout as fields. inflate builds the view tree and passes its root to bind. bind resolves
 * toolbar, toolbar_title and permission_chooser_tab in that order and only then constructs the
 * binding, so every public field is non-null once an instance exists.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the submit_availability layout:
 * its root and the views the code reads, looked up by id.
 */
public final class SubmitAvailabilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TabLayout permissionChooserTab;

  private SubmitAvailabilityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TabLayout permissionChooserTab) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.permissionChooserTab = permissionChooserTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to produce layout
    // parameters from, so use the three-argument overload when the view is meant for a known
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.submit_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitAvailabilityBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // Order only matters for the error: if both toolbar and toolbar_title are absent, the
      // exception names toolbar, because the block is left at the first miss.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.permission_chooser_tab;
      TabLayout permissionChooserTab = ViewBindings.findChildViewById(rootView, id);
      if (permissionChooserTab == null) {
        break missingId;
      }

      return new SubmitAvailabilityBinding((LinearLayout) rootView, toolbar, toolbarTitle,
          permissionChooserTab);
    }
    // Reached only through a break, with id still holding the view that was not found;
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
