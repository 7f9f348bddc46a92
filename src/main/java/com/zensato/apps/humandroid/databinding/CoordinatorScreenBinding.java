/*
 * Binds a screen whose root is a CoordinatorLayout and exposes twenty required child views as
 * typed final fields, including lists, text views, a WebView, a toolbar and a swipe-refresh
 * container. Callers either inflate the layout through one of the two inflate overloads, which
 * both end in bind, or pass an existing root straight to bind. bind looks up each child in a fixed
 * order, aborts on the first one it cannot find and names that id in a NullPointerException. A
 * layout missing several views therefore reports only the earliest one in that order. The root is
 * cast to CoordinatorLayout only after every lookup succeeds.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

public final class CoordinatorScreenBinding implements ViewBinding {
  /**
   * This is the same view that bind received and that getRoot returns; every other field is found
   * beneath it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView gridList;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Assigns each argument to its field without any checks, so every guarantee about the views
   * comes from bind.
   */
  public CoordinatorScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView mainList, @NonNull View overlayView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull RecyclerView secondaryList,
      @NonNull LinearLayout contentLayout, @NonNull WebView webView,
      @NonNull MaterialButton actionButton, @NonNull ImageView thumbnailImage,
      @NonNull LinearLayout emptyStateLayout, @NonNull View separatorView,
      @NonNull TextView hintText, @NonNull LinearLayout statusLayout,
      @NonNull TextView summaryText, @NonNull ImageView iconImage,
      @NonNull RecyclerView gridList, @NonNull LinearLayout footerLayout, @NonNull Toolbar toolbar,
      @NonNull TextView captionText, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.mainList = mainList;
    this.overlayView = overlayView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.secondaryList = secondaryList;
    this.contentLayout = contentLayout;
    this.webView = webView;
    this.actionButton = actionButton;
    this.thumbnailImage = thumbnailImage;
    this.emptyStateLayout = emptyStateLayout;
    this.separatorView = separatorView;
    this.hintText = hintText;
    this.statusLayout = statusLayout;
    this.summaryText = summaryText;
    this.iconImage = iconImage;
    this.gridList = gridList;
    this.footerLayout = footerLayout;
    this.toolbar = toolbar;
    this.captionText = captionText;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, which produces a detached root that the caller must add to a
   * hierarchy itself.
   */
  @NonNull
  public static CoordinatorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, even when attaching. A non-null parent therefore only
    // supplies layout params here, and addView below does the single attach. bind then runs on the
    // new root in either case.
    View root = inflater.inflate(StringIds.coordinatorScreen, parent, false);
    // When attachToParent is true, the caller must pass a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to search before searching, so a break leaves id naming
    // exactly the view that was not found. For example, if webView is absent, the lookups for
    // mainList through contentLayout have already succeeded and the message names the webView id.
    missingId: {
      id = ResourceIds.mainList;
      RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = ResourceIds.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.secondaryList;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = ResourceIds.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = ResourceIds.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = ResourceIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = ResourceIds.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = ResourceIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.gridList;
      RecyclerView gridList = ViewBindings.findChildViewById(rootView, id);
      if (gridList == null) {
        break missingId;
      }

      id = ResourceIds.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The cast to CoordinatorLayout
      // throws ClassCastException if the root is some other type.
      return new CoordinatorScreenBinding((CoordinatorLayout) rootView, mainList, overlayView,
          titleText, subtitleText, secondaryList, contentLayout, webView, actionButton,
          thumbnailImage, emptyStateLayout, separatorView, hintText, statusLayout, summaryText,
          iconImage, gridList, footerLayout, toolbar, captionText, swipeRefresh);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    // It throws its own Resources.NotFoundException if the id has no name in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
