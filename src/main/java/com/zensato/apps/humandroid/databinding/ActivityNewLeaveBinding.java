/*
 * Collects the views of an inflated activity_new_leave layout into one object: ten LinearLayout
 * sections, seven TextView fields, two ImageView fields, a SwitchCompat, a SwipeRefreshLayout, a
 * MaterialButton and a Toolbar, twenty-three in all. Both inflate methods inflate the layout and
 * hand the root to bind. bind looks each id up in a fixed sequence and constructs the binding only
 * when all twenty-three resolve. If any lookup returns null, bind throws a NullPointerException
 * naming that id, and no binding exists. Every field is final, so the references set by the
 * constructor stay fixed for the life of the object.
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
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_new_leave layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityNewLeaveBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout because bind casts the root to that type. A layout with
   * a different root type fails at that cast with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout leaveDetailsLayout;

  /**
   * Typed as SwitchCompat, so callers read and change its checked state through the androidx
   * widget API. A view with this id of another type throws a ClassCastException in bind.
   */
  @NonNull
  public final SwitchCompat hourlySwitch;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final MaterialButton requestALeave;

  /**
   * Typed as SwipeRefreshLayout, so it exposes that class's refresh methods, such as setRefreshing
   * and setOnRefreshListener.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout leaveRequirementLayout;

  @NonNull
  public final TextView leaveRequirementText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout revealLayout;

  @NonNull
  public final LinearLayout employeeLayout;

  /**
   * employeeArrow and employeeImage are both ImageView and are kept apart only by their ids and by
   * argument order in bind.
   */
  @NonNull
  public final ImageView employeeArrow;

  @NonNull
  public final LinearLayout leaveTypeLayout;

  @NonNull
  public final LinearLayout hourlyLayout;

  @NonNull
  public final LinearLayout dayLayout;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final LinearLayout noteLayout;

  /**
   * leaveTypeText is one of seven TextView fields. Each is matched to its id only through the
   * order of arguments passed in bind.
   */
  @NonNull
  public final TextView leaveTypeText;

  @NonNull
  public final ImageView employeeImage;

  @NonNull
  public final TextView employeeName;

  /**
   * Twenty-four positional parameters, many sharing a type: ten LinearLayout sections besides the
   * root and seven TextView fields. Reordering parameters here without changing the call in bind
   * still compiles, but assigns views to the wrong fields.
   */
  private ActivityNewLeaveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leaveDetailsLayout, @NonNull SwitchCompat hourlySwitch,
      @NonNull TextView startText, @NonNull TextView endText, @NonNull TextView dayText,
      @NonNull TextView noteText, @NonNull MaterialButton requestALeave,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout leaveRequirementLayout,
      @NonNull TextView leaveRequirementText, @NonNull Toolbar toolbar,
      @NonNull LinearLayout revealLayout, @NonNull LinearLayout employeeLayout,
      @NonNull ImageView employeeArrow, @NonNull LinearLayout leaveTypeLayout,
      @NonNull LinearLayout hourlyLayout, @NonNull LinearLayout dayLayout,
      @NonNull LinearLayout startLayout, @NonNull LinearLayout endLayout,
      @NonNull LinearLayout noteLayout, @NonNull TextView leaveTypeText,
      @NonNull ImageView employeeImage, @NonNull TextView employeeName) {
    this.rootView = rootView;
    this.leaveDetailsLayout = leaveDetailsLayout;
    this.hourlySwitch = hourlySwitch;
    this.startText = startText;
    this.endText = endText;
    this.dayText = dayText;
    this.noteText = noteText;
    this.requestALeave = requestALeave;
    this.refreshLayout = refreshLayout;
    this.leaveRequirementLayout = leaveRequirementLayout;
    this.leaveRequirementText = leaveRequirementText;
    this.toolbar = toolbar;
    this.revealLayout = revealLayout;
    this.employeeLayout = employeeLayout;
    this.employeeArrow = employeeArrow;
    this.leaveTypeLayout = leaveTypeLayout;
    this.hourlyLayout = hourlyLayout;
    this.dayLayout = dayLayout;
    this.startLayout = startLayout;
    this.endLayout = endLayout;
    this.noteLayout = noteLayout;
    this.leaveTypeText = leaveTypeText;
    this.employeeImage = employeeImage;
    this.employeeName = employeeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so the root has no parent layout
    // params and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. A non-null parent still provides
    // layout params. If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewLeaveBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Each failed check breaks out of this labeled block with id set to that lookup, skipping the
    // return. For example, if only employee_name is absent, twenty-two lookups succeed, the
    // twenty-third breaks, and the message names employee_name. When several views are missing,
    // only the earliest in this order is reported.
    missingId: {
      id = R.id.leave_details_layout;
      LinearLayout leaveDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveDetailsLayout == null) {
        break missingId;
      }

      id = R.id.hourly_switch;
      // The generic lookup is cast to SwitchCompat on assignment, so a wrong-typed view under this
      // id surfaces here as a ClassCastException, not as the missing-view error.
      SwitchCompat hourlySwitch = ViewBindings.findChildViewById(rootView, id);
      if (hourlySwitch == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.end_text;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.request_a_leave;
      MaterialButton requestALeave = ViewBindings.findChildViewById(rootView, id);
      if (requestALeave == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Like every lookup here, this is matched by id across the root's tree, so the
      // SwipeRefreshLayout is found even though the root itself is a LinearLayout.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.leave_requirement_layout;
      LinearLayout leaveRequirementLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveRequirementLayout == null) {
        break missingId;
      }

      id = R.id.leave_requirement_text;
      TextView leaveRequirementText = ViewBindings.findChildViewById(rootView, id);
      if (leaveRequirementText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.reveal_layout;
      LinearLayout revealLayout = ViewBindings.findChildViewById(rootView, id);
      if (revealLayout == null) {
        break missingId;
      }

      id = R.id.employee_layout;
      LinearLayout employeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (employeeLayout == null) {
        break missingId;
      }

      id = R.id.employee_arrow;
      ImageView employeeArrow = ViewBindings.findChildViewById(rootView, id);
      if (employeeArrow == null) {
        break missingId;
      }

      id = R.id.leave_type_layout;
      LinearLayout leaveTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveTypeLayout == null) {
        break missingId;
      }

      id = R.id.hourly_layout;
      LinearLayout hourlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourlyLayout == null) {
        break missingId;
      }

      id = R.id.day_layout;
      LinearLayout dayLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.end_layout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.note_layout;
      LinearLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.leave_type_text;
      TextView leaveTypeText = ViewBindings.findChildViewById(rootView, id);
      if (leaveTypeText == null) {
        break missingId;
      }

      id = R.id.employee_image;
      ImageView employeeImage = ViewBindings.findChildViewById(rootView, id);
      if (employeeImage == null) {
        break missingId;
      }

      id = R.id.employee_name;
      TextView employeeName = ViewBindings.findChildViewById(rootView, id);
      if (employeeName == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups returned non-null. The argument order must
      // line up exactly with the constructor's parameters, since same-typed views could be swapped
      // without a compile error.
      return new ActivityNewLeaveBinding((LinearLayout) rootView, leaveDetailsLayout, hourlySwitch,
          startText, endText, dayText, noteText, requestALeave, refreshLayout,
          leaveRequirementLayout, leaveRequirementText, toolbar, revealLayout, employeeLayout,
          employeeArrow, leaveTypeLayout, hourlyLayout, dayLayout, startLayout, endLayout,
          noteLayout, leaveTypeText, employeeImage, employeeName);
    }
    // getResourceName maps the id stored at the break to its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
