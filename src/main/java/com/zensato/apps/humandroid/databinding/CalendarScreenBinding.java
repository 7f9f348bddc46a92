/*
 * Gives typed, direct access to the views of the calendar screen layout, so callers don't search
 * the view tree themselves. inflate builds the layout from a LayoutInflater and hands its root to
 * bind. bind looks up eighteen required children by id, turns the two included sub-layouts into
 * their own binding objects, and passes everything to the constructor. Any absent child stops the
 * process with an exception naming that child's resource. After construction the object only holds
 * references, and getRoot exposes the CoordinatorLayout at the top.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class CalendarScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Holds the binding of an included layout rather than a View; AdditionalFabBinding.bind builds
   * it from the included root.
   */
  @NonNull
  public final AdditionalFabBinding toolbarInclude;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView listView;

  /**
   * Like toolbarInclude, this is an included layout held as its binding, here a FilterBinding.
   */
  @NonNull
  public final FilterBinding emptyStateInclude;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores each argument unchanged and checks none for null. The non-null guarantee comes from
   * bind, so direct calls must supply every view themselves.
   */
  public CalendarScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdditionalFabBinding toolbarInclude, @NonNull ImageView arrowImage,
      @NonNull LinearLayout filterLayout, @NonNull TextView primaryText,
      @NonNull LinearLayout footerLayout, @NonNull RecyclerView listView,
      @NonNull FilterBinding emptyStateInclude, @NonNull LinearLayout headerLayout,
      @NonNull MaterialCalendarView calendarView, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout constraintContainer, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull ImageView tabIcon,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView secondaryText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.arrowImage = arrowImage;
    this.filterLayout = filterLayout;
    this.primaryText = primaryText;
    this.footerLayout = footerLayout;
    this.listView = listView;
    this.emptyStateInclude = emptyStateInclude;
    this.headerLayout = headerLayout;
    this.calendarView = calendarView;
    this.iconImage = iconImage;
    this.constraintContainer = constraintContainer;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tabIcon = tabIcon;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.secondaryText = secondaryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false to the inflater and then calling addView has two effects. The root still
   * receives layout params from parent when parent is non-null, but it is attached only when
   * attachToParent is true.
   */
  @NonNull
  public static CalendarScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(StringIds.calendarScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child is reported after the root has already
    // joined parent.
    return bind(root);
  }

  /**
   * Looks children up in a fixed sequence, writing each id into the shared id variable just before
   * its lookup. When a lookup returns null, the break leaves id naming that view, so only the
   * first absent view in this sequence is reported. For example, with toolbarInclude present and
   * arrowImage absent, id is ResourceIds.arrowImage when the throw runs.
   */
  @NonNull
  public static CalendarScreenBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; only a full set of
    // views reaches the return inside it.
    missingId: {
      id = ResourceIds.toolbarInclude;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself, and
      // yields null when nothing carries the id.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Wrapped right after its lookup, ahead of the remaining checks, into the binding type the
      // constructor expects.
      AdditionalFabBinding binding_toolbarInclude = AdditionalFabBinding.bind(toolbarInclude);

      id = ResourceIds.arrowImage;
      // The generic result is stored in a typed local. A view with this id but a different class
      // therefore throws ClassCastException here instead of taking the missing-view path.
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = ResourceIds.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = ResourceIds.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ResourceIds.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ResourceIds.emptyStateInclude;
      View emptyStateInclude = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateInclude == null) {
        break missingId;
      }
      FilterBinding binding_emptyStateInclude = FilterBinding.bind(emptyStateInclude);

      id = ResourceIds.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.calendarView;
      // The same typed assignment applies to a class from the MaterialCalendarView library; the
      // layout must hold that class or a subclass under this id.
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = ResourceIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.constraintContainer;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = ResourceIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.tabIcon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = ResourceIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a layout with a different root class fails here
      // with ClassCastException even after every child was found.
      return new CalendarScreenBinding((CoordinatorLayout) rootView, binding_toolbarInclude,
          arrowImage, filterLayout, primaryText, footerLayout, listView, binding_emptyStateInclude,
          headerLayout, calendarView, iconImage, constraintContainer, refreshLayout, recyclerView,
          tabIcon, tabLayout, toolbar, secondaryText, titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It is
    // thrown as a NullPointerException to match the null lookup that led here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
