/*
 * Binds a screen whose root is a CoordinatorLayout holding an app bar, toolbar, swipe-refresh
 * list, title, footer, divider, overlay, icon, action button, empty-state layout and close image.
 * inflate inflates R.layout.tab_menu and passes the root to bind. bind resolves twelve children by
 * ID in a fixed order and throws, naming the first one absent. coordinatorLayout is not looked up;
 * it is the root view itself, so it and rootLayout hold the same object.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

public final class SwipeListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final ImageView iconImage;

  /**
   * Same object as rootLayout; bind fills both from the root view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView closeImage;

  /**
   * Stores the fourteen arguments as given; bind is what guarantees each one is present.
   */
  public SwipeListBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView titleText, @NonNull LinearLayout footerLayout,
      @NonNull View dividerView, @NonNull FrameLayout overlayLayout,
      @NonNull ImageView iconImage, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull MaterialButton actionButton, @NonNull Toolbar toolbar,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView closeImage) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.dividerView = dividerView;
    this.overlayLayout = overlayLayout;
    this.iconImage = iconImage;
    this.coordinatorLayout = coordinatorLayout;
    this.actionButton = actionButton;
    this.toolbar = toolbar;
    this.emptyLayout = emptyLayout;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SwipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is R.layout.tab_menu, and bind expects every ID it checks to exist
    // within it.
    View root = inflater.inflate(R.layout.tab_menu, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the first missing view.
    int id;
    // A null lookup breaks out of this labeled block with id set to the resource that failed,
    // skipping the constructor call.
    missingId: {
      id = R.id.swipe_list_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.swipe_list_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.swipe_list_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.swipe_list_footer;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // Any view type satisfies this lookup, because the result is held as a plain View.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.overlay_layout;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.swipe_list_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Cast from the root instead of found by ID, so id is not changed and no missing-view error
      // can come from this step. A root of another type throws ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // Reached only after all twelve lookups pass; the first and tenth constructor arguments are
      // the same root view.
      return new SwipeListBinding((CoordinatorLayout) rootView, appBar, recyclerView, swipeRefresh,
          titleText, footerLayout, dividerView, overlayLayout, iconImage, coordinatorLayout,
          actionButton, toolbar, emptyLayout, closeImage);
    }
    // For example, if the layout has every view except the close image, the eleven earlier lookups
    // pass and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
