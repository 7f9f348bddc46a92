/*
 * Holds typed references to the views of one inflated layout whose root is a CoordinatorLayout, so
 * callers reach its app bar, calendar, list, refresh layout, switch and toolbar without their own
 * lookups. A binding is made either through inflate, which builds the view tree and hands its root
 * to bind, or through bind directly for a tree that already exists. bind looks up each child id in
 * a fixed order and stops at the first one it cannot find, throwing with that id's resource name.
 * Otherwise it passes the found views to the constructor, which stores them in final fields.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class CalendarAppBarBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCalendarView calendarView;

  /**
   * This is not a view but the binding of an included layout. It is built by
   * LinearTwoButtonBinding.bind from the view found under ResourceIds.includedLayout.
   */
  @NonNull
  public final LinearTwoButtonBinding includedLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SwitchCompat settingsSwitch;

  /**
   * Found under ResourceIds.contentText, not under an id named after this field.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order follows bind's lookup order, not the field declaration order. bind passes
   * its locals by position, so a reorder here must be matched there.
   */
  public CalendarAppBarBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearTwoButtonBinding includedLayout, @NonNull LinearLayout contentLayout,
      @NonNull TextView statusText, @NonNull LinearLayout headerLayout,
      @NonNull RelativeLayout overlayLayout, @NonNull SwitchCompat settingsSwitch,
      @NonNull MaterialCalendarView calendarView, @NonNull RecyclerView listView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.includedLayout = includedLayout;
    this.contentLayout = contentLayout;
    this.statusText = statusText;
    this.headerLayout = headerLayout;
    this.overlayLayout = overlayLayout;
    this.settingsSwitch = settingsSwitch;
    this.calendarView = calendarView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no parent-derived layout
   * params and stays detached.
   */
  @NonNull
  public static CalendarAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; when asked for, the add happens just below. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(StringIds.calendarAppBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must have every id looked up here among its descendants. It must also be a
   * CoordinatorLayout, because it is cast only after all twelve lookups succeed.
   */
  @NonNull
  public static CalendarAppBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the id that was not found. For example, if
    // the app bar is found but the included layout is not, id equals ResourceIds.includedLayout
    // when the message is built, and the ten later lookups never run.
    missingId: {
      id = ResourceIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.includedLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always receives a non-null view.
      LinearTwoButtonBinding binding_includedLayout = LinearTwoButtonBinding.bind(includedLayout);

      id = ResourceIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.contentText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.overlayLayout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = ResourceIds.settingsSwitch;
      SwitchCompat settingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitch == null) {
        break missingId;
      }

      id = ResourceIds.calendarView;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = ResourceIds.calendarList;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ResourceIds.calendarRefresh;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.toolbarTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CalendarAppBarBinding((CoordinatorLayout) rootView, appBar,
          binding_includedLayout, contentLayout, statusText, headerLayout, overlayLayout,
          settingsSwitch, calendarView, listView, refreshLayout, toolbar, titleText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
