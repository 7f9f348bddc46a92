/*
 * Wraps the fragment_availability_binding2 tree: a RecyclerView and a SwipeRefreshLayout, a month
 * calendar with previous and next buttons and a title, the collapsed_header and collapsed_info
 * texts, a day_strip list and a wrapper layout. Instances come only from bind, reached directly or
 * through inflate. bind checks ten ids in a fixed order and builds the binding only when all are
 * present, so every public field is non-null afterwards.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the fragment_availability_binding2 layout:
 * its root and the views the code reads, looked up by id.
 */
public final class FragmentAvailabilityBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialCalendarView availabilityCalendarView;

  @NonNull
  public final MaterialButton previousButton;

  /**
   * Resolved from R.id.next_button, the same id constant the add-employee binding uses. Lookups
   * are limited to the given root, so the two layouts do not interfere.
   */
  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final TextView collapsedHeader;

  @NonNull
  public final TextView collapsedInfo;

  @NonNull
  public final RecyclerView dayStrip;

  @NonNull
  public final LinearLayout myCalendarWrapper;

  private FragmentAvailabilityBinding2(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialCalendarView availabilityCalendarView,
      @NonNull MaterialButton previousButton, @NonNull MaterialButton nextButton,
      @NonNull TextView monthTitle, @NonNull TextView collapsedHeader,
      @NonNull TextView collapsedInfo, @NonNull RecyclerView dayStrip,
      @NonNull LinearLayout myCalendarWrapper) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.availabilityCalendarView = availabilityCalendarView;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.monthTitle = monthTitle;
    this.collapsedHeader = collapsedHeader;
    this.collapsedInfo = collapsedInfo;
    this.dayStrip = dayStrip;
    this.myCalendarWrapper = myCalendarWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailabilityBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailabilityBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, and the view is added before bind
    // runs, so a missing id leaves it attached.
    View root = inflater.inflate(R.layout.fragment_availability_binding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailabilityBinding2 bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // Checked after recycler_view, so when both are absent the message names recycler_view. The
      // list is found under the root whether or not it sits inside this container.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.availability_calendar_view;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under this id throws a ClassCastException here instead of taking the
      // missing-view path.
      MaterialCalendarView availabilityCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityCalendarView == null) {
        break missingId;
      }

      id = R.id.previous_button;
      MaterialButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.month_title;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.collapsed_header;
      TextView collapsedHeader = ViewBindings.findChildViewById(rootView, id);
      if (collapsedHeader == null) {
        break missingId;
      }

      id = R.id.collapsed_info;
      TextView collapsedInfo = ViewBindings.findChildViewById(rootView, id);
      if (collapsedInfo == null) {
        break missingId;
      }

      id = R.id.day_strip;
      RecyclerView dayStrip = ViewBindings.findChildViewById(rootView, id);
      if (dayStrip == null) {
        break missingId;
      }

      id = R.id.my_calendar_wrapper;
      LinearLayout myCalendarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (myCalendarWrapper == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root itself is not looked up by id and
      // must be a LinearLayout, or this cast throws.
      return new FragmentAvailabilityBinding2((LinearLayout) rootView, recyclerView, swipeRefresh,
          availabilityCalendarView, previousButton, nextButton, monthTitle, collapsedHeader,
          collapsedInfo, dayStrip, myCalendarWrapper);
    }
    // id still holds the failed lookup, so a missing day_strip yields a message ending in
    // id/day_strip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
