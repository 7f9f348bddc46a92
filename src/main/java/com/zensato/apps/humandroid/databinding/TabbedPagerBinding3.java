/*
 * Gives typed access to a CoordinatorLayout screen with an app bar, toolbar and title, a
 * TabLayout, a ViewPager, a floating action button and a filter layout. inflate builds the tree
 * from StringIds.tabbed_pager_screen and hands the root to bind. bind looks the children up by id
 * in order and throws a NullPointerException naming the first missing id. The filter layout is not
 * kept as a plain view: bind passes it to FilterBinding.bind and stores the result, so this
 * binding holds a nested binding rather than the view itself.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

public final class TabbedPagerBinding3 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FilterBinding filterLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  public TabbedPagerBinding3(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull FilterBinding filterLayout, @NonNull ViewPager viewPager,
      @NonNull FloatingActionButton floatingActionButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.filterLayout = filterLayout;
    this.viewPager = viewPager;
    this.floatingActionButton = floatingActionButton;
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedPagerBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ResourceIds.filter_layout;
      // Found as a plain View because only its id is checked here. FilterBinding.bind then
      // receives it, and any exception thrown inside that call propagates out of this method
      // instead of going through the missing-id path below.
      View filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }
      FilterBinding filterBinding = FilterBinding.bind(filterView);

      id = ResourceIds.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ResourceIds.floating_action_button;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      // This is the same object as rootView. The cast comes before the tab layout, toolbar and
      // title lookups, so a root that is not a CoordinatorLayout throws ClassCastException even if
      // one of those ids is also missing.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ResourceIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // titleText is the last lookup. If it fails, id still holds title_text, and that is the name
      // the error reports.
      id = ResourceIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TabbedPagerBinding3((CoordinatorLayout) rootView, appBarLayout, filterBinding,
          viewPager, floatingActionButton, coordinatorLayout, tabLayout, toolbar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabbedPagerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the inflated root because attachToRoot is false, and passing parent still
    // gives the root layout params generated by that parent. When attachToParent is true, a null
    // parent throws at addView.
    View root = inflater.inflate(StringIds.tabbed_pager_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
