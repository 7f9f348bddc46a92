/*
 * Binds a layout rooted in a CoordinatorLayout and exposes each of its views as a final field: a
 * RecyclerView, a SwipeRefreshLayout, a floating action button, two images, a header
 * RelativeLayout, a toolbar and two text views. inflate builds the tree from the layout resource
 * and hands it to bind, which can also wrap a tree inflated elsewhere. bind checks nine ids in
 * sequence and either returns a full binding or throws, naming the first missing id.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

public final class CoordinatorRecyclerBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Comes from the id toolbarText; the field name does not match the id it is read from.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * The nine views follow root in the order bind passes them; imageView and statusImage share a
   * type, so swapping them would still compile.
   */
  public CoordinatorRecyclerBinding2(@NonNull CoordinatorLayout root,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ImageView imageView, @NonNull FloatingActionButton actionButton,
      @NonNull ImageView statusImage, @NonNull TextView titleText,
      @NonNull RelativeLayout headerLayout, @NonNull Toolbar toolbar, @NonNull TextView emptyText) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.statusImage = statusImage;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root stored at construction; for instances made by bind, that is the view bind
    // was given.
    return root;
  }

  @NonNull
  public static CoordinatorRecyclerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorRecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the view is added to it on the next
    // line only when attachToParent is true.
    View root = inflater.inflate(StringIds.coordinatorRecycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorRecyclerBinding2 bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // A null from any lookup breaks to the error code below with id still set to that lookup's id,
    // so later ids are never tried.
    missingId: {
      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ResourceIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      // The generic result is cast to FloatingActionButton on assignment, so a different widget
      // class under this id fails with ClassCastException, not the missing-view error.
      FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.toolbarText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only here, once every lookup has passed.
      return new CoordinatorRecyclerBinding2((CoordinatorLayout) rootView, recyclerView,
          swipeRefresh, imageView, actionButton, statusImage, titleText, headerLayout, toolbar,
          emptyText);
    }
    // Turns the failing id into its full package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
