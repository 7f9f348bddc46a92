/*
 * Binds a CoordinatorLayout root to twenty-one children: four spinners, two LinearLayout rows, a
 * RadioGroup, two radio buttons, five text views, two icons, two RelativeLayout panels, a button,
 * a toolbar and a divider. inflate builds the tree from StringIds.spinnerFormLayout and passes the
 * root to bind. bind fetches each child in a fixed order and constructs the binding only when
 * every one is present. A missing child stops the search and is named in a NullPointerException.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

public final class SpinnerFormBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Typed as plain View, so any view class carrying ResourceIds.dividerView passes the lookup, and
   * callers get only View methods.
   */
  @NonNull
  public final View dividerView;

  /**
   * leadIcon, choiceGroup, trailIcon, contentPanel, valueText, labelText, actionButton,
   * footerPanel, helpText and toolbar use spinner-prefixed ids. These are distinct from the ids
   * CoordinatorFormBinding3 uses for its same-named fields.
   */
  @NonNull
  public final ImageView leadIcon;

  @NonNull
  public final TextView titleText;

  /**
   * The four spinners are looked up first to fourth. If several are absent, the error names the
   * earliest one in that order.
   */
  @NonNull
  public final AppCompatSpinner firstSpinner;

  @NonNull
  public final AppCompatSpinner secondSpinner;

  @NonNull
  public final AppCompatSpinner thirdSpinner;

  @NonNull
  public final AppCompatSpinner fourthSpinner;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final RadioGroup choiceGroup;

  @NonNull
  public final ImageView trailIcon;

  @NonNull
  public final RelativeLayout contentPanel;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RelativeLayout footerPanel;

  @NonNull
  public final TextView helpText;

  /**
   * primaryOption and secondaryOption use unprefixed ids, and the binding does not record which
   * group, if any, they belong to.
   */
  @NonNull
  public final AppCompatRadioButton primaryOption;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Looked up with ResourceIds.subtitleText, the same id CoordinatorFormBinding3 uses for its
   * subtitleText.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatRadioButton secondaryOption;

  /**
   * Accepts already resolved views without checking them; bind is the path that guarantees each
   * one exists. Parameters follow the same order as the fields and the lookups.
   */
  public SpinnerFormBinding(@NonNull CoordinatorLayout rootView, @NonNull View dividerView,
      @NonNull ImageView leadIcon, @NonNull TextView titleText,
      @NonNull AppCompatSpinner firstSpinner, @NonNull AppCompatSpinner secondSpinner,
      @NonNull AppCompatSpinner thirdSpinner, @NonNull AppCompatSpinner fourthSpinner,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull RadioGroup choiceGroup, @NonNull ImageView trailIcon,
      @NonNull RelativeLayout contentPanel, @NonNull TextView valueText,
      @NonNull TextView labelText, @NonNull MaterialButton actionButton,
      @NonNull RelativeLayout footerPanel, @NonNull TextView helpText,
      @NonNull AppCompatRadioButton primaryOption, @NonNull Toolbar toolbar,
      @NonNull TextView subtitleText, @NonNull AppCompatRadioButton secondaryOption) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.leadIcon = leadIcon;
    this.titleText = titleText;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.thirdSpinner = thirdSpinner;
    this.fourthSpinner = fourthSpinner;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.choiceGroup = choiceGroup;
    this.trailIcon = trailIcon;
    this.contentPanel = contentPanel;
    this.valueText = valueText;
    this.labelText = labelText;
    this.actionButton = actionButton;
    this.footerPanel = footerPanel;
    this.helpText = helpText;
    this.primaryOption = primaryOption;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.secondaryOption = secondaryOption;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; true would return parent and break the
    // CoordinatorLayout cast in bind.
    View root = inflater.inflate(StringIds.spinnerFormLayout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFormBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it identifies the first view that could not be found.
    int id;
    missingId: {
      id = ResourceIds.dividerView;
      // findChildViewById searches only below the root and returns null when the id is absent. A
      // view with the id but another class throws ClassCastException at the assignment.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.spinnerLeadIcon;
      ImageView leadIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadIcon == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.firstSpinner;
      AppCompatSpinner firstSpinner = ViewBindings.findChildViewById(rootView, id);
      if (firstSpinner == null) {
        break missingId;
      }

      id = ResourceIds.secondSpinner;
      AppCompatSpinner secondSpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondSpinner == null) {
        break missingId;
      }

      id = ResourceIds.thirdSpinner;
      AppCompatSpinner thirdSpinner = ViewBindings.findChildViewById(rootView, id);
      if (thirdSpinner == null) {
        break missingId;
      }

      id = ResourceIds.fourthSpinner;
      AppCompatSpinner fourthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fourthSpinner == null) {
        break missingId;
      }

      id = ResourceIds.firstRow;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = ResourceIds.secondRow;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      // For example, if the divider, icon, title, spinners and rows are all found but the group is
      // not, id is ResourceIds.spinnerChoiceGroup when the exception is built.
      id = ResourceIds.spinnerChoiceGroup;
      RadioGroup choiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (choiceGroup == null) {
        break missingId;
      }

      id = ResourceIds.spinnerTrailIcon;
      ImageView trailIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailIcon == null) {
        break missingId;
      }

      id = ResourceIds.spinnerContentPanel;
      RelativeLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = ResourceIds.spinnerValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.spinnerLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.spinnerActionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.spinnerFooterPanel;
      RelativeLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = ResourceIds.spinnerHelpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = ResourceIds.primaryOption;
      AppCompatRadioButton primaryOption = ViewBindings.findChildViewById(rootView, id);
      if (primaryOption == null) {
        break missingId;
      }

      id = ResourceIds.spinnerToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Final check. Reaching it means the previous twenty lookups all succeeded.
      id = ResourceIds.secondaryOption;
      AppCompatRadioButton secondaryOption = ViewBindings.findChildViewById(rootView, id);
      if (secondaryOption == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CoordinatorLayout.
      return new SpinnerFormBinding((CoordinatorLayout) rootView, dividerView, leadIcon, titleText,
          firstSpinner, secondSpinner, thirdSpinner, fourthSpinner, firstRow, secondRow,
          choiceGroup, trailIcon, contentPanel, valueText, labelText, actionButton, footerPanel,
          helpText, primaryOption, toolbar, subtitleText, secondaryOption);
    }
    // Reached only through a break; the message appends the full package:type/entry name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
