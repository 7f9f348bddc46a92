/*
 * Binds the views of a layout rooted at a CoordinatorLayout that holds a MaterialCalendarView, two
 * RecyclerViews, a SwipeRefreshLayout, a TextView and three LinearLayouts. inflate creates the
 * tree and passes its root to bind. bind resolves eight child ids in order, then either builds the
 * binding from them or throws, naming the first id it could not find.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class CalendarListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView secondaryList;

  /**
   * The arguments arrive in bind's lookup order rather than field order, so both places must
   * change together.
   */
  public CalendarListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCalendarView calendarView, @NonNull TextView emptyText,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout,
      @NonNull RecyclerView primaryList, @NonNull RecyclerView secondaryList,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.emptyText = emptyText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.refreshLayout = refreshLayout;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here. Callers wanting a detached root pass null and
   * false.
   */
  @NonNull
  public static CalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so it can derive layout params; the root is added below
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(StringIds.calendarList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. If the root is not a
   * CoordinatorLayout, the cast fails with ClassCastException, but only after all eight lookups
   * succeed.
   */
  @NonNull
  public static CalendarListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The label lets each failed lookup jump straight to the error path with id unchanged. If
    // calendarEmptyText is absent, id is still ResourceIds.calendarEmptyText there, and the
    // remaining six lookups never run.
    missingId: {
      id = ResourceIds.monthCalendar;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = ResourceIds.calendarEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIds.calendarContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.calendarFooter;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.primaryList;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = ResourceIds.secondaryList;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = ResourceIds.listRefresh;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Looked up last, so a missing header is reported only when all seven earlier views exist.
      id = ResourceIds.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      return new CalendarListBinding((CoordinatorLayout) rootView, calendarView, emptyText,
          contentLayout, footerLayout, primaryList, secondaryList, refreshLayout, headerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
