/*
 * Holds the views of the shifts grid screen: a calendar with its wrapper, a grid RecyclerView, a
 * second RecyclerView for filters, a bottom sheet of the app's BottomSheetShiftView type,
 * empty-state views, and two included layouts exposed as FilterBinding and AdditionalFabBinding.
 * inflate creates the tree and passes it to bind. bind finds twelve entries by id in a fixed order
 * and builds the instance, and the first absent id ends the search with a NullPointerException
 * naming it. Every field is final and non-null on a returned instance.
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
import com.zensato.apps.humandroid.ui.custom_views.bottom_sheet_view.BottomSheetShiftView;

/**
 * Binding for the grid_shifts layout:
 * its root and the views the code reads, looked up by id.
 */
public final class GridShiftsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed as the app's own view class; the generic result of findChildViewById is cast on
   * assignment, so a view with this id of another class fails with ClassCastException.
   */
  @NonNull
  public final BottomSheetShiftView bottomSheet;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MaterialCalendarView myShiftCalendarView;

  @NonNull
  public final LinearLayout myCalendarWrapper;

  /**
   * The binding of the included filter layout, not a view, built from the view found under
   * filter_view.
   */
  @NonNull
  public final FilterBinding filterView;

  /**
   * gridRecycler and filterRecycler are both RecyclerViews told apart only by id, so if the two
   * ids were swapped in the layout, each field would hold the other list and no error would be
   * raised.
   */
  @NonNull
  public final RecyclerView gridRecycler;

  @NonNull
  public final MaterialButton emptyAction;

  @NonNull
  public final RecyclerView filterRecycler;

  /**
   * The binding of the included layout found under additional_fab, built by
   * AdditionalFabBinding.bind.
   */
  @NonNull
  public final AdditionalFabBinding additionalFab;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView filterLabel;

  private GridShiftsBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull BottomSheetShiftView bottomSheet,
      @NonNull LinearLayout content, @NonNull MaterialCalendarView myShiftCalendarView,
      @NonNull LinearLayout myCalendarWrapper, @NonNull FilterBinding filterView,
      @NonNull RecyclerView gridRecycler, @NonNull MaterialButton emptyAction,
      @NonNull RecyclerView filterRecycler, @NonNull AdditionalFabBinding additionalFab,
      @NonNull TextView emptyView, @NonNull TextView filterLabel) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.bottomSheet = bottomSheet;
    this.content = content;
    this.myShiftCalendarView = myShiftCalendarView;
    this.myCalendarWrapper = myCalendarWrapper;
    this.filterView = filterView;
    this.gridRecycler = gridRecycler;
    this.emptyAction = emptyAction;
    this.filterRecycler = filterRecycler;
    this.additionalFab = additionalFab;
    this.emptyView = emptyView;
    this.filterLabel = filterLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridShiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridShiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.grid_shifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridShiftsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Included layouts are bound inside the block right after their view is found, so an exception
    // from FilterBinding.bind is raised before grid_recycler is even searched.
    missingId: {
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      BottomSheetShiftView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.my_shift_calendar_view;
      MaterialCalendarView myShiftCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (myShiftCalendarView == null) {
        break missingId;
      }

      id = R.id.my_calendar_wrapper;
      LinearLayout myCalendarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (myCalendarWrapper == null) {
        break missingId;
      }

      id = R.id.filter_view;
      View filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }
      FilterBinding binding_filterView = FilterBinding.bind(filterView);

      id = R.id.grid_recycler;
      RecyclerView gridRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gridRecycler == null) {
        break missingId;
      }

      id = R.id.empty_action;
      MaterialButton emptyAction = ViewBindings.findChildViewById(rootView, id);
      if (emptyAction == null) {
        break missingId;
      }

      id = R.id.filter_recycler;
      RecyclerView filterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filterRecycler == null) {
        break missingId;
      }

      id = R.id.additional_fab;
      View additionalFab = ViewBindings.findChildViewById(rootView, id);
      if (additionalFab == null) {
        break missingId;
      }
      AdditionalFabBinding binding_additionalFab = AdditionalFabBinding.bind(additionalFab);

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filter_label;
      TextView filterLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterLabel == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all twelve lookups have succeeded.
      return new GridShiftsBinding((LinearLayout) rootView, swipeRefresh, bottomSheet, content,
          myShiftCalendarView, myCalendarWrapper, binding_filterView, gridRecycler, emptyAction,
          filterRecycler, binding_additionalFab, emptyView, filterLabel);
    }
    // If my_shift_calendar_view is absent, id was last set to it, and the message names it even
    // when later ids are missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
