/*
 * Holds typed references to the views of one screen layout: a CoordinatorLayout root, an
 * AppBarLayout, a RoundedImageView, three TextViews, a RecyclerView, an ImageView and a Toolbar.
 * Both inflate overloads build the tree from R.layout.i0 and pass its root to bind. bind resolves
 * each required child by id and then calls the constructor. Code can also call bind directly on a
 * view already inflated from the same layout. Every field is final and set once, so the binding
 * keeps the views found at bind time.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public final class AppBarProfileBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  public AppBarProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RoundedImageView avatarImage, @NonNull TextView nameView,
      @NonNull TextView subtitleView, @NonNull RecyclerView recyclerView,
      @NonNull ImageView imageView, @NonNull Toolbar toolbar, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.avatarImage = avatarImage;
    this.nameView = nameView;
    this.subtitleView = subtitleView;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  /**
   * Returns the same view that bind received, already cast to CoordinatorLayout; this is the view
   * to place on screen.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static AppBarProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, and the root is then added by hand, so the parent
   * only supplies layout params during inflation. When attachToParent is true the parent must be
   * non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static AppBarProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarProfileBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup breaks out of the labeled block it still
    // holds the id that was not found and the error message can name that view.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if A0 is found but O1
    // is not, the exception names O1 and the six later ids are never searched.
    missingId: {
      id = R.id.A0;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.O1;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.s5;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.qe;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.jh;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.cj;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Hr;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.Mr;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new AppBarProfileBinding((CoordinatorLayout) rootView, appBar, avatarImage, nameView,
          subtitleView, recyclerView, imageView, toolbar, titleView);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message names
    // the view in readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
