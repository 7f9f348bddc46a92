/*
 * Gives the leaves_fragment screen typed handles on its date range text, its list, two refresh
 * containers and three buttons. inflate produces the view tree, and bind resolves seven ids in
 * field order, returning a binding only when all of them exist. Both refresh containers are
 * required, so a layout variant that drops either one makes bind throw rather than yield a binding
 * with an empty field. The binding holds references only; it does not show, hide or wire any view.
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
import com.zensato.apps.humandroid.R;

/**
 * Binding for the leaves_fragment layout:
 * its root and the views the code reads, looked up by id.
 */
public final class LeavesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateRangeText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * listRefresh and emptyRefresh are separate SwipeRefreshLayout instances with their own ids; the
   * binding does not link them.
   */
  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final SwipeRefreshLayout emptyRefresh;

  @NonNull
  public final MaterialButton leaveBalanceButton;

  @NonNull
  public final MaterialButton previousYearButton;

  @NonNull
  public final MaterialButton nextYearButton;

  /**
   * Arguments follow the lookup order in bind. A mix-up of the two refresh layouts or of the three
   * buttons would still compile, since each group shares a type, so the order here and at the call
   * must match.
   */
  private LeavesFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView dateRangeText,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout listRefresh,
      @NonNull SwipeRefreshLayout emptyRefresh, @NonNull MaterialButton leaveBalanceButton,
      @NonNull MaterialButton previousYearButton, @NonNull MaterialButton nextYearButton) {
    this.rootView = rootView;
    this.dateRangeText = dateRangeText;
    this.recyclerView = recyclerView;
    this.listRefresh = listRefresh;
    this.emptyRefresh = emptyRefresh;
    this.leaveBalanceButton = leaveBalanceButton;
    this.previousYearButton = previousYearButton;
    this.nextYearButton = nextYearButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeavesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeavesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leaves_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeavesFragmentBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Seven lookups run in turn. With date_range_text present and recycler_view missing, the
    // checks stop at the second lookup and the message names recycler_view, leaving the later ids
    // unchecked.
    missingId: {
      id = R.id.date_range_text;
      TextView dateRangeText = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      SwipeRefreshLayout listRefresh = ViewBindings.findChildViewById(rootView, id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.empty_refresh;
      SwipeRefreshLayout emptyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (emptyRefresh == null) {
        break missingId;
      }

      id = R.id.leave_balance_button;
      MaterialButton leaveBalanceButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveBalanceButton == null) {
        break missingId;
      }

      id = R.id.previous_year_button;
      MaterialButton previousYearButton = ViewBindings.findChildViewById(rootView, id);
      if (previousYearButton == null) {
        break missingId;
      }

      id = R.id.next_year_button;
      MaterialButton nextYearButton = ViewBindings.findChildViewById(rootView, id);
      if (nextYearButton == null) {
        break missingId;
      }

      return new LeavesFragmentBinding((LinearLayout) rootView, dateRangeText, recyclerView,
          listRefresh, emptyRefresh, leaveBalanceButton, previousYearButton, nextYearButton);
    }
    // getResourceName itself throws Resources.NotFoundException if the id has no resource name,
    // which would replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
