/*
 * Binds the toolbar_list2 layout, a LinearLayout root holding an app bar, toolbar, title, subtitle
 * and RecyclerView. inflate inflates the layout and passes its root to bind. bind looks up five
 * children by ID in order and throws with the name of the first one missing. contentLayout is the
 * root view itself, so it and rootLayout are the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zensato.apps.humandroid.R;

public final class ToolbarListBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView titleText;

  /**
   * Same object as rootLayout; both are filled from the root view in bind.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitleText;

  /**
   * Stores the arguments unchecked; bind provides verified views.
   */
  public ToolbarListBinding2(@NonNull LinearLayout rootLayout, @NonNull AppBarLayout appBar,
      @NonNull TextView titleText, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ToolbarListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachment is a separate step below.
    View root = inflater.inflate(R.layout.toolbar_list2, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarListBinding2 bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the first missing view.
    int id;
    // A failed lookup breaks out of this labeled block with id holding the missing resource.
    missingId: {
      id = R.id.toolbar_list_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar_list_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Not looked up, so it cannot cause a missing-ID error, only a ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.toolbar_list_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_list_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached once all five lookups succeed; the first and fourth arguments are the same root
      // view.
      return new ToolbarListBinding2((LinearLayout) rootView, appBar, titleText, contentLayout,
          recyclerView, toolbar, subtitleText);
    }
    // For example, a layout without the subtitle passes four lookups, fails on the fifth, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
