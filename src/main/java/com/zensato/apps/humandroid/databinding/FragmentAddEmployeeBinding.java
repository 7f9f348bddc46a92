/*
 * Wraps one inflated add-employee form tree and hands out typed references to its views. Callers
 * get an instance from inflate, which inflates the layout and passes the root to bind, or they
 * call bind directly on a tree they inflated themselves. bind resolves twenty-two ids under the
 * root in a fixed order and calls the private constructor only when all are found, so every public
 * field of a returned binding is non-null. A missing id ends binding with a NullPointerException
 * naming that id rather than producing a partly filled object.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the fragment_add_employee layout:
 * its root and the views the code reads, looked up by id.
 */
public final class FragmentAddEmployeeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers cannot swap the root the view fields
   * were looked up under.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and is assigned once by the constructor from a lookup that
   * bind has already null-checked, so callers can use them without null tests.
   */
  @NonNull
  public final AppCompatCheckBox inviteCheckBox;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EditText areaCodeEditText;

  @NonNull
  public final EditText prefixEditText;

  @NonNull
  public final EditText lineEditText;

  @NonNull
  public final EditText firstNameEditText;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final EditText lastNameEditText;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView phoneErrorText;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView pageCountText;

  @NonNull
  public final TextView selectedPositionsText;

  @NonNull
  public final TextView toggleRowView;

  @NonNull
  public final LinearLayout contactsCounterLayout;

  @NonNull
  public final MaterialButton importContactsButton;

  @NonNull
  public final TextView importCountText;

  @NonNull
  public final LinearLayout optionalSection;

  @NonNull
  public final MaterialButton privacyLink;

  @NonNull
  public final MaterialButton positionPickerButton;

  /**
   * Private, so bind is the only way to build an instance. It does no checks of its own and relies
   * on bind having verified each argument, which arrive in the same order as the fields and the
   * lookups.
   */
  private FragmentAddEmployeeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox inviteCheckBox, @NonNull EditText emailEditText,
      @NonNull EditText areaCodeEditText, @NonNull EditText prefixEditText,
      @NonNull EditText lineEditText, @NonNull EditText firstNameEditText,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout lastNameLayout,
      @NonNull EditText lastNameEditText, @NonNull TextInputLayout emailLayout,
      @NonNull TextView phoneErrorText, @NonNull MaterialButton nextButton,
      @NonNull MaterialButton saveButton, @NonNull TextView pageCountText,
      @NonNull TextView selectedPositionsText, @NonNull TextView toggleRowView,
      @NonNull LinearLayout contactsCounterLayout, @NonNull MaterialButton importContactsButton,
      @NonNull TextView importCountText, @NonNull LinearLayout optionalSection,
      @NonNull MaterialButton privacyLink, @NonNull MaterialButton positionPickerButton) {
    this.rootView = rootView;
    this.inviteCheckBox = inviteCheckBox;
    this.emailEditText = emailEditText;
    this.areaCodeEditText = areaCodeEditText;
    this.prefixEditText = prefixEditText;
    this.lineEditText = lineEditText;
    this.firstNameEditText = firstNameEditText;
    this.nameLayout = nameLayout;
    this.lastNameLayout = lastNameLayout;
    this.lastNameEditText = lastNameEditText;
    this.emailLayout = emailLayout;
    this.phoneErrorText = phoneErrorText;
    this.nextButton = nextButton;
    this.saveButton = saveButton;
    this.pageCountText = pageCountText;
    this.selectedPositionsText = selectedPositionsText;
    this.toggleRowView = toggleRowView;
    this.contactsCounterLayout = contactsCounterLayout;
    this.importContactsButton = importContactsButton;
    this.importCountText = importCountText;
    this.optionalSection = optionalSection;
    this.privacyLink = privacyLink;
    this.positionPickerButton = positionPickerButton;
  }

  /**
   * Returns the view that was passed to bind, typed as LinearLayout rather than the View that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params come from a container and nothing is attached;
   * the caller must add the root itself if it has to be shown.
   */
  @NonNull
  public static FragmentAddEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Attaching is done by hand below, so bind always receives this
    // layout's own root rather than the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.fragment_add_employee, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The view is added before bind runs, so a missing id throws with the view already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each id under rootView in declaration order and builds the binding only when every
   * lookup succeeds. For example, if both prefix_edit_text and next_button are absent, the checks
   * stop at prefix_edit_text and the message names only that one.
   */
  @NonNull
  public static FragmentAddEmployeeBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // id is written before every lookup, not once at the end, because after a break the last
      // value written here is the only record of which view was missing.
      id = R.id.invite_check_box;
      AppCompatCheckBox inviteCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (inviteCheckBox == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.area_code_edit_text;
      EditText areaCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeEditText == null) {
        break missingId;
      }

      id = R.id.prefix_edit_text;
      EditText prefixEditText = ViewBindings.findChildViewById(rootView, id);
      if (prefixEditText == null) {
        break missingId;
      }

      id = R.id.line_edit_text;
      EditText lineEditText = ViewBindings.findChildViewById(rootView, id);
      if (lineEditText == null) {
        break missingId;
      }

      id = R.id.first_name_edit_text;
      EditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.last_name_edit_text;
      EditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.phone_error_text;
      TextView phoneErrorText = ViewBindings.findChildViewById(rootView, id);
      if (phoneErrorText == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.page_count_text;
      TextView pageCountText = ViewBindings.findChildViewById(rootView, id);
      if (pageCountText == null) {
        break missingId;
      }

      id = R.id.selected_positions_text;
      TextView selectedPositionsText = ViewBindings.findChildViewById(rootView, id);
      if (selectedPositionsText == null) {
        break missingId;
      }

      id = R.id.toggle_row_view;
      TextView toggleRowView = ViewBindings.findChildViewById(rootView, id);
      if (toggleRowView == null) {
        break missingId;
      }

      id = R.id.contacts_counter_layout;
      LinearLayout contactsCounterLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsCounterLayout == null) {
        break missingId;
      }

      id = R.id.import_contacts_button;
      MaterialButton importContactsButton = ViewBindings.findChildViewById(rootView, id);
      if (importContactsButton == null) {
        break missingId;
      }

      id = R.id.import_count_text;
      TextView importCountText = ViewBindings.findChildViewById(rootView, id);
      if (importCountText == null) {
        break missingId;
      }

      id = R.id.optional_section;
      LinearLayout optionalSection = ViewBindings.findChildViewById(rootView, id);
      if (optionalSection == null) {
        break missingId;
      }

      id = R.id.privacy_link;
      MaterialButton privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.position_picker_button;
      MaterialButton positionPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (positionPickerButton == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null. rootView is cast here, so a
      // root that is not a LinearLayout passes every lookup and then fails on this cast with a
      // ClassCastException.
      return new FragmentAddEmployeeBinding((LinearLayout) rootView, inviteCheckBox, emailEditText,
          areaCodeEditText, prefixEditText, lineEditText, firstNameEditText, nameLayout,
          lastNameLayout, lastNameEditText, emailLayout, phoneErrorText, nextButton, saveButton,
          pageCountText, selectedPositionsText, toggleRowView, contactsCounterLayout,
          importContactsButton, importCountText, optionalSection, privacyLink,
          positionPickerButton);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so a missing email
    // field gives a message ending in id/email_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with empty fields;
    // nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
