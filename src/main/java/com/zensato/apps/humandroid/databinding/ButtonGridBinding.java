/*
 * Wraps the T1 layout, which holds five MaterialButtons, a no-shift text, an image, a footer text
 * and several LinearLayout containers. Callers get it from inflate or bind and then reach each
 * view through its public final field. inflate builds the tree detached and attaches it only on
 * request. bind resolves the fourteen ids one by one below the root, in the order the fields are
 * declared, and builds the binding only when all of them are found. A missing id stops the search
 * and is reported by its resource name; a view of the wrong class fails its assignment with a
 * ClassCastException.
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
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the T1 layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ButtonGridBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; the same view is cast from the bind argument.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first five fields are MaterialButtons, so findChildViewById's generic result is cast to
   * MaterialButton on assignment.
   */
  @NonNull
  public final MaterialButton clockInButton;

  @NonNull
  public final MaterialButton clockOutButton;

  @NonNull
  public final MaterialButton onMyWayButton;

  @NonNull
  public final MaterialButton resumeShiftButton;

  @NonNull
  public final MaterialButton breakOutButton;

  /**
   * A TextView, unlike the buttons declared before it.
   */
  @NonNull
  public final TextView dashboardNoShift;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout clockItem;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * Private: only bind calls this, after all fourteen lookups have succeeded.
   */
  private ButtonGridBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton clockInButton,
      @NonNull MaterialButton clockOutButton, @NonNull MaterialButton onMyWayButton,
      @NonNull MaterialButton resumeShiftButton, @NonNull MaterialButton breakOutButton,
      @NonNull TextView dashboardNoShift, @NonNull ImageView imageView,
      @NonNull LinearLayout clockItem, @NonNull TextView footerText,
      @NonNull LinearLayout middleLayout, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout rightLayout, @NonNull LinearLayout leftLayout, @NonNull LinearLayout emptyView) {
    this.rootView = rootView;
    this.clockInButton = clockInButton;
    this.clockOutButton = clockOutButton;
    this.onMyWayButton = onMyWayButton;
    this.resumeShiftButton = resumeShiftButton;
    this.breakOutButton = breakOutButton;
    this.dashboardNoShift = dashboardNoShift;
    this.imageView = imageView;
    this.clockItem = clockItem;
    this.footerText = footerText;
    this.middleLayout = middleLayout;
    this.topLayout = topLayout;
    this.rightLayout = rightLayout;
    this.leftLayout = leftLayout;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only provides layout params; attaching is done
    // below, once, by addView.
    View root = inflater.inflate(R.layout.T1, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonGridBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.clock_in_button;
      // First of fourteen lookups: if clock_in_button is absent, no later id is searched.
      MaterialButton clockInButton = ViewBindings.findChildViewById(rootView, id);
      if (clockInButton == null) {
        break missingId;
      }

      id = R.id.clock_out_button;
      MaterialButton clockOutButton = ViewBindings.findChildViewById(rootView, id);
      if (clockOutButton == null) {
        break missingId;
      }

      id = R.id.on_my_way_button;
      MaterialButton onMyWayButton = ViewBindings.findChildViewById(rootView, id);
      if (onMyWayButton == null) {
        break missingId;
      }

      id = R.id.resume_shift_button;
      MaterialButton resumeShiftButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeShiftButton == null) {
        break missingId;
      }

      id = R.id.break_out_button;
      // The fifth and last button lookup; the ids after it resolve to text, image and container
      // views.
      MaterialButton breakOutButton = ViewBindings.findChildViewById(rootView, id);
      if (breakOutButton == null) {
        break missingId;
      }

      id = R.id.dashboard_no_shift;
      // A view under dashboard_no_shift that is not a TextView throws a ClassCastException here
      // instead of reaching the missing-view path.
      TextView dashboardNoShift = ViewBindings.findChildViewById(rootView, id);
      if (dashboardNoShift == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.clock_item;
      // Example: if the views up to image_view are found and clock_item is missing, id holds
      // R.id.clock_item when the break runs, so the message names that id.
      LinearLayout clockItem = ViewBindings.findChildViewById(rootView, id);
      if (clockItem == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Fourteenth and last lookup; only after it succeeds is the binding built.
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails this cast with a
      // ClassCastException.
      return new ButtonGridBinding((LinearLayout) rootView, clockInButton, clockOutButton,
          onMyWayButton, resumeShiftButton, breakOutButton, dashboardNoShift, imageView, clockItem,
          footerText, middleLayout, topLayout, rightLayout, leftLayout, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
