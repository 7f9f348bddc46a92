/*
 * Gives typed, final references to the views of one layout whose root is a RelativeLayout, so
 * screen code reads fields instead of repeating id lookups. Both inflate overloads turn the layout
 * resource into a view tree and hand it to bind, which can also be called on its own for a tree
 * inflated elsewhere. bind resolves fourteen ids in a fixed order and wraps the included toolbar
 * view in an ItemToolbarBinding. It builds the object only when every lookup succeeds; otherwise
 * it throws, naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

public final class AppBarToggleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Holds the binding built from the view under includedItem, not the view itself, so the included
   * layout's children are reached through this object.
   */
  @NonNull
  public final ItemToolbarBinding toolbarItem;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from the view whose id is toolbarText; the field name and the id differ, so search the
   * layout by id when editing it.
   */
  @NonNull
  public final TextView subtitleText;

  public AppBarToggleBinding(@NonNull RelativeLayout root, @NonNull ImageView imageView,
      @NonNull TextView titleText, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull RelativeLayout contentLayout, @NonNull MaterialButton thirdButton,
      @NonNull TextView emptyText, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ItemToolbarBinding toolbarItem, @NonNull Toolbar toolbar,
      @NonNull TextView subtitleText) {
    this.root = root;
    this.imageView = imageView;
    this.titleText = titleText;
    this.appBar = appBar;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.recyclerView = recyclerView;
    this.toggleGroup = toggleGroup;
    this.contentLayout = contentLayout;
    this.thirdButton = thirdButton;
    this.emptyText = emptyText;
    this.refreshLayout = refreshLayout;
    this.toolbarItem = toolbarItem;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppBarToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached, which
    // suits callers that attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets LayoutInflater build layout params from parent,
    // while adding the view is a separate step taken only when attachToParent is true.
    View root = inflater.inflate(StringIds.appBarToggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarToggleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each step stores its id before the lookup, so when a lookup returns null the break leaves id
    // holding the failing one; with two views missing, only the one earlier in this order is
    // reported.
    missingId: {
      id = ResourceIds.topImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.headerTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.firstButton;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.secondButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ResourceIds.itemsRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.toggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = ResourceIds.contentContainer;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.thirdButton;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ResourceIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIds.swipeContainer;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.includedItem;
      // An included layout's root is fetched as a plain View and bound only after the null check,
      // so a missing include never reaches ItemToolbarBinding.bind.
      View toolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (toolbarItem == null) {
        break missingId;
      }
      ItemToolbarBinding binding_toolbarItem = ItemToolbarBinding.bind(toolbarItem);

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.toolbarText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast runs last, so a tree that has every id but a root of another type fails here
      // with ClassCastException instead of the missing-view error.
      return new AppBarToggleBinding((RelativeLayout) rootView, imageView, titleText, appBar,
          firstButton, secondButton, recyclerView, toggleGroup, contentLayout, thirdButton,
          emptyText, refreshLayout, binding_toolbarItem, toolbar, subtitleText);
    }
    // Reached only through a break; getResourceName turns the remembered id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
