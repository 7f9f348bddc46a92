/*
 * Gives typed access to the tab layout, custom pager, toolbar and two text views of the
 * time_clock_view layout, whose root must be a CoordinatorLayout. Both inflate methods create the
 * layout and pass its root to bind. bind resolves the five child IDs in a fixed order and builds
 * the binding only if all are found. Otherwise it reports the first missing ID in a
 * NullPointerException.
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

import com.google.android.material.tabs.TabLayout;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ui.TimeClockPager;

public final class TimeClockViewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as the app's own TimeClockPager, so the layout must declare that class or a subclass at
   * time_clock_pager for bind to succeed.
   */
  @NonNull
  public final TimeClockPager timeClockPager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the given views with no checks. Only bind guarantees they are non-null.
   */
  public TimeClockViewBinding(@NonNull CoordinatorLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TimeClockPager timeClockPager, @NonNull Toolbar toolbar, @NonNull TextView tvDate,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.timeClockPager = timeClockPager;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeClockViewBinding bind(@NonNull View view) {
    int id;
    // A failed lookup breaks out with id still set to the ID that was missing. The return inside
    // is reached only when all five were found.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.time_clock_pager;
      // The assignment casts the found view to TimeClockPager, so a view of another class with
      // this ID throws ClassCastException here.
      TimeClockPager timeClockPager = ViewBindings.findChildViewById(view, id);
      if (timeClockPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView tvDate = ViewBindings.findChildViewById(view, id);
      if (tvDate == null) {
        break missingId;
      }

      id = com.zensato.apps.humandroid.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a CoordinatorLayout throws ClassCastException
      // rather than the missing-view error.
      return new TimeClockViewBinding((CoordinatorLayout) view, tabLayout, timeClockPager, toolbar,
          tvDate, titleText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TimeClockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeClockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is disabled in the inflater so that it returns the inflated root. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.time_clock_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
