/*
 * Turns the bottom-sheet layout into a holder of six typed child views plus the root, so callers
 * use fields instead of repeated id searches. Both inflate overloads end in bind, and bind is the
 * only caller of the private constructor. An instance therefore exists only once every lookup has
 * returned a view. The fields hold the live views of that hierarchy, so anything set through them
 * shows under getRoot.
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
 * Binding for the fragment_bottom_sheet layout:
 * its root and the views the code reads, looked up by id.
 */
public final class FragmentBottomSheetBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the view bind was given, cast to LinearLayout,
   * not a child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout primaryActions;

  @NonNull
  public final LinearLayout secondaryActions;

  @NonNull
  public final TextView employeeHeader;

  @NonNull
  public final TextView businessName;

  /**
   * The only ImageView here; if the view with id employee_image is some other class, its
   * assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ImageView employeeImage;

  @NonNull
  public final TextView employeeName;

  private FragmentBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout primaryActions, @NonNull LinearLayout secondaryActions,
      @NonNull TextView employeeHeader, @NonNull TextView businessName,
      @NonNull ImageView employeeImage, @NonNull TextView employeeName) {
    this.rootView = rootView;
    this.primaryActions = primaryActions;
    this.secondaryActions = secondaryActions;
    this.employeeHeader = employeeHeader;
    this.businessName = businessName;
    this.employeeImage = employeeImage;
    this.employeeName = employeeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent to build the root's layout params,
    // and the view is then added by hand; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.primary_actions;
      LinearLayout primaryActions = ViewBindings.findChildViewById(rootView, id);
      if (primaryActions == null) {
        break missingId;
      }

      id = R.id.secondary_actions;
      LinearLayout secondaryActions = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActions == null) {
        break missingId;
      }

      id = R.id.employee_header;
      TextView employeeHeader = ViewBindings.findChildViewById(rootView, id);
      if (employeeHeader == null) {
        break missingId;
      }

      id = R.id.business_name;
      TextView businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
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

      return new FragmentBottomSheetBinding((LinearLayout) rootView, primaryActions,
          secondaryActions, employeeHeader, businessName, employeeImage, employeeName);
    }
    // Example: primary_actions and secondary_actions are found but employee_header is absent, so
    // id still holds R.id.employee_header and the message ends with a name like
    // package:id/employee_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
