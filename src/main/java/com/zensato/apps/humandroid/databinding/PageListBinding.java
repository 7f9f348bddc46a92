/*
 * Binds page_list.xml: a RelativeLayout screen with a back button, three LinearLayout bars, a
 * SwipeRefreshLayout, an empty-state text, two RecyclerViews and an action button. inflate builds
 * the layout and passes its root to bind. bind resolves each required child by id in a fixed order
 * and throws a NullPointerException naming the first id not found. The root is cast partway
 * through and stored twice, as root and as container, so both fields refer to one view. No lookup
 * is optional, so a layout lacking any of these ids cannot be bound by this class.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.zensato.apps.humandroid.R;

/**
 * View binding for page_list.xml:
 * - root: RelativeLayout
 * - back_button, filter_bar, sort_bar, header_bar, swipe_refresh, empty_text,
 *   primary_list, secondary_list, action_button
 */
public final class PageListBinding implements ViewBinding {
  // Root
  @NonNull public final RelativeLayout root;

  // Children
  @NonNull public final MaterialButton backButton;
  /**
   * filterBar, sortBar and headerBar must all be LinearLayouts in the layout, because bind casts
   * each one to that type.
   */
  @NonNull public final LinearLayout filterBar;
  @NonNull public final LinearLayout sortBar;
  @NonNull public final LinearLayout headerBar;

  // Same view as the root
  @NonNull public final RelativeLayout container;

  /**
   * Found by id beneath the root, and bind does not check how it nests with the lists.
   */
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final TextView emptyText;
  /**
   * primaryList and secondaryList are two separate RecyclerViews, bound from the primary_list and
   * secondary_list ids.
   */
  @NonNull public final RecyclerView primaryList;
  @NonNull public final RecyclerView secondaryList;
  @NonNull public final MaterialButton actionButton;

  /**
   * Arguments are positional: container sits between headerBar and swipeRefresh, and bind passes
   * the root in that slot.
   */
  public PageListBinding(
      @NonNull RelativeLayout root,
      @NonNull MaterialButton backButton,
      @NonNull LinearLayout filterBar,
      @NonNull LinearLayout sortBar,
      @NonNull LinearLayout headerBar,
      @NonNull RelativeLayout container,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView emptyText,
      @NonNull RecyclerView primaryList,
      @NonNull RecyclerView secondaryList,
      @NonNull MaterialButton actionButton) {
    this.root = root;
    this.backButton = backButton;
    this.filterBar = filterBar;
    this.sortBar = sortBar;
    this.headerBar = headerBar;
    this.container = container;
    this.swipeRefresh = swipeRefresh;
    this.emptyText = emptyText;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.actionButton = actionButton;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PageListBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent without attaching, so the layout root is returned and parent only
    // supplies layout params. Attaching happens below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.page_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageListBinding bind(@NonNull View rootView) {
    // Lookups run in this order and stop at the first failure, so the exception names only the
    // earliest missing id even if several are absent.
    int id = R.id.back_button;
    MaterialButton backButton =
        (MaterialButton) ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      throw missing(rootView, id);
    }

    id = R.id.filter_bar;
    LinearLayout filterBar =
        (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (filterBar == null) {
      throw missing(rootView, id);
    }

    id = R.id.sort_bar;
    LinearLayout sortBar =
        (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (sortBar == null) {
      throw missing(rootView, id);
    }
    
    id = R.id.header_bar;
    LinearLayout headerBar = 
        (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (headerBar == null) {
      throw missing(rootView, id);
    }

    // Root is the RelativeLayout provided
    RelativeLayout root = (RelativeLayout) rootView;

    // This and the later lookups run only after the root cast above succeeded. A root that is not
    // a RelativeLayout therefore throws ClassCastException before swipe_refresh is checked.
    id = R.id.swipe_refresh;
    SwipeRefreshLayout swipeRefresh =
        (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
    if (swipeRefresh == null) {
      throw missing(rootView, id);
    }

    id = R.id.empty_text;
    TextView emptyText =
        (TextView) ViewBindings.findChildViewById(rootView, id);
    if (emptyText == null) {
      throw missing(rootView, id);
    }

    id = R.id.primary_list;
    RecyclerView primaryList =
        (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (primaryList == null) {
      throw missing(rootView, id);
    }

    id = R.id.secondary_list;
    RecyclerView secondaryList =
        (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (secondaryList == null) {
      throw missing(rootView, id);
    }

    // action_button must be a MaterialButton, like back_button. A plain Button with this id fails
    // the cast.
    id = R.id.action_button;
    MaterialButton actionButton =
        (MaterialButton) ViewBindings.findChildViewById(rootView, id);
    if (actionButton == null) {
      throw missing(rootView, id);
    }

    // root fills both the first slot and the sixth, which is the container position in the
    // constructor.
    return new PageListBinding(
        root,
        backButton,
        filterBar,
        sortBar,
        headerBar,
        root,
        swipeRefresh,
        emptyText,
        primaryList,
        secondaryList,
        actionButton);
  }

  /**
   * Returned rather than thrown, so each call site reads throw missing(...). getResourceName
   * supplies the full name used in the message.
   */
  @NonNull
  private static NullPointerException missing(@NonNull View rootView, int id) {
    String name = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: " + name);
  }
}
