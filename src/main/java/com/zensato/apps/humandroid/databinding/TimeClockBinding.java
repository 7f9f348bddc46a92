/*
 * Holds typed references to the time_clock layout: an included filter layout, a view pager, a
 * toolbar and a tab layout. bind finds each by id in that order and wraps the filter view in
 * FilterBinding before going on. It returns an instance only when all four are present; otherwise
 * it throws naming the first missing id.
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
 * Binding for the time_clock layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TimeClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding for the included filter layout; its views are reached through it.
   */
  @NonNull
  public final FilterBinding filter;

  @NonNull
  public final ViewPager timeClockViewpager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabLayout tabLayout;

  private TimeClockBinding(@NonNull LinearLayout rootView, @NonNull FilterBinding filter,
      @NonNull ViewPager timeClockViewpager, @NonNull Toolbar toolbar,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.filter = filter;
    this.timeClockViewpager = timeClockViewpager;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached in every case; attaching, when asked, is a separate addView
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.time_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeClockBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.filter;
      View filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }
      // Built before the pager, toolbar and tab layout are looked up.
      FilterBinding binding_filter = FilterBinding.bind(filter);

      id = R.id.time_clock_viewpager;
      ViewPager timeClockViewpager = ViewBindings.findChildViewById(rootView, id);
      if (timeClockViewpager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new TimeClockBinding((LinearLayout) rootView, binding_filter, timeClockViewpager,
          toolbar, tabLayout);
    }
    // With tab_layout absent, for example, id still holds R.id.tab_layout when the break lands
    // here, so the message names tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
