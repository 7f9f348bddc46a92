/*
 * Binds the selection form layout: a LinearLayout root with an included app bar, a content layout,
 * three ItemSelectionView pickers, a radio group with two radio buttons, a swipe-refresh container
 * and an action button. inflate builds the view tree and passes its root to bind, which resolves
 * each child by id and returns a binding only when all of them exist. The app bar is stored as its
 * own nested binding rather than as a plain view, so its inner views are reached through appBar.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvavik.apps.tcp_employee.EmployeeResourcesC;
import com.selvavik.apps.tcp_employee.EmployeeResourcesD;
import com.selvavik.apps.tcp_employee.ui.custom_views.ItemSelectionView;

public final class SelectionFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludedLayoutBinding appBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ItemSelectionView firstSelectionView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ItemSelectionView secondSelectionView;

  @NonNull
  public final ItemSelectionView thirdSelectionView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioButton secondRadioButton;

  /**
   * Stores references without checks; the three ItemSelectionView parameters and the two
   * RadioButton parameters share types, so their argument order alone decides which field each
   * view lands in.
   */
  public SelectionFormBinding(@NonNull LinearLayout rootView, @NonNull IncludedLayoutBinding appBar,
      @NonNull LinearLayout contentLayout, @NonNull ItemSelectionView firstSelectionView,
      @NonNull RadioGroup radioGroup, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ItemSelectionView secondSelectionView,
      @NonNull ItemSelectionView thirdSelectionView, @NonNull MaterialButton actionButton,
      @NonNull RadioButton firstRadioButton, @NonNull RadioButton secondRadioButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.firstSelectionView = firstSelectionView;
    this.radioGroup = radioGroup;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.secondSelectionView = secondSelectionView;
    this.thirdSelectionView = thirdSelectionView;
    this.actionButton = actionButton;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The no-parent overload never attaches the root, so the caller must add it to a hierarchy.
   */
  @NonNull
  public static SelectionFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching happens below, at most once.
    View root = inflater.inflate(EmployeeResourcesD.selection_form, parent, false);
    // attachToParent true with a null parent cannot work, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionFormBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = EmployeeResourcesC.app_bar;
      // Only the included view's existence is checked here; it stays typed as View, and the next
      // step builds the binding for it.
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups, so if IncludedLayoutBinding.bind
      // throws, it does so before this method checks the content layout or anything after it.
      IncludedLayoutBinding appBarBinding = IncludedLayoutBinding.bind(appBarView);

      id = EmployeeResourcesC.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = EmployeeResourcesC.first_selection_view;
      ItemSelectionView firstSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (firstSelectionView == null) {
        break missingId;
      }

      id = EmployeeResourcesC.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Lookups keep this order, so with both the radio group and the swipe-refresh layout
      // missing, the error names the radio group.
      id = EmployeeResourcesC.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = EmployeeResourcesC.second_selection_view;
      ItemSelectionView secondSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (secondSelectionView == null) {
        break missingId;
      }

      id = EmployeeResourcesC.third_selection_view;
      ItemSelectionView thirdSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (thirdSelectionView == null) {
        break missingId;
      }

      id = EmployeeResourcesC.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = EmployeeResourcesC.first_radio_button;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = EmployeeResourcesC.second_radio_button;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout comes last, so a root of another type passes every
      // lookup and then throws ClassCastException here.
      return new SelectionFormBinding((LinearLayout) rootView, appBarBinding, contentLayout,
          firstSelectionView, radioGroup, swipeRefreshLayout, secondSelectionView,
          thirdSelectionView, actionButton, firstRadioButton, secondRadioButton);
    }
    // Reached only by a break, so id holds the missing view's id, which getResourceName turns into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
