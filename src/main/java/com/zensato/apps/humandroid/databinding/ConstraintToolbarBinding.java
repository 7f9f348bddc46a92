/*
 * Binds a ConstraintLayout root to its RelativeLayout body panel and its Toolbar, which are
 * checked in that order. inflate builds the tree from StringIds.constraintToolbarLayout, attaches
 * it when asked, and then delegates to bind. bind throws NullPointerException naming the first
 * absent child rather than returning a partial binding.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

public final class ConstraintToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bodyPanel;

  @NonNull
  public final Toolbar toolbar;

  public ConstraintToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bodyPanel, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bodyPanel = bodyPanel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root itself; true would return
    // parent, which bind could not cast. Attaching is done in the next step instead.
    View root = inflater.inflate(StringIds.constraintToolbarLayout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintToolbarBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the exception after the labeled block can report it. If both
    // views are absent, only the bodyPanel id is reported, because it is checked first.
    int id;
    missingId: {
      id = ResourceIds.bodyPanel;
      RelativeLayout bodyPanel = ViewBindings.findChildViewById(rootView, id);
      if (bodyPanel == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting throws ClassCastException when bind is handed a root that is not a
      // ConstraintLayout.
      return new ConstraintToolbarBinding((ConstraintLayout) rootView, bodyPanel, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
