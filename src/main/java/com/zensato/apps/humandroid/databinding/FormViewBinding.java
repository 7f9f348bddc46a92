/*
 * Holds typed references to the widgets of the form_view layout, whose root must be a
 * CoordinatorLayout, so callers reach each widget without searching the tree again. A caller
 * either inflates the layout with one of the two inflate methods, both of which end in bind, or
 * passes an already inflated root straight to bind. bind looks up thirty-eight child IDs in a
 * fixed order and hands them, with the root, to the constructor. If any lookup returns null it
 * throws rather than return a partly filled binding. Every field is final and set once, so a
 * binding keeps pointing at the views found when bind ran.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.google.android.material.textfield.TextInputLayout;
import com.zensato.apps.humandroid.R;

/**
 * Implementing ViewBinding lets generic code that only knows the interface still reach the root
 * through getRoot.
 */
public final class FormViewBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, narrowed to CoordinatorLayout. Every other
   * field was found by searching beneath it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView infoValueText;

  @NonNull
  public final RelativeLayout infoValueLayout;

  @NonNull
  public final TextView contactEmailText;

  @NonNull
  public final TextInputLayout contactEmailWrapper;

  @NonNull
  public final EditText contactEmailInput;

  @NonNull
  public final TextView emailNoteText;

  @NonNull
  public final TextView emailHintText;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView optionsText;

  @NonNull
  public final LinearLayout extrasLayout;

  @NonNull
  public final EditText fieldValueInput;

  @NonNull
  public final SwitchCompat switchField;

  @NonNull
  public final RelativeLayout switchLayout;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView tosText;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final RelativeLayout policyLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout buttonsLayout;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final RelativeLayout actionsLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final SwitchCompat enabledSwitch;

  /**
   * Declared as EditText, so the view with the status_text ID must be an EditText or a subclass.
   * Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final EditText statusText;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView labelText;

  /**
   * Stores the references without checking them. The NonNull marks are annotations only, so a
   * caller that builds a binding without bind must supply non-null views itself.
   */
  public FormViewBinding(@NonNull CoordinatorLayout rootView, @NonNull RelativeLayout topLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView infoText,
      @NonNull LinearLayout infoLayout, @NonNull TextView infoValueText,
      @NonNull RelativeLayout infoValueLayout, @NonNull TextView contactEmailText,
      @NonNull TextInputLayout contactEmailWrapper, @NonNull EditText contactEmailInput,
      @NonNull TextView emailNoteText, @NonNull TextView emailHintText,
      @NonNull LinearLayout optionsLayout, @NonNull TextView optionsText,
      @NonNull LinearLayout extrasLayout, @NonNull EditText fieldValueInput,
      @NonNull SwitchCompat switchField, @NonNull RelativeLayout switchLayout,
      @NonNull MaterialButton saveButton, @NonNull TextView tosText,
      @NonNull TextView policyText, @NonNull RelativeLayout policyLayout,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout buttonsLayout, @NonNull
      RelativeLayout bannerLayout, @NonNull RelativeLayout actionsLayout, @NonNull TextView
      hintText, @NonNull EditText nameInput, @NonNull TextInputLayout inputLayout, @NonNull EditText
      codeInput, @NonNull TextView noteText, @NonNull SwitchCompat enabledSwitch, @NonNull EditText
      statusText, @NonNull TextView helperText, @NonNull LinearLayout detailsLayout, @NonNull
      TextView labelText) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoText = infoText;
    this.infoLayout = infoLayout;
    this.infoValueText = infoValueText;
    this.infoValueLayout = infoValueLayout;
    this.contactEmailText = contactEmailText;
    this.contactEmailWrapper = contactEmailWrapper;
    this.contactEmailInput = contactEmailInput;
    this.emailNoteText = emailNoteText;
    this.emailHintText = emailHintText;
    this.optionsLayout = optionsLayout;
    this.optionsText = optionsText;
    this.extrasLayout = extrasLayout;
    this.fieldValueInput = fieldValueInput;
    this.switchField = switchField;
    this.switchLayout = switchLayout;
    this.saveButton = saveButton;
    this.tosText = tosText;
    this.policyText = policyText;
    this.policyLayout = policyLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.bottomLayout = bottomLayout;
    this.buttonsLayout = buttonsLayout;
    this.bannerLayout = bannerLayout;
    this.actionsLayout = actionsLayout;
    this.hintText = hintText;
    this.nameInput = nameInput;
    this.inputLayout = inputLayout;
    this.codeInput = codeInput;
    this.noteText = noteText;
    this.enabledSwitch = enabledSwitch;
    this.statusText = statusText;
    this.helperText = helperText;
    this.detailsLayout = detailsLayout;
    this.labelText = labelText;
  }

  /**
   * The return type narrows the interface's View to CoordinatorLayout, so callers need no cast. It
   * returns the stored instance itself, not a copy.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves each required child of view by ID and returns a binding only when all thirty-eight
   * are present and the root is a CoordinatorLayout. Otherwise it throws.
   */
  @NonNull
  public static FormViewBinding bind(@NonNull View view) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed. The error message is built from it.
    int id;
    // The return sits inside this block, so leaving the block by falling out is impossible. The
    // only way to reach the throw below is a break from a failed lookup.
    missingId: {
      // The order of these checks decides which ID gets reported. For example, if both title_text
      // and label_text are absent, only title_text appears in the message, because the first break
      // ends the search.
      id = R.id.top_layout;
      // The search runs over the views under the given root. The result is cast to the declared
      // local type when it is assigned, so a view with the right ID but the wrong class fails here
      // too.
      RelativeLayout topLayout = ViewBindings.findChildViewById(view, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(view, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(view, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.info_value_text;
      TextView infoValueText = ViewBindings.findChildViewById(view, id);
      if (infoValueText == null) {
        break missingId;
      }

      id = R.id.info_value_layout;
      RelativeLayout infoValueLayout = ViewBindings.findChildViewById(view, id);
      if (infoValueLayout == null) {
        break missingId;
      }

      id = R.id.contact_email_text;
      TextView contactEmailText = ViewBindings.findChildViewById(view, id);
      if (contactEmailText == null) {
        break missingId;
      }

      id = R.id.contact_email_wrapper;
      TextInputLayout contactEmailWrapper = ViewBindings.findChildViewById(view, id);
      if (contactEmailWrapper == null) {
        break missingId;
      }

      id = R.id.contact_email_input;
      EditText contactEmailInput = ViewBindings.findChildViewById(view, id);
      if (contactEmailInput == null) {
        break missingId;
      }

      id = R.id.email_note_text;
      TextView emailNoteText = ViewBindings.findChildViewById(view, id);
      if (emailNoteText == null) {
        break missingId;
      }

      id = R.id.email_hint_text;
      TextView emailHintText = ViewBindings.findChildViewById(view, id);
      if (emailHintText == null) {
        break missingId;
      }

      id = R.id.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(view, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.options_text;
      TextView optionsText = ViewBindings.findChildViewById(view, id);
      if (optionsText == null) {
        break missingId;
      }

      id = R.id.extras_layout;
      LinearLayout extrasLayout = ViewBindings.findChildViewById(view, id);
      if (extrasLayout == null) {
        break missingId;
      }

      id = R.id.field_value_input;
      EditText fieldValueInput = ViewBindings.findChildViewById(view, id);
      if (fieldValueInput == null) {
        break missingId;
      }

      id = R.id.switch_field;
      SwitchCompat switchField = ViewBindings.findChildViewById(view, id);
      if (switchField == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      RelativeLayout switchLayout = ViewBindings.findChildViewById(view, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(view, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tos_text;
      TextView tosText = ViewBindings.findChildViewById(view, id);
      if (tosText == null) {
        break missingId;
      }

      id = R.id.policy_text;
      TextView policyText = ViewBindings.findChildViewById(view, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.policy_layout;
      RelativeLayout policyLayout = ViewBindings.findChildViewById(view, id);
      if (policyLayout == null) {
        break missingId;
      }

      // The toolbar ID is also used by the other layouts' bindings. Each lookup is limited to this
      // binding's own root, so the same ID in another layout does not interfere.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(view, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(view, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      RelativeLayout buttonsLayout = ViewBindings.findChildViewById(view, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(view, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      RelativeLayout actionsLayout = ViewBindings.findChildViewById(view, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(view, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(view, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(view, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.code_input;
      EditText codeInput = ViewBindings.findChildViewById(view, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(view, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.enabled_switch;
      SwitchCompat enabledSwitch = ViewBindings.findChildViewById(view, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      // The EditText type here follows from the declared field type, as noted on the field.
      id = R.id.status_text;
      EditText statusText = ViewBindings.findChildViewById(view, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.helper_text;
      TextView helperText = ViewBindings.findChildViewById(view, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(view, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(view, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast runs only after every child was found. A root that is not a CoordinatorLayout
      // then throws a ClassCastException, not the missing-view error.
      return new FormViewBinding((CoordinatorLayout) view, topLayout, titleText, subtitleText,
          infoText, infoLayout, infoValueText, infoValueLayout, contactEmailText,
          contactEmailWrapper, contactEmailInput, emailNoteText, emailHintText, optionsLayout,
          optionsText, extrasLayout, fieldValueInput, switchField, switchLayout, saveButton,
          tosText, policyText, policyLayout, toolbar, toolbarTitle,
          bottomLayout, buttonsLayout, bannerLayout, actionsLayout, hintText, nameInput,
          inputLayout, codeInput, noteText, enabledSwitch, statusText, helperText, detailsLayout,
          labelText);
    }
    // getResourceName turns the numeric ID into a package:type/entry name. A missing title_text
    // therefore yields a message ending in id/title_text rather than a bare integer.
    String missingId = view.getResources().getResourceName(id);
    // An unchecked exception is thrown instead of returning null, so callers never receive a
    // binding with absent fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With no parent, the root gets no layout parameters from a container, and the caller must add
   * it to a view hierarchy itself.
   */
  @NonNull
  public static FormViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When attachToParent is true, the addView
   * call below dereferences it.
   */
  @NonNull
  public static FormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the new layout's root rather than the parent.
    // Passing the parent still lets the inflater build matching layout parameters. Attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required view is missing, the root has already
    // been added to the parent when the exception is thrown.
    return bind(root);
  }
}
