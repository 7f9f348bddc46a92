/*
 * Holds typed references to twenty-eight child views of a CoordinatorLayout form: text views,
 * radio buttons, a spinner, a switch, icons, panels, a list container, a radio group and a
 * toolbar. Either inflate overload creates the tree from StringIds.coordinatorFormLayout and
 * passes its root to bind. bind looks up each child in a fixed order and constructs the binding
 * only after every lookup has succeeded. The first missing child ends the search and is named in a
 * NullPointerException, so a returned binding never lacks a view.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;

public final class CoordinatorFormBinding3 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView headerText;

  /**
   * optionOne, optionTwo and extraOption are three separate fields. The binding does not record
   * which group, if any, each radio button belongs to.
   */
  @NonNull
  public final AppCompatRadioButton optionOne;

  /**
   * Found under ResourceIds.formActionButton rather than an id matching the field name.
   * contentPanel, leadIcon, trailIcon, valueText, footerPanel, labelText, helpText and choiceGroup
   * likewise use form-prefixed ids.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatRadioButton optionTwo;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final RelativeLayout contentPanel;

  @NonNull
  public final ImageView leadIcon;

  @NonNull
  public final AppCompatSpinner dropdown;

  @NonNull
  public final ImageView trailIcon;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final RelativeLayout valuePanel;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final RelativeLayout footerPanel;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final TextView suffixText;

  @NonNull
  public final RelativeLayout actionPanel;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RadioGroup choiceGroup;

  /**
   * Looked up with the unprefixed ResourceIds.toolbar, the same id ConstraintToolbarBinding uses,
   * whereas SpinnerFormBinding uses ResourceIds.spinnerToolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Uses ResourceIds.subtitleText, an id SpinnerFormBinding also looks up for its own subtitleText
   * field.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatRadioButton extraOption;

  /**
   * Stores views that are already resolved; nothing here checks them for null, so calling it
   * directly skips the presence checks bind performs. Parameter order matches both the field order
   * and the lookup order in bind.
   */
  public CoordinatorFormBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull TextView headerText, @NonNull AppCompatRadioButton optionOne,
      @NonNull MaterialButton actionButton, @NonNull AppCompatRadioButton optionTwo,
      @NonNull TextView captionText, @NonNull TextView noteText, @NonNull TextView summaryText,
      @NonNull RelativeLayout contentPanel, @NonNull ImageView leadIcon,
      @NonNull AppCompatSpinner dropdown, @NonNull ImageView trailIcon,
      @NonNull TextView valueText, @NonNull RelativeLayout valuePanel, @NonNull ImageView badgeIcon,
      @NonNull RelativeLayout footerPanel, @NonNull TextView labelText, @NonNull TextView helpText,
      @NonNull TextView statusText, @NonNull SwitchCompat toggle, @NonNull TextView hintText,
      @NonNull ImageView chevronIcon, @NonNull TextView suffixText,
      @NonNull RelativeLayout actionPanel, @NonNull LinearLayout listContainer,
      @NonNull RadioGroup choiceGroup, @NonNull Toolbar toolbar, @NonNull TextView subtitleText,
      @NonNull AppCompatRadioButton extraOption) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.optionOne = optionOne;
    this.actionButton = actionButton;
    this.optionTwo = optionTwo;
    this.captionText = captionText;
    this.noteText = noteText;
    this.summaryText = summaryText;
    this.contentPanel = contentPanel;
    this.leadIcon = leadIcon;
    this.dropdown = dropdown;
    this.trailIcon = trailIcon;
    this.valueText = valueText;
    this.valuePanel = valuePanel;
    this.badgeIcon = badgeIcon;
    this.footerPanel = footerPanel;
    this.labelText = labelText;
    this.helpText = helpText;
    this.statusText = statusText;
    this.toggle = toggle;
    this.hintText = hintText;
    this.chevronIcon = chevronIcon;
    this.suffixText = suffixText;
    this.actionPanel = actionPanel;
    this.listContainer = listContainer;
    this.choiceGroup = choiceGroup;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.extraOption = extraOption;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorFormBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated CoordinatorLayout rather than parent, which the cast
    // in bind depends on. parent is passed only for layout parameters.
    View root = inflater.inflate(StringIds.coordinatorFormLayout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorFormBinding3 bind(@NonNull View rootView) {
    // Overwritten before every lookup; a break leaves it at the id of the view that was not found.
    int id;
    // Every break in this labeled block jumps past the return to the shared failure code below, so
    // all twenty-eight checks report through one message.
    missingId: {
      id = ResourceIds.headerText;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. A view with the id but a different class fails at this assignment with
      // ClassCastException instead.
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ResourceIds.optionOne;
      AppCompatRadioButton optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      // For example, if headerText and optionOne exist but this button does not, id ends as
      // ResourceIds.formActionButton and the message names that entry.
      id = ResourceIds.formActionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.optionTwo;
      AppCompatRadioButton optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = ResourceIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ResourceIds.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = ResourceIds.formContentPanel;
      RelativeLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = ResourceIds.formLeadIcon;
      ImageView leadIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadIcon == null) {
        break missingId;
      }

      // The only spinner in this form; SpinnerFormBinding holds four.
      id = ResourceIds.dropdown;
      AppCompatSpinner dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = ResourceIds.formTrailIcon;
      ImageView trailIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailIcon == null) {
        break missingId;
      }

      id = ResourceIds.formValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.valuePanel;
      RelativeLayout valuePanel = ViewBindings.findChildViewById(rootView, id);
      if (valuePanel == null) {
        break missingId;
      }

      id = ResourceIds.badgeIcon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = ResourceIds.formFooterPanel;
      RelativeLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = ResourceIds.formLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.formHelpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // toggle is the sole SwitchCompat in this binding.
      id = ResourceIds.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = ResourceIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.chevronIcon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = ResourceIds.suffixText;
      TextView suffixText = ViewBindings.findChildViewById(rootView, id);
      if (suffixText == null) {
        break missingId;
      }

      id = ResourceIds.actionPanel;
      RelativeLayout actionPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionPanel == null) {
        break missingId;
      }

      id = ResourceIds.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // choiceGroup is checked after the three panels and listContainer, so an absent group is
      // reported only when all of those were found.
      id = ResourceIds.formChoiceGroup;
      RadioGroup choiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (choiceGroup == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Last lookup. A failure here means all twenty-seven earlier views were present.
      id = ResourceIds.extraOption;
      AppCompatRadioButton extraOption = ViewBindings.findChildViewById(rootView, id);
      if (extraOption == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The cast throws ClassCastException if the root is
      // not a CoordinatorLayout.
      return new CoordinatorFormBinding3((CoordinatorLayout) rootView, headerText, optionOne,
          actionButton, optionTwo, captionText, noteText, summaryText, contentPanel, leadIcon,
          dropdown, trailIcon, valueText, valuePanel, badgeIcon, footerPanel, labelText, helpText,
          statusText, toggle, hintText, chevronIcon, suffixText, actionPanel, listContainer,
          choiceGroup, toolbar, subtitleText, extraOption);
    }
    // getResourceName returns the package:type/entry form, so the message is "Missing required
    // view with ID: " followed by that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
