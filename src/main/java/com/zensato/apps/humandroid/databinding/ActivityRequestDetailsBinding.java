/*
 * Collects seventeen views from the activity_request_details layout under its LinearLayout root.
 * They include a toolbar, a swipe-refresh container, approve, note and release buttons, three
 * recycler views, six text views and three container layouts. inflate builds the view tree and
 * hands it to bind, which resolves every id in field order and passes the views to the private
 * constructor. If any id is not found, the remaining lookups are skipped and a
 * NullPointerException names the missing id, so a returned binding has every field set.
 */
package com.zensato.apps.humandroid.databinding;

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
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_request_details layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityRequestDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialButton approveButton;

  @NonNull
  public final MaterialButton noteButton;

  @NonNull
  public final MaterialButton releaseButton;

  @NonNull
  public final TextView selectHint;

  /**
   * One of three RecyclerView fields, each found under its own id; this class sets no adapter or
   * layout manager on any of them.
   */
  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final RecyclerView optionsList;

  /**
   * Uses the same id name, empty_view, as the phone contacts binding, but is looked up in this
   * layout's tree, so the two fields refer to different views.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView optionsHeader;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView requestShiftList;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView stateLabel;

  @NonNull
  public final LinearLayout permissionContainer;

  /**
   * Seventeen views plus the root are passed by position: six TextViews and three each of
   * RecyclerView and LinearLayout. A reordered argument would still compile and swap views, so the
   * call in bind must follow this parameter order.
   */
  private ActivityRequestDetailsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialButton approveButton,
      @NonNull MaterialButton noteButton, @NonNull MaterialButton releaseButton,
      @NonNull TextView selectHint, @NonNull RecyclerView selectedList,
      @NonNull RecyclerView optionsList, @NonNull TextView emptyView, @NonNull TextView infoText,
      @NonNull TextView optionsHeader, @NonNull LinearLayout buttonsContainer,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView requestShiftList,
      @NonNull TextView reasonText, @NonNull TextView stateLabel,
      @NonNull LinearLayout permissionContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.approveButton = approveButton;
    this.noteButton = noteButton;
    this.releaseButton = releaseButton;
    this.selectHint = selectHint;
    this.selectedList = selectedList;
    this.optionsList = optionsList;
    this.emptyView = emptyView;
    this.infoText = infoText;
    this.optionsHeader = optionsHeader;
    this.buttonsContainer = buttonsContainer;
    this.contentLayout = contentLayout;
    this.requestShiftList = requestShiftList;
    this.reasonText = reasonText;
    this.stateLabel = stateLabel;
    this.permissionContainer = permissionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params are generated for the root from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent to inflate while passing false keeps the returned view the layout root.
    // addView then attaches it only when attachToParent is true, and that path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_request_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestDetailsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Seventeen lookups would nest deeply as if statements; the labelled block lets each failure
    // exit with a single break to the shared error code.
    missingId: {
      // Each id is assigned before its lookup; findChildViewById searches only below rootView and
      // returns null when rootView is not a ViewGroup.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.approve_button;
      MaterialButton approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.note_button;
      MaterialButton noteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.release_button;
      MaterialButton releaseButton = ViewBindings.findChildViewById(rootView, id);
      if (releaseButton == null) {
        break missingId;
      }

      id = R.id.select_hint;
      TextView selectHint = ViewBindings.findChildViewById(rootView, id);
      if (selectHint == null) {
        break missingId;
      }

      id = R.id.selected_list;
      RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      id = R.id.options_list;
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      // If both empty_view and info_text were missing, only empty_view would be reported, since it
      // is checked first.
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.options_header;
      TextView optionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (optionsHeader == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.request_shift_list;
      RecyclerView requestShiftList = ViewBindings.findChildViewById(rootView, id);
      if (requestShiftList == null) {
        break missingId;
      }

      id = R.id.reason_text;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.state_label;
      TextView stateLabel = ViewBindings.findChildViewById(rootView, id);
      if (stateLabel == null) {
        break missingId;
      }

      // This is the last lookup; passing it is the only way to reach the constructor call below.
      id = R.id.permission_container;
      LinearLayout permissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root type; a different root throws
      // ClassCastException here, even after all lookups have succeeded.
      return new ActivityRequestDetailsBinding((LinearLayout) rootView, toolbar, swipeRefresh,
          approveButton, noteButton, releaseButton, selectHint, selectedList, optionsList,
          emptyView, infoText, optionsHeader, buttonsContainer, contentLayout, requestShiftList,
          reasonText, stateLabel, permissionContainer);
    }
    // getResourceName turns the int id into a readable name, such as one ending in id/state_label,
    // which becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
