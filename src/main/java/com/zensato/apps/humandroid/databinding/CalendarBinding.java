/*
 * Holds typed references to every view the calendar screen needs. inflate builds the layout
 * StringIds.calendar and hands its root to bind. bind looks up twelve required children by id,
 * casts the root to RelativeLayout and passes all of them to the constructor. The first missing
 * child stops bind with a NullPointerException naming its resource, so a returned binding has
 * every field set. rootView and contentLayout both point at the same root view.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.ui.custom_views.clair_view.UniversalClairView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class CalendarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final UniversalClairView clairView;

    @NonNull
    public final LinearLayout emptyState;

    /**
     * Filled from the refresh_layout id. It is a different view from swipeRefresh, which comes
     * from swipe_refresh, although both are SwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout filterBar;

    @NonNull
    public final TextView filterText;

    @NonNull
    public final LinearLayout calendarContainer;

    /**
     * Filled from the list_layout id, not from an id matching the field name.
     */
    @NonNull
    public final LinearLayout listContainer;

    /**
     * Filled from the calendar_view id. A view of another type under that id fails with
     * ClassCastException at the assignment in bind.
     */
    @NonNull
    public final MaterialCalendarView calendar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Not found by lookup: bind stores the cast root here, so this is the same view as rootView.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Filled from swipe_refresh, which is separate from refreshLayout above.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView emptyText;

    public CalendarBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FloatingActionButton addButton,
            @NonNull UniversalClairView clairView,
            @NonNull LinearLayout emptyState,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull LinearLayout filterBar,
            @NonNull TextView filterText,
            @NonNull LinearLayout calendarContainer,
            @NonNull LinearLayout listContainer,
            @NonNull MaterialCalendarView calendar,
            @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout contentLayout,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.clairView = clairView;
        this.emptyState = emptyState;
        this.refreshLayout = refreshLayout;
        this.filterBar = filterBar;
        this.filterText = filterText;
        this.calendarContainer = calendarContainer;
        this.listContainer = listContainer;
        this.calendar = calendar;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.swipeRefresh = swipeRefresh;
        this.emptyText = emptyText;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false, so parent only supplies layout params, and then adds the
     * root by hand when asked. If attachToParent is true, parent must be non-null because
     * parent.addView is called on it directly.
     */
    @NonNull
    public static CalendarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(StringIds.calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView. If a required child is missing, the exception
        // is thrown while the inflated root stays attached to parent.
        return bind(root);
    }

    /**
     * Accepts any inflated view, not only one made by inflate. The root must be a RelativeLayout
     * and must contain all twelve ids, or this method throws instead of returning.
     */
    @NonNull
    public static CalendarBinding bind(@NonNull View root) {
        // id is reassigned before each lookup so the error message names the id that just failed.
        // For example, a layout lacking add_button fails here before any other view is checked.
        int id = ResourceIds.add_button;
        FloatingActionButton addButton = ViewBindings.findChildViewById(root, id);
        if (addButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.clair_view;
        UniversalClairView clairView = ViewBindings.findChildViewById(root, id);
        if (clairView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.empty_state;
        LinearLayout emptyState = ViewBindings.findChildViewById(root, id);
        if (emptyState == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.refresh_layout;
        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.filter_bar;
        LinearLayout filterBar = ViewBindings.findChildViewById(root, id);
        if (filterBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.filter_text;
        TextView filterText = ViewBindings.findChildViewById(root, id);
        if (filterText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.calendar_container;
        LinearLayout calendarContainer = ViewBindings.findChildViewById(root, id);
        if (calendarContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The listContainer field is taken from the list_layout id.
        id = ResourceIds.list_layout;
        LinearLayout listContainer = ViewBindings.findChildViewById(root, id);
        if (listContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.calendar_view;
        MaterialCalendarView calendar = ViewBindings.findChildViewById(root, id);
        if (calendar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.calendar_recycler;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The root is cast rather than looked up. A root of another type throws ClassCastException
        // here, only after the first ten lookups have succeeded.
        RelativeLayout contentLayout = (RelativeLayout) root;
        id = ResourceIds.swipe_refresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(root, id);
        if (swipeRefresh == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The last lookup. Reaching the constructor means all twelve ids resolved to views of the
        // declared types.
        id = ResourceIds.calendar_empty_text;
        TextView emptyText = ViewBindings.findChildViewById(root, id);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // contentLayout is passed twice, first as rootView and again as contentLayout, which is
        // why those two fields hold one view.
        return new CalendarBinding(contentLayout, addButton, clairView, emptyState, refreshLayout,
                filterBar, filterText, calendarContainer, listContainer, calendar, recyclerView,
                contentLayout, swipeRefresh, emptyText);
    }
}
