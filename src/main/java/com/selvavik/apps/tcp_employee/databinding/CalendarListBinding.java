/*
 * Holds typed references to the eleven required child views of the calendar_list layout, whose
 * root is a RelativeLayout. inflate produces the root and passes it to bind. bind resolves each id
 * in turn and constructs the binding only when all of them are found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id. Callers get the whole
 * view through getRoot and the children through the public final fields.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.selvavik.apps.tcp_employee.R;

public final class CalendarListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  public CalendarListBinding(@NonNull RelativeLayout root, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton actionButton, @NonNull LinearLayout filterLayout,
      @NonNull TextView messageText, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout footerLayout, @NonNull MaterialCalendarView calendarView,
      @NonNull Toolbar toolbar, @NonNull TextView titleText) {
    this.root = root;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.filterLayout = filterLayout;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.calendarView = calendarView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. A true attachToParent then adds the root
    // itself and requires parent to be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.calendar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarListBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    // Lookups run from app_bar to toolbar_title in this order, and the order decides which id is
    // reported. If both filter_layout and calendar_view are missing, the message names
    // filter_layout, because the search stops there.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar;
      if ((appBar = ViewBindings.findChildViewById(rootView, id)) != null) {
        id = R.id.action_button;
        MaterialButton actionButton;
        if ((actionButton = ViewBindings.findChildViewById(rootView, id)) != null) {
          id = R.id.filter_layout;
          LinearLayout filterLayout;
          if ((filterLayout = ViewBindings.findChildViewById(rootView, id)) != null) {
            id = R.id.message_text;
            TextView messageText;
            if ((messageText = ViewBindings.findChildViewById(rootView, id)) != null) {
              id = R.id.calendar_recycler_view;
              RecyclerView recyclerView;
              if ((recyclerView = ViewBindings.findChildViewById(rootView, id)) != null) {
                id = R.id.calendar_refresh_layout;
                SwipeRefreshLayout refreshLayout;
                if ((refreshLayout = ViewBindings.findChildViewById(rootView, id)) != null) {
                  id = R.id.content_layout;
                  LinearLayout contentLayout;
                  if ((contentLayout = ViewBindings.findChildViewById(rootView, id)) != null) {
                    id = R.id.footer_layout;
                    LinearLayout footerLayout;
                    if ((footerLayout = ViewBindings.findChildViewById(rootView, id)) != null) {
                      id = R.id.calendar_view;
                      MaterialCalendarView calendarView;
                      if ((calendarView = ViewBindings.findChildViewById(rootView, id)) != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar;
                        if ((toolbar = ViewBindings.findChildViewById(rootView, id)) != null) {
                          id = R.id.toolbar_title;
                          TextView titleText;
                          if ((titleText = ViewBindings.findChildViewById(rootView, id)) != null) {
                            // The root must be a RelativeLayout, or this cast throws
                            // ClassCastException after all eleven children were found.
                            return new CalendarListBinding((RelativeLayout) rootView, appBar, actionButton, filterLayout, messageText, recyclerView, refreshLayout, contentLayout, footerLayout, calendarView, toolbar, titleText);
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
      // Only a failed lookup gets here, with id holding the id whose view was null.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The numeric id is turned into its resource name for the message. A failed name lookup would
    // throw from getResourceName before this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
