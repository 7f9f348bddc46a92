/*
 * Wraps the dashboard_who_is_on_now_item layout with plain view binding: an avatar ImageView,
 * name, schedule, shift-time and clock-in TextViews, and an inner itemContent LinearLayout.
 * inflate creates the tree and hands it to bind. bind finds each view by id and builds a holder
 * with final fields, or throws and names the first id it cannot find. Nothing is observed or
 * rebound.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the dashboard_who_is_on_now_item layout:
 * its root and the views the code reads, looked up by id.
 */
public final class DashboardWhoIsOnNowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView scheduleText;

  @NonNull
  public final TextView shiftTimeText;

  @NonNull
  public final TextView clockInText;

  @NonNull
  public final LinearLayout itemContent;

  private DashboardWhoIsOnNowItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView nameText, @NonNull TextView scheduleText, @NonNull TextView shiftTimeText,
      @NonNull TextView clockInText, @NonNull LinearLayout itemContent) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.scheduleText = scheduleText;
    this.shiftTimeText = shiftTimeText;
    this.clockInText = clockInText;
    this.itemContent = itemContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardWhoIsOnNowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardWhoIsOnNowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the parent only supplies layout params; the view is added
    // afterwards only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_who_is_on_now_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardWhoIsOnNowItemBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // The labeled block lets one shared throw serve all six lookups; a break skips the constructor
    // call.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the root's descendants but not the root itself.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.schedule_text;
      TextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      id = R.id.shift_time_text;
      TextView shiftTimeText = ViewBindings.findChildViewById(rootView, id);
      if (shiftTimeText == null) {
        break missingId;
      }

      id = R.id.clock_in_text;
      TextView clockInText = ViewBindings.findChildViewById(rootView, id);
      if (clockInText == null) {
        break missingId;
      }

      // item_content is looked up last, so when several views are absent the message names the
      // earliest one in this order.
      id = R.id.item_content;
      LinearLayout itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DashboardWhoIsOnNowItemBinding((LinearLayout) rootView, avatar, nameText,
          scheduleText, shiftTimeText, clockInText, itemContent);
    }
    // getResourceName gives the package-qualified name, so a missing clock_in_text is reported in
    // the form package:id/clock_in_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
