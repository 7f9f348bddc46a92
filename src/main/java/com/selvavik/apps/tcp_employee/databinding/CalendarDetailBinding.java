/*
 * Holds typed references to the views of the calendar_detail layout, including a nested
 * ImageLayoutBinding for the view under image_layout. inflate builds the layout and hands its root
 * to bind. bind looks up twelve ids one after another and returns a binding only if all of them
 * are present. The first missing id stops the search and is reported by resource name in a
 * NullPointerException. Only the three-argument inflate exists here, so callers always choose a
 * parent and whether to attach.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.selvavik.apps.tcp_employee.R;

public final class CalendarDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Holds the binding made by ImageLayoutBinding.bind over the view found under image_layout, not
   * the raw view, so callers work through the nested binding's members.
   */
  @NonNull
  public final ImageLayoutBinding includedBinding;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView secondListView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound to the view with id toolbar_title, as the lookup in bind shows.
   */
  @NonNull
  public final TextView emptyText;

  public CalendarDetailBinding(@NonNull LinearLayout root, @NonNull AppBarLayout appBar,
      @NonNull TextView subtitleText, @NonNull LinearLayout headerLayout,
      @NonNull ImageLayoutBinding includedBinding, @NonNull RecyclerView listView,
      @NonNull RecyclerView secondListView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull LinearLayout footerLayout, @NonNull FloatingActionButton addButton,
      @NonNull MaterialCalendarView calendarView, @NonNull Toolbar toolbar,
      @NonNull TextView emptyText) {
    this.root = root;
    this.appBar = appBar;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.includedBinding = includedBinding;
    this.listView = listView;
    this.secondListView = secondListView;
    this.refreshLayout = refreshLayout;
    this.footerLayout = footerLayout;
    this.addButton = addButton;
    this.calendarView = calendarView;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here. When attachToParent is true the root is
    // added afterwards, which needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.calendar_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDetailBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar;
      if ((appBar = ViewBindings.findChildViewById(rootView, id)) != null) {
        id = R.id.subtitle_text;
        TextView subtitleText;
        if ((subtitleText = ViewBindings.findChildViewById(rootView, id)) != null) {
          id = R.id.header_layout;
          LinearLayout headerLayout;
          if ((headerLayout = ViewBindings.findChildViewById(rootView, id)) != null) {
            // The image_layout view is found as a plain View and handed to ImageLayoutBinding.bind
            // before the search moves on to list_view. That nested bind therefore runs even if a
            // later id turns out to be missing.
            id = R.id.image_layout;
            View includedBinding;
            if ((includedBinding = ViewBindings.findChildViewById(rootView, id)) != null) {
              ImageLayoutBinding binding_includedBinding = ImageLayoutBinding.bind(includedBinding);
              id = R.id.list_view;
              RecyclerView listView;
              if ((listView = ViewBindings.findChildViewById(rootView, id)) != null) {
                id = R.id.second_list_view;
                RecyclerView secondListView;
                if ((secondListView = ViewBindings.findChildViewById(rootView, id)) != null) {
                  id = R.id.detail_refresh_layout;
                  SwipeRefreshLayout refreshLayout;
                  if ((refreshLayout = ViewBindings.findChildViewById(rootView, id)) != null) {
                    id = R.id.footer_layout;
                    LinearLayout footerLayout;
                    if ((footerLayout = ViewBindings.findChildViewById(rootView, id)) != null) {
                      id = R.id.detail_add_button;
                      FloatingActionButton addButton;
                      if ((addButton = ViewBindings.findChildViewById(rootView, id)) != null) {
                        id = R.id.detail_calendar_view;
                        MaterialCalendarView calendarView;
                        if ((calendarView = ViewBindings.findChildViewById(rootView, id)) != null) {
                          id = R.id.toolbar;
                          Toolbar toolbar;
                          if ((toolbar = ViewBindings.findChildViewById(rootView, id)) != null) {
                            id = R.id.toolbar_title;
                            TextView emptyText;
                            // This is the last lookup. If toolbar_title is absent, id already
                            // equals R.id.toolbar_title, so that name appears in the exception
                            // message.
                            if ((emptyText = ViewBindings.findChildViewById(rootView, id)) != null) {
                              // The root must be a LinearLayout, or this cast throws
                              // ClassCastException even when every child was found.
                              return new CalendarDetailBinding((LinearLayout) rootView, appBar, subtitleText, headerLayout, binding_includedBinding, listView, secondListView, refreshLayout, footerLayout, addButton, calendarView, toolbar, emptyText);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Reached only when a lookup returned null. For example, if detail_add_button is missing, id
      // was last set to R.id.detail_add_button, and detail_calendar_view, toolbar and
      // toolbar_title are never tried.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the layout id rather than a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
