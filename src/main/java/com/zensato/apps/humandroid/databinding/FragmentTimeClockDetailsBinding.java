/*
 * Holds typed references to the views of the time-clock details screen so callers need not look
 * them up one by one. A caller gets an instance from inflate, which builds the view tree and hands
 * it to bind, or calls bind directly on a tree it already has. bind finds every required view by
 * id below the root and passes them to the private constructor, or throws NullPointerException
 * naming the first id it cannot find. The employee row comes from an included layout and is
 * exposed as its own EmployeeItemBinding rather than as a view. All fields are final and set once,
 * so an instance always reflects the tree it was bound to.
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
 * Binding for the fragment_time_clock_details layout:
 * its root and the views the code reads, looked up by id.
 */
public final class FragmentTimeClockDetailsBinding implements ViewBinding {
  /**
   * Returned through getRoot; bind casts the passed root to LinearLayout only after every lookup
   * has passed, so a layout whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final SwipeRefreshLayout timeClockDetailsRefresh;

  /**
   * Not a view but the binding of the included employee row, built by EmployeeItemBinding.bind
   * from the view found under employee_item; its inner views are reached through this object.
   */
  @NonNull
  public final EmployeeItemBinding employeeItem;

  @NonNull
  public final MaterialButton doneAction;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView clockInTime;

  @NonNull
  public final TextView clockInDate;

  @NonNull
  public final TextView durationTime;

  @NonNull
  public final TextView clockOutTime;

  @NonNull
  public final TextView clockOutDate;

  @NonNull
  public final TextView noteText;

  /**
   * Typed as plain View, as is warningDivider, so only View members such as visibility are
   * available without a cast.
   */
  @NonNull
  public final View managerWarning;

  @NonNull
  public final View warningDivider;

  @NonNull
  public final TextView timeClockWarning;

  @NonNull
  public final LinearLayout viewsContainer;

  @NonNull
  public final TextView clockInLocation;

  @NonNull
  public final TextView clockOutLocation;

  @NonNull
  public final RecyclerView customItemRecycler;

  private FragmentTimeClockDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailsContainer, @NonNull SwipeRefreshLayout timeClockDetailsRefresh,
      @NonNull EmployeeItemBinding employeeItem, @NonNull MaterialButton doneAction,
      @NonNull TextView statusText, @NonNull TextView clockInTime, @NonNull TextView clockInDate,
      @NonNull TextView durationTime, @NonNull TextView clockOutTime,
      @NonNull TextView clockOutDate, @NonNull TextView noteText, @NonNull View managerWarning,
      @NonNull View warningDivider, @NonNull TextView timeClockWarning,
      @NonNull LinearLayout viewsContainer, @NonNull TextView clockInLocation,
      @NonNull TextView clockOutLocation, @NonNull RecyclerView customItemRecycler) {
    this.rootView = rootView;
    this.detailsContainer = detailsContainer;
    this.timeClockDetailsRefresh = timeClockDetailsRefresh;
    this.employeeItem = employeeItem;
    this.doneAction = doneAction;
    this.statusText = statusText;
    this.clockInTime = clockInTime;
    this.clockInDate = clockInDate;
    this.durationTime = durationTime;
    this.clockOutTime = clockOutTime;
    this.clockOutDate = clockOutDate;
    this.noteText = noteText;
    this.managerWarning = managerWarning;
    this.warningDivider = warningDivider;
    this.timeClockWarning = timeClockWarning;
    this.viewsContainer = viewsContainer;
    this.clockInLocation = clockInLocation;
    this.clockOutLocation = clockOutLocation;
    this.customItemRecycler = customItemRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params;
   * use the three-argument form when the result goes into a known container.
   */
  @NonNull
  public static FragmentTimeClockDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent still supplies layout params for the root even when attachToParent is false; when
   * it is true, parent must be non-null, or the addView call throws NullPointerException.
   */
  @NonNull
  public static FragmentTimeClockDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout's own root, which
    // bind needs, rather than the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_time_clock_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree from any source, such as a view a fragment has already inflated, as long as it
   * holds every id below and its root is a LinearLayout.
   */
  @NonNull
  public static FragmentTimeClockDetailsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // The labeled block replaces a chain of nested checks: each break jumps straight to the error
    // path after the block, and the only normal exit is the return at its end.
    missingId: {
      id = R.id.details_container;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when nothing matches, which is what each check below tests.
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.time_clock_details_refresh;
      SwipeRefreshLayout timeClockDetailsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (timeClockDetailsRefresh == null) {
        break missingId;
      }

      id = R.id.employee_item;
      // Looked up as a plain View because only its binding is kept; anything
      // EmployeeItemBinding.bind throws passes out of this method unchanged.
      View employeeItem = ViewBindings.findChildViewById(rootView, id);
      if (employeeItem == null) {
        break missingId;
      }
      EmployeeItemBinding binding_employeeItem = EmployeeItemBinding.bind(employeeItem);

      id = R.id.done_action;
      MaterialButton doneAction = ViewBindings.findChildViewById(rootView, id);
      if (doneAction == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.clock_in_time;
      TextView clockInTime = ViewBindings.findChildViewById(rootView, id);
      if (clockInTime == null) {
        break missingId;
      }

      id = R.id.clock_in_date;
      TextView clockInDate = ViewBindings.findChildViewById(rootView, id);
      if (clockInDate == null) {
        break missingId;
      }

      id = R.id.duration_time;
      TextView durationTime = ViewBindings.findChildViewById(rootView, id);
      if (durationTime == null) {
        break missingId;
      }

      id = R.id.clock_out_time;
      TextView clockOutTime = ViewBindings.findChildViewById(rootView, id);
      if (clockOutTime == null) {
        break missingId;
      }

      id = R.id.clock_out_date;
      TextView clockOutDate = ViewBindings.findChildViewById(rootView, id);
      if (clockOutDate == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.manager_warning;
      View managerWarning = ViewBindings.findChildViewById(rootView, id);
      if (managerWarning == null) {
        break missingId;
      }

      id = R.id.warning_divider;
      View warningDivider = ViewBindings.findChildViewById(rootView, id);
      if (warningDivider == null) {
        break missingId;
      }

      id = R.id.time_clock_warning;
      TextView timeClockWarning = ViewBindings.findChildViewById(rootView, id);
      if (timeClockWarning == null) {
        break missingId;
      }

      id = R.id.views_container;
      LinearLayout viewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewsContainer == null) {
        break missingId;
      }

      id = R.id.clock_in_location;
      TextView clockInLocation = ViewBindings.findChildViewById(rootView, id);
      if (clockInLocation == null) {
        break missingId;
      }

      id = R.id.clock_out_location;
      TextView clockOutLocation = ViewBindings.findChildViewById(rootView, id);
      if (clockOutLocation == null) {
        break missingId;
      }

      id = R.id.custom_item_recycler;
      RecyclerView customItemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (customItemRecycler == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have returned a view, so no field of a returned
      // instance is null.
      return new FragmentTimeClockDetailsBinding((LinearLayout) rootView, detailsContainer,
          timeClockDetailsRefresh, binding_employeeItem, doneAction, statusText, clockInTime,
          clockInDate, durationTime, clockOutTime, clockOutDate, noteText, managerWarning,
          warningDivider, timeClockWarning, viewsContainer, clockInLocation, clockOutLocation,
          customItemRecycler);
    }
    // id still holds the last value assigned, the one whose lookup returned null. For example, if
    // done_action is absent, the message ends with a name of the form package:id/done_action, even
    // when later views such as note_text are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
