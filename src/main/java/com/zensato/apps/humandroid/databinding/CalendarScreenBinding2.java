/*
 * Binds a screen layout whose CoordinatorLayout root holds an ImageView, a LinearLayout, a
 * RelativeLayout, a MaterialButton, a RecyclerView, a Toolbar, two TextViews, a
 * MaterialCalendarView and a SwipeRefreshLayout. The inflate overloads inflate R.layout.i1 and
 * delegate to bind. bind looks up all ten children in a fixed order and fails fast on the first
 * one that is absent. After construction the fields never change, so callers read the same view
 * instances for the binding's whole life.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zensato.apps.humandroid.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class CalendarScreenBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public CalendarScreenBinding2(@NonNull CoordinatorLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout contentLayout, @NonNull TextView headerText,
      @NonNull RelativeLayout emptyLayout, @NonNull MaterialButton button,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView titleView,
      @NonNull MaterialCalendarView calendarView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.headerText = headerText;
    this.emptyLayout = emptyLayout;
    this.button = button;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.calendarView = calendarView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind cast from its argument, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static CalendarScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching; the caller adds the returned root
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so that layout params come from it. Attaching
   * happens afterwards through addView, which throws a NullPointerException if attachToParent is
   * true and parent is null.
   */
  @NonNull
  public static CalendarScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.i1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarScreenBinding2 bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it identifies the missing view reported
    // below.
    int id;
    // Each failed lookup jumps past the return to the throw, so the constructor only ever sees
    // non-null views, matching its @NonNull parameters.
    missingId: {
      id = R.id.c8;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.z8;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.D8;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.qf;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.Im;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.Tn;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The toolbar and its title use ids Hr and Mr, the same pair that several other bindings in
      // this package look up.
      id = R.id.Hr;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.Mr;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The calendar and refresh layout are checked last, so a layout missing both reports only gs
      // and never reaches is.
      id = R.id.gs;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.is;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout fails with ClassCastException if this method is
      // given a view from a layout with another root type.
      return new CalendarScreenBinding2((CoordinatorLayout) rootView, imageView, contentLayout,
          headerText, emptyLayout, button, recyclerView, toolbar, titleView, calendarView,
          refreshLayout);
    }
    // The failure is raised as a NullPointerException carrying the resource name of the first id
    // not found, for example the name for Im when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
