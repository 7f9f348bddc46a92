/*
 * Resolves the 59 children of the form layout that have ids, from the toolbar and row containers
 * to text inputs, switches and spinners, into final fields so a screen can read and fill the form
 * without repeated searches. Both inflate overloads pass the new tree to bind, which walks the ids
 * in one fixed sequence, stops at the first that finds nothing and names it in the thrown
 * exception, and otherwise hands all views, in the same sequence, to the private constructor. A
 * returned FormBinding holds no null view and keeps no state beyond these references.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the form layout:
 * its root and the views the code reads, looked up by id.
 */
public final class FormBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor; the binding only references the
   * views, so their content and visibility belong to the code that uses them.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final LinearLayout leaveContainer;

  @NonNull
  public final LinearLayout dateRow;

  @NonNull
  public final LinearLayout balanceContainer;

  /**
   * dateRange is a MaterialButton, unlike the LinearLayout rows around it; the cast at bind's
   * assignment enforces that class.
   */
  @NonNull
  public final MaterialButton dateRange;

  @NonNull
  public final LinearLayout maxMonthlyRow;

  @NonNull
  public final LinearLayout taxContainer;

  @NonNull
  public final LinearLayout rateContainer;

  @NonNull
  public final LinearLayout rateUnitRow;

  @NonNull
  public final LinearLayout leaveReasonRow;

  @NonNull
  public final LinearLayout zipRow;

  /**
   * overtimeValue is a TextView and overtimeSwitch further down is a SwitchCompat; bind finds the
   * two independently, each by its own id.
   */
  @NonNull
  public final TextView overtimeValue;

  @NonNull
  public final LinearLayout photoRow;

  @NonNull
  public final LinearLayout photoContainer;

  @NonNull
  public final EditText zipInput;

  @NonNull
  public final EditText notesInput;

  @NonNull
  public final EditText startDateInput;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText leaveReasonInput;

  @NonNull
  public final EditText rateInput;

  @NonNull
  public final EditText postalInput;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView leaveValue;

  @NonNull
  public final TextView leaveHint;

  @NonNull
  public final TextView leaveStatus;

  @NonNull
  public final SwitchCompat overtimeSwitch;

  @NonNull
  public final SwitchCompat leaveSwitch;

  @NonNull
  public final LinearLayout emailRow;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final TextView dateHint;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView startLabel;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView rateLabel;

  @NonNull
  public final TextView leaveNote;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final EditText codeInput;

  /**
   * The spinners are typed AppCompatSpinner, so callers can set adapters and read selections
   * without casting.
   */
  @NonNull
  public final AppCompatSpinner stateSpinner;

  @NonNull
  public final AppCompatSpinner roleSpinner;

  @NonNull
  public final AppCompatSpinner shiftSpinner;

  @NonNull
  public final AppCompatSpinner typeSpinner;

  @NonNull
  public final EditText cityInput;

  @NonNull
  public final EditText countryInput;

  @NonNull
  public final EditText startTimeInput;

  @NonNull
  public final EditText endTimeInput;

  @NonNull
  public final TextView rateUnitLabel;

  @NonNull
  public final EditText regionInput;

  @NonNull
  public final EditText breakInput;

  /**
   * taxRow and taxContainer are two fields resolved from two ids; bind checks only that each
   * exists, not how they are nested.
   */
  @NonNull
  public final LinearLayout taxRow;

  @NonNull
  public final LinearLayout payRow;

  @NonNull
  public final LinearLayout notesRow;

  @NonNull
  public final LinearLayout addressRow;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final LinearLayout addressLayout;

  /**
   * Private, so a FormBinding can only come from bind, after every argument has passed its null
   * check. The 60 parameters are positional, and the call at the end of bind must list them in
   * exactly this order, since many neighbours share a type and a swap would still compile.
   */
  private FormBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout headerRow, @NonNull LinearLayout leaveContainer,
      @NonNull LinearLayout dateRow, @NonNull LinearLayout balanceContainer,
      @NonNull MaterialButton dateRange, @NonNull LinearLayout maxMonthlyRow,
      @NonNull LinearLayout taxContainer, @NonNull LinearLayout rateContainer,
      @NonNull LinearLayout rateUnitRow, @NonNull LinearLayout leaveReasonRow,
      @NonNull LinearLayout zipRow, @NonNull TextView overtimeValue,
      @NonNull LinearLayout photoRow, @NonNull LinearLayout photoContainer,
      @NonNull EditText zipInput, @NonNull EditText notesInput, @NonNull EditText startDateInput,
      @NonNull EditText searchInput, @NonNull EditText phoneInput, @NonNull EditText nameInput,
      @NonNull EditText emailInput, @NonNull EditText leaveReasonInput,
      @NonNull EditText rateInput, @NonNull EditText postalInput, @NonNull ImageView profileImage,
      @NonNull TextView leaveValue, @NonNull TextView leaveHint, @NonNull TextView leaveStatus,
      @NonNull SwitchCompat overtimeSwitch, @NonNull SwitchCompat leaveSwitch,
      @NonNull LinearLayout emailRow, @NonNull TextView headerLabel, @NonNull TextView dateHint,
      @NonNull TextView balanceLabel, @NonNull TextView startLabel, @NonNull TextView totalLabel,
      @NonNull TextView taxLabel, @NonNull TextView rateLabel, @NonNull TextView leaveNote,
      @NonNull EditText addressInput, @NonNull EditText codeInput,
      @NonNull AppCompatSpinner stateSpinner, @NonNull AppCompatSpinner roleSpinner,
      @NonNull AppCompatSpinner shiftSpinner, @NonNull AppCompatSpinner typeSpinner,
      @NonNull EditText cityInput, @NonNull EditText countryInput,
      @NonNull EditText startTimeInput, @NonNull EditText endTimeInput,
      @NonNull TextView rateUnitLabel, @NonNull EditText regionInput, @NonNull EditText breakInput,
      @NonNull LinearLayout taxRow, @NonNull LinearLayout payRow, @NonNull LinearLayout notesRow,
      @NonNull LinearLayout addressRow, @NonNull LinearLayout codeLayout,
      @NonNull LinearLayout addressLayout) {
    // Plain assignments with no checks: non-null fields depend entirely on bind, which reaches
    // this constructor only after all lookups succeed.
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.headerRow = headerRow;
    this.leaveContainer = leaveContainer;
    this.dateRow = dateRow;
    this.balanceContainer = balanceContainer;
    this.dateRange = dateRange;
    this.maxMonthlyRow = maxMonthlyRow;
    this.taxContainer = taxContainer;
    this.rateContainer = rateContainer;
    this.rateUnitRow = rateUnitRow;
    this.leaveReasonRow = leaveReasonRow;
    this.zipRow = zipRow;
    this.overtimeValue = overtimeValue;
    this.photoRow = photoRow;
    this.photoContainer = photoContainer;
    this.zipInput = zipInput;
    this.notesInput = notesInput;
    this.startDateInput = startDateInput;
    this.searchInput = searchInput;
    this.phoneInput = phoneInput;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.leaveReasonInput = leaveReasonInput;
    this.rateInput = rateInput;
    this.postalInput = postalInput;
    this.profileImage = profileImage;
    this.leaveValue = leaveValue;
    this.leaveHint = leaveHint;
    this.leaveStatus = leaveStatus;
    this.overtimeSwitch = overtimeSwitch;
    this.leaveSwitch = leaveSwitch;
    this.emailRow = emailRow;
    this.headerLabel = headerLabel;
    this.dateHint = dateHint;
    this.balanceLabel = balanceLabel;
    this.startLabel = startLabel;
    this.totalLabel = totalLabel;
    this.taxLabel = taxLabel;
    this.rateLabel = rateLabel;
    this.leaveNote = leaveNote;
    this.addressInput = addressInput;
    this.codeInput = codeInput;
    this.stateSpinner = stateSpinner;
    this.roleSpinner = roleSpinner;
    this.shiftSpinner = shiftSpinner;
    this.typeSpinner = typeSpinner;
    this.cityInput = cityInput;
    this.countryInput = countryInput;
    this.startTimeInput = startTimeInput;
    this.endTimeInput = endTimeInput;
    this.rateUnitLabel = rateUnitLabel;
    this.regionInput = regionInput;
    this.breakInput = breakInput;
    this.taxRow = taxRow;
    this.payRow = payRow;
    this.notesRow = notesRow;
    this.addressRow = addressRow;
    this.codeLayout = codeLayout;
    this.addressLayout = addressLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so its layout_ width and
    // height attributes wait until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create the root's layout params
    // without adding it; the explicit addView below attaches it, and throws NullPointerException
    // if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Leaving the labelled block by a break is the only way to reach the error path: each break
    // jumps past the constructor call and carries the current id with it.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById looks through the root's children, not the root, and returns the first
      // match; the files layout also uses the toolbar id, which is the same int there, so only the
      // search scope keeps the two apart.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.header_row;
      // headerRow and the other row and container lookups expect LinearLayout; a different
      // ViewGroup, such as a FrameLayout, under one of these ids fails the cast.
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.leave_container;
      LinearLayout leaveContainer = ViewBindings.findChildViewById(rootView, id);
      if (leaveContainer == null) {
        break missingId;
      }

      id = R.id.date_row;
      LinearLayout dateRow = ViewBindings.findChildViewById(rootView, id);
      if (dateRow == null) {
        break missingId;
      }

      id = R.id.balance_container;
      LinearLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.date_range;
      // The cast to MaterialButton is made at this assignment, so a child of another class under
      // date_range throws ClassCastException here and never reaches the missing-view message.
      MaterialButton dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.max_monthly_row;
      LinearLayout maxMonthlyRow = ViewBindings.findChildViewById(rootView, id);
      if (maxMonthlyRow == null) {
        break missingId;
      }

      id = R.id.tax_container;
      LinearLayout taxContainer = ViewBindings.findChildViewById(rootView, id);
      if (taxContainer == null) {
        break missingId;
      }

      id = R.id.rate_container;
      LinearLayout rateContainer = ViewBindings.findChildViewById(rootView, id);
      if (rateContainer == null) {
        break missingId;
      }

      id = R.id.rate_unit_row;
      LinearLayout rateUnitRow = ViewBindings.findChildViewById(rootView, id);
      if (rateUnitRow == null) {
        break missingId;
      }

      id = R.id.leave_reason_row;
      LinearLayout leaveReasonRow = ViewBindings.findChildViewById(rootView, id);
      if (leaveReasonRow == null) {
        break missingId;
      }

      id = R.id.zip_row;
      LinearLayout zipRow = ViewBindings.findChildViewById(rootView, id);
      if (zipRow == null) {
        break missingId;
      }

      id = R.id.overtime_value;
      // Children of different classes follow one another; each lookup's expected class comes from
      // the local it is assigned to, not from the id.
      TextView overtimeValue = ViewBindings.findChildViewById(rootView, id);
      if (overtimeValue == null) {
        break missingId;
      }

      id = R.id.photo_row;
      LinearLayout photoRow = ViewBindings.findChildViewById(rootView, id);
      if (photoRow == null) {
        break missingId;
      }

      id = R.id.photo_container;
      LinearLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.zip_input;
      // The EditText run begins here; a plain TextView under an input id fails the cast, because
      // EditText is the subclass and not the other way round.
      EditText zipInput = ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      id = R.id.notes_input;
      EditText notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = R.id.start_date_input;
      // start_date_input is an EditText and unrelated to the date_range button as far as bind is
      // concerned: each is required on its own.
      EditText startDateInput = ViewBindings.findChildViewById(rootView, id);
      if (startDateInput == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.leave_reason_input;
      EditText leaveReasonInput = ViewBindings.findChildViewById(rootView, id);
      if (leaveReasonInput == null) {
        break missingId;
      }

      id = R.id.rate_input;
      EditText rateInput = ViewBindings.findChildViewById(rootView, id);
      if (rateInput == null) {
        break missingId;
      }

      id = R.id.postal_input;
      EditText postalInput = ViewBindings.findChildViewById(rootView, id);
      if (postalInput == null) {
        break missingId;
      }

      id = R.id.profile_image;
      // profileImage is the only ImageView in the form; if it is missing, the search stops before
      // leave_value and later ids are tried.
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.leave_value;
      TextView leaveValue = ViewBindings.findChildViewById(rootView, id);
      if (leaveValue == null) {
        break missingId;
      }

      id = R.id.leave_hint;
      TextView leaveHint = ViewBindings.findChildViewById(rootView, id);
      if (leaveHint == null) {
        break missingId;
      }

      id = R.id.leave_status;
      // leave_status is the last of three leave TextViews in a row; each is required, so a layout
      // without the status text fails here.
      TextView leaveStatus = ViewBindings.findChildViewById(rootView, id);
      if (leaveStatus == null) {
        break missingId;
      }

      id = R.id.overtime_switch;
      // SwitchCompat comes from AppCompat and does not extend the platform Switch, so a platform
      // Switch with this id fails the cast even though both toggle.
      SwitchCompat overtimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (overtimeSwitch == null) {
        break missingId;
      }

      id = R.id.leave_switch;
      SwitchCompat leaveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (leaveSwitch == null) {
        break missingId;
      }

      id = R.id.email_row;
      // email_row is looked up well after email_input; the sequence follows the constructor's
      // parameter list, not the layout's nesting, and it decides which id an error names.
      LinearLayout emailRow = ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.date_hint;
      // Example of the stop rule: if both date_hint and rate_label are absent, the block breaks
      // here with id set to date_hint, and rate_label is never searched.
      TextView dateHint = ViewBindings.findChildViewById(rootView, id);
      if (dateHint == null) {
        break missingId;
      }

      id = R.id.balance_label;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.start_label;
      TextView startLabel = ViewBindings.findChildViewById(rootView, id);
      if (startLabel == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.tax_label;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.rate_label;
      TextView rateLabel = ViewBindings.findChildViewById(rootView, id);
      if (rateLabel == null) {
        break missingId;
      }

      id = R.id.leave_note;
      TextView leaveNote = ViewBindings.findChildViewById(rootView, id);
      if (leaveNote == null) {
        break missingId;
      }

      id = R.id.address_input;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.code_input;
      // code_input is looked up here but its container, code_layout, only near the end; a missing
      // container is reported only after every view before it has been found.
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.state_spinner;
      // The four AppCompatSpinner lookups starting here accept AppCompatSpinner or a subclass; a
      // platform Spinner is its superclass and fails the cast.
      AppCompatSpinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      id = R.id.role_spinner;
      AppCompatSpinner roleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (roleSpinner == null) {
        break missingId;
      }

      id = R.id.shift_spinner;
      AppCompatSpinner shiftSpinner = ViewBindings.findChildViewById(rootView, id);
      if (shiftSpinner == null) {
        break missingId;
      }

      id = R.id.type_spinner;
      AppCompatSpinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.city_input;
      EditText cityInput = ViewBindings.findChildViewById(rootView, id);
      if (cityInput == null) {
        break missingId;
      }

      id = R.id.country_input;
      EditText countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.start_time_input;
      // If two views in the layout share this id, the search returns the one under the earliest of
      // the root's children, and the other is never bound.
      EditText startTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (startTimeInput == null) {
        break missingId;
      }

      id = R.id.end_time_input;
      EditText endTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (endTimeInput == null) {
        break missingId;
      }

      id = R.id.rate_unit_label;
      // rateUnitLabel is found after rate_unit_row, but the label need not sit inside that row,
      // since each search starts from the root.
      TextView rateUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (rateUnitLabel == null) {
        break missingId;
      }

      id = R.id.region_input;
      EditText regionInput = ViewBindings.findChildViewById(rootView, id);
      if (regionInput == null) {
        break missingId;
      }

      id = R.id.break_input;
      EditText breakInput = ViewBindings.findChildViewById(rootView, id);
      if (breakInput == null) {
        break missingId;
      }

      id = R.id.tax_row;
      // The six LinearLayout lookups from here close the sequence; a missing one fails only after
      // all 53 earlier views were found.
      LinearLayout taxRow = ViewBindings.findChildViewById(rootView, id);
      if (taxRow == null) {
        break missingId;
      }

      id = R.id.pay_row;
      LinearLayout payRow = ViewBindings.findChildViewById(rootView, id);
      if (payRow == null) {
        break missingId;
      }

      id = R.id.notes_row;
      LinearLayout notesRow = ViewBindings.findChildViewById(rootView, id);
      if (notesRow == null) {
        break missingId;
      }

      id = R.id.address_row;
      LinearLayout addressRow = ViewBindings.findChildViewById(rootView, id);
      if (addressRow == null) {
        break missingId;
      }

      id = R.id.code_layout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.address_layout;
      // address_layout is the last lookup; when it succeeds, control falls through to the
      // constructor call instead of leaving the block.
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      // All lookups succeeded, so only the root cast can still fail here: a root that is not a
      // LinearLayout throws ClassCastException with all 59 children already found.
      return new FormBinding((LinearLayout) rootView, toolbar, headerRow, leaveContainer, dateRow,
          balanceContainer, dateRange, maxMonthlyRow, taxContainer, rateContainer, rateUnitRow,
          leaveReasonRow, zipRow, overtimeValue, photoRow, photoContainer, zipInput, notesInput,
          startDateInput, searchInput, phoneInput, nameInput, emailInput, leaveReasonInput,
          rateInput, postalInput, profileImage, leaveValue, leaveHint, leaveStatus, overtimeSwitch,
          leaveSwitch, emailRow, headerLabel, dateHint, balanceLabel, startLabel, totalLabel,
          taxLabel, rateLabel, leaveNote, addressInput, codeInput, stateSpinner, roleSpinner,
          shiftSpinner, typeSpinner, cityInput, countryInput, startTimeInput, endTimeInput,
          rateUnitLabel, regionInput, breakInput, taxRow, payRow, notesRow, addressRow, codeLayout,
          addressLayout);
    }
    // getResourceName renders the failing id as package:type/entry, for example
    // com.zensato.apps.humandroid:id/date_hint, so the message names the layout id rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers catching this cannot tell it apart from other NullPointerExceptions by type; only
    // the message names the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
