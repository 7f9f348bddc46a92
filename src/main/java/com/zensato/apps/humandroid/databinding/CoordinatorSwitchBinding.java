/*
 * Binds the coordinator_switch layout, giving typed final access to its CoordinatorLayout root and
 * eleven child views, among them two RelativeLayout rows, two SwitchCompat controls, a
 * MaterialButton and a Toolbar. inflate creates the tree detached, adds it to the parent when
 * asked, and passes it to bind. bind resolves the eleven ids one after another; the first id with
 * no matching view ends the search and is reported by its resource name in a NullPointerException,
 * so later ids are never checked. The binding only keeps references and neither reads nor changes
 * any view state.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

public final class CoordinatorSwitchBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final RelativeLayout firstRow;

  /**
   * Found under the firstSwitch id by a lookup under the root, not inside firstRow, so nothing
   * here ties the switch to that row.
   */
  @NonNull
  public final SwitchCompat firstSwitch;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final RelativeLayout secondRow;

  @NonNull
  public final SwitchCompat secondSwitch;

  /**
   * Holds the TextView found under the settings_footer_text id.
   */
  @NonNull
  public final TextView footerText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the TextView found under the toolbar_title id.
   */
  @NonNull
  public final TextView titleText;

  public CoordinatorSwitchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView labelText, @NonNull MaterialButton saveButton,
      @NonNull TextView secondLabel, @NonNull RelativeLayout firstRow,
      @NonNull SwitchCompat firstSwitch, @NonNull TextView thirdLabel,
      @NonNull RelativeLayout secondRow, @NonNull SwitchCompat secondSwitch,
      @NonNull TextView footerText, @NonNull Toolbar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.saveButton = saveButton;
    this.secondLabel = secondLabel;
    this.firstRow = firstRow;
    this.firstSwitch = firstSwitch;
    this.thirdLabel = thirdLabel;
    this.secondRow = secondRow;
    this.secondSwitch = secondSwitch;
    this.footerText = footerText;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true. Inflating with attach true would
    // return the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.coordinator_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the view that was
    // missing.
    missingId: {
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.firstRow;
      RelativeLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.firstSwitch;
      SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.secondRow;
      RelativeLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.secondSwitch;
      SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.settings_footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All eleven children were found. The root is cast to CoordinatorLayout, which throws
      // ClassCastException for any other root type.
      return new CoordinatorSwitchBinding((CoordinatorLayout) rootView, labelText, saveButton,
          secondLabel, firstRow, firstSwitch, thirdLabel, secondRow, secondSwitch, footerText,
          toolbar, titleText);
    }
    // getResourceName gives the full package:type/entry form. A tree without second_label
    // therefore produces a message ending in :id/second_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
