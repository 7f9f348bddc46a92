/*
 * Binds a LinearLayout root that holds an included toolbar layout, a swipe-refresh container, an
 * ItemSelectionView, a hint text and a continue button. The included toolbar is not kept as a raw
 * view: bind wraps it in its own AppBarToolbarBinding. Both inflate overloads end in bind, which
 * checks the views in declaration order and throws on the first one that is absent.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.selvavik.apps.tcp_employee.ui.custom_views.ItemSelectionView;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_custom_field_date_time layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityCustomFieldDateTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object rather than a View. It is built by AppBarToolbarBinding.bind from the
   * view found under R.id.toolbar_layout.
   */
  @NonNull
  public final AppBarToolbarBinding toolbarLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ItemSelectionView dateTimeSelection;

  @NonNull
  public final TextView dateTimeHint;

  @NonNull
  public final MaterialButton continueAction;

  /**
   * Private, so every instance comes from bind with all five references already checked.
   */
  private ActivityCustomFieldDateTimeBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarToolbarBinding toolbarLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ItemSelectionView dateTimeSelection, @NonNull TextView dateTimeHint,
      @NonNull MaterialButton continueAction) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.swipeRefresh = swipeRefresh;
    this.dateTimeSelection = dateTimeSelection;
    this.dateTimeHint = dateTimeHint;
    this.continueAction = continueAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomFieldDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the root detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomFieldDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root, not parent; the attach
    // happens below with addView. Passing attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_custom_field_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomFieldDateTimeBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      // Looked up as a plain View, because the included layout is handed whole to its own binding.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Built before the remaining lookups, so an exception from the nested bind propagates before
      // swipe_refresh is even checked.
      AppBarToolbarBinding binding_toolbarLayout = AppBarToolbarBinding.bind(toolbarLayout);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.date_time_selection;
      // The declared type picks the cast for the generic lookup. A view of another class under
      // this id throws ClassCastException at this assignment rather than yielding null.
      ItemSelectionView dateTimeSelection = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeSelection == null) {
        break missingId;
      }

      id = R.id.date_time_hint;
      TextView dateTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeHint == null) {
        break missingId;
      }

      id = R.id.continue_action;
      MaterialButton continueAction = ViewBindings.findChildViewById(rootView, id);
      if (continueAction == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast requires the layout's top
      // element to be a LinearLayout.
      return new ActivityCustomFieldDateTimeBinding((LinearLayout) rootView, binding_toolbarLayout,
          swipeRefresh, dateTimeSelection, dateTimeHint, continueAction);
    }
    // The id still holds the failing lookup. For example, if only continue_action is absent, the
    // message ends in id/continue_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
