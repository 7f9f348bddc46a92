/*
 * Collects the views of the activity_tcp_new_leave layout into final fields: a toolbar, a refresh
 * container, eight ItemSelectionView fields, two SwitchCompat toggles, four TextViews, a save
 * button, an image and a plain View. inflate creates the tree and passes the root to bind, which
 * looks up all nineteen ids below the root in a fixed order before building the instance. The
 * first missing id stops the lookups and is reported by resource name in a NullPointerException,
 * so a built instance has no null field. No nested bindings are used here; every field holds a
 * view.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.selvavik.apps.tcp_employee.ui.custom_views.ItemSelectionView;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_tcp_new_leave layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityTcpNewLeaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This layout uses the id swipe where the other layouts use swipe_refresh. The field follows the
   * id, so code using this binding must refer to swipe.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ItemSelectionView startDateSelectionView;

  @NonNull
  public final ItemSelectionView templateView;

  @NonNull
  public final ItemSelectionView locationSelectionView;

  @NonNull
  public final ItemSelectionView daysView;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startTime;

  /**
   * Typed SwitchCompat, so the view carrying rb_all_leave_code must be a SwitchCompat or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat rbAllLeaveCode;

  @NonNull
  public final SwitchCompat rbAllLeaveGroup;

  @NonNull
  public final ItemSelectionView accrualCodeSelectionView;

  @NonNull
  public final ItemSelectionView accrualGroupSelectionView;

  @NonNull
  public final ItemSelectionView descriptionView;

  @NonNull
  public final ItemSelectionView durationSelectionView;

  @NonNull
  public final MaterialButton saveAction;

  /**
   * Kept as a plain View, so the layout may use any view type at ll_accrual_set_up. Callers that
   * need container methods must cast it.
   */
  @NonNull
  public final View llAccrualSetUp;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final ImageView accrualsImg;

  private ActivityTcpNewLeaveBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView toolbarTitle,
      @NonNull ItemSelectionView startDateSelectionView, @NonNull ItemSelectionView templateView,
      @NonNull ItemSelectionView locationSelectionView, @NonNull ItemSelectionView daysView,
      @NonNull TextView startDate, @NonNull TextView startTime,
      @NonNull SwitchCompat rbAllLeaveCode, @NonNull SwitchCompat rbAllLeaveGroup,
      @NonNull ItemSelectionView accrualCodeSelectionView,
      @NonNull ItemSelectionView accrualGroupSelectionView,
      @NonNull ItemSelectionView descriptionView, @NonNull ItemSelectionView durationSelectionView,
      @NonNull MaterialButton saveAction, @NonNull View llAccrualSetUp,
      @NonNull TextView durationTitle, @NonNull ImageView accrualsImg) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipe = swipe;
    this.toolbarTitle = toolbarTitle;
    this.startDateSelectionView = startDateSelectionView;
    this.templateView = templateView;
    this.locationSelectionView = locationSelectionView;
    this.daysView = daysView;
    this.startDate = startDate;
    this.startTime = startTime;
    this.rbAllLeaveCode = rbAllLeaveCode;
    this.rbAllLeaveGroup = rbAllLeaveGroup;
    this.accrualCodeSelectionView = accrualCodeSelectionView;
    this.accrualGroupSelectionView = accrualGroupSelectionView;
    this.descriptionView = descriptionView;
    this.durationSelectionView = durationSelectionView;
    this.saveAction = saveAction;
    this.llAccrualSetUp = llAccrualSetUp;
    this.durationTitle = durationTitle;
    this.accrualsImg = accrualsImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTcpNewLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTcpNewLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because the inflater would otherwise return the parent. Attaching
    // happens separately, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.activity_tcp_new_leave, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTcpNewLeaveBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      // Each typed lookup is assigned from a generic return. A view of the wrong class at an id
      // therefore fails with ClassCastException on the assignment, not with the missing-view
      // message.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.start_date_selection_view;
      // The ItemSelectionView lookups are mixed in with the TextView and SwitchCompat ones. A
      // missing start_date_selection_view is reported before a missing days_view because it is
      // tried first.
      ItemSelectionView startDateSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (startDateSelectionView == null) {
        break missingId;
      }

      id = R.id.template_view;
      ItemSelectionView templateView = ViewBindings.findChildViewById(rootView, id);
      if (templateView == null) {
        break missingId;
      }

      id = R.id.location_selection_view;
      ItemSelectionView locationSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (locationSelectionView == null) {
        break missingId;
      }

      id = R.id.days_view;
      ItemSelectionView daysView = ViewBindings.findChildViewById(rootView, id);
      if (daysView == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.rb_all_leave_code;
      SwitchCompat rbAllLeaveCode = ViewBindings.findChildViewById(rootView, id);
      if (rbAllLeaveCode == null) {
        break missingId;
      }

      id = R.id.rb_all_leave_group;
      SwitchCompat rbAllLeaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbAllLeaveGroup == null) {
        break missingId;
      }

      id = R.id.accrual_code_selection_view;
      ItemSelectionView accrualCodeSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (accrualCodeSelectionView == null) {
        break missingId;
      }

      id = R.id.accrual_group_selection_view;
      ItemSelectionView accrualGroupSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (accrualGroupSelectionView == null) {
        break missingId;
      }

      id = R.id.description_view;
      ItemSelectionView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.duration_selection_view;
      ItemSelectionView durationSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (durationSelectionView == null) {
        break missingId;
      }

      id = R.id.save_action;
      MaterialButton saveAction = ViewBindings.findChildViewById(rootView, id);
      if (saveAction == null) {
        break missingId;
      }

      id = R.id.ll_accrual_set_up;
      // Looked up as View, so no type check applies at this id.
      View llAccrualSetUp = ViewBindings.findChildViewById(rootView, id);
      if (llAccrualSetUp == null) {
        break missingId;
      }

      id = R.id.duration_title;
      TextView durationTitle = ViewBindings.findChildViewById(rootView, id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.accruals_img;
      ImageView accrualsImg = ViewBindings.findChildViewById(rootView, id);
      if (accrualsImg == null) {
        break missingId;
      }

      // Argument order matches the constructor. The cast requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ActivityTcpNewLeaveBinding((LinearLayout) rootView, toolbar, swipe, toolbarTitle,
          startDateSelectionView, templateView, locationSelectionView, daysView, startDate,
          startTime, rbAllLeaveCode, rbAllLeaveGroup, accrualCodeSelectionView,
          accrualGroupSelectionView, descriptionView, durationSelectionView, saveAction,
          llAccrualSetUp, durationTitle, accrualsImg);
    }
    // For example, if every id up to save_action is found but ll_accrual_set_up is absent, id
    // holds R.id.ll_accrual_set_up and the message ends in id/ll_accrual_set_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
