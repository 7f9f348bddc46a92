/*
 * Binds the trade_release layout: a toolbar, an included filter layout wrapped in a FilterBinding,
 * a TabLayout and a ViewPager. bind finds each by id in that order, building the FilterBinding
 * from the included view before moving on, and throws with the first missing id's name.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the trade_release layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TradeReleaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found directly as a Toolbar under R.id.toolbar, not through ToolbarLayoutBinding.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding built from the included filter view.
   */
  @NonNull
  public final FilterBinding filterLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private TradeReleaseBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull FilterBinding filterLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.filterLayout = filterLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.trade_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeReleaseBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      // Kept as a plain View so the whole included view can be handed to FilterBinding.bind.
      View filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }
      // FilterBinding.bind gets the included view as found and runs before tab_layout is looked
      // up, so anything it throws comes first.
      FilterBinding filterLayout = FilterBinding.bind(filterView);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Must be the androidx ViewPager class, or the assignment throws a ClassCastException.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the trade_release root to be a LinearLayout.
      return new TradeReleaseBinding((LinearLayout) rootView, toolbar, filterLayout, tabLayout,
          viewPager);
    }
    // Covers a missing toolbar, filter_layout, tab_layout or view_pager; id holds whichever was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
