/*
 * Holds typed references to the views of the tcp_ledger_filter layout. Both inflate overloads
 * build the tree and hand its root to bind. bind looks up each required view by id in a fixed
 * order and wraps the included toolbar layout in its own binding. It returns an instance holding
 * them all, or throws an exception naming the first id it could not find.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.selvavik.apps.tcp_employee.ui.custom_views.ItemSelectionView;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the tcp_ledger_filter layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TcpLedgerFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarToolbarBinding toolbarLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshView;

  @NonNull
  public final ItemSelectionView startDateView;

  @NonNull
  public final ItemSelectionView endDateView;

  @NonNull
  public final ItemSelectionView descriptionView;

  @NonNull
  public final AppCompatRadioButton radioPeriodOne;

  @NonNull
  public final AppCompatRadioButton radioPeriodTwo;

  @NonNull
  public final MaterialButton updateButton;

  @NonNull
  public final LinearLayout customPeriodContainer;

  /**
   * Private, so bind is the only way in; bind calls it only after every lookup has returned
   * non-null.
   */
  private TcpLedgerFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarToolbarBinding toolbarLayout, @NonNull SwipeRefreshLayout swipeRefreshView,
      @NonNull ItemSelectionView startDateView, @NonNull ItemSelectionView endDateView,
      @NonNull ItemSelectionView descriptionView, @NonNull AppCompatRadioButton radioPeriodOne,
      @NonNull AppCompatRadioButton radioPeriodTwo, @NonNull MaterialButton updateButton,
      @NonNull LinearLayout customPeriodContainer) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.swipeRefreshView = swipeRefreshView;
    this.startDateView = startDateView;
    this.endDateView = endDateView;
    this.descriptionView = descriptionView;
    this.radioPeriodOne = radioPeriodOne;
    this.radioPeriodTwo = radioPeriodTwo;
    this.updateButton = updateButton;
    this.customPeriodContainer = customPeriodContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcpLedgerFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root gets no layout params from a container until one
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcpLedgerFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so bind receives the layout root itself either way; the
    // parent, when given, still lets the inflater build layout params for that root.
    View root = inflater.inflate(R.layout.tcp_ledger_filter, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcpLedgerFilterBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // A failed check breaks out of this labelled block to the throw below; a run that finds every
    // view returns from inside it.
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Wrapped right after its lookup, before the remaining ids are checked.
      AppBarToolbarBinding binding_toolbarLayout = AppBarToolbarBinding.bind(toolbarLayout);

      id = R.id.swipe_refresh_view;
      SwipeRefreshLayout swipeRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshView == null) {
        break missingId;
      }

      id = R.id.start_date_view;
      ItemSelectionView startDateView = ViewBindings.findChildViewById(rootView, id);
      if (startDateView == null) {
        break missingId;
      }

      id = R.id.end_date_view;
      ItemSelectionView endDateView = ViewBindings.findChildViewById(rootView, id);
      if (endDateView == null) {
        break missingId;
      }

      id = R.id.description_view;
      ItemSelectionView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.radio_period_one;
      AppCompatRadioButton radioPeriodOne = ViewBindings.findChildViewById(rootView, id);
      if (radioPeriodOne == null) {
        break missingId;
      }

      id = R.id.radio_period_two;
      AppCompatRadioButton radioPeriodTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioPeriodTwo == null) {
        break missingId;
      }

      id = R.id.update_button;
      MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.custom_period_container;
      LinearLayout customPeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (customPeriodContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout, even
      // when all views were found.
      return new TcpLedgerFilterBinding((LinearLayout) rootView, binding_toolbarLayout,
          swipeRefreshView, startDateView, endDateView, descriptionView, radioPeriodOne,
          radioPeriodTwo, updateButton, customPeriodContainer);
    }
    // Turns the numeric id into its package:type/entry name. For example, if end_date_view is
    // absent, the first three lookups succeed, id is left holding R.id.end_date_view and the
    // message ends in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
