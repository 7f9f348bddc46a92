/*
 * Gives typed access to a ConstraintLayout form screen with an app bar, toolbar and title, four
 * EditText fields each inside its own TextInputLayout, a PasswordFormView and a continue button.
 * inflate builds the tree from StringIds.password_form_screen and passes the root to bind, which
 * finds the thirteen children by id one at a time. bind stops at the first missing id and throws a
 * NullPointerException naming it. Field names and id names follow different schemes: email,
 * firstName, lastName and username are bound to the first, second, third and fourth edit-text ids,
 * and each holder to the matching input-layout id.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.ui.custom_views.password_view.PasswordFormView;

public final class PasswordFormBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextInputLayout emailHolder;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final TextInputLayout firstNameHolder;

  @NonNull
  public final PasswordFormView passwordForm;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final EditText username;

  @NonNull
  public final TextInputLayout usernameHolder;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final TextInputLayout lastNameHolder;

  /**
   * The parameter order differs from the field order: the third pair comes before
   * passwordForm. Several arguments share a type, so a swapped EditText or TextInputLayout
   * still compiles and binds the wrong view.
   */
  public PasswordFormBinding4(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialButton continueButton, @NonNull EditText email,
      @NonNull TextInputLayout emailHolder, @NonNull EditText firstName,
      @NonNull TextInputLayout firstNameHolder, @NonNull EditText lastName,
      @NonNull TextInputLayout lastNameHolder, @NonNull PasswordFormView passwordForm,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull EditText username,
      @NonNull TextInputLayout usernameHolder) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.continueButton = continueButton;
    this.email = email;
    this.emailHolder = emailHolder;
    this.firstName = firstName;
    this.firstNameHolder = firstNameHolder;
    this.lastName = lastName;
    this.lastNameHolder = lastNameHolder;
    this.passwordForm = passwordForm;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.username = username;
    this.usernameHolder = usernameHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordFormBinding4 bind(@NonNull View rootView) {
    // Tracks the id being looked up. When a lookup returns null, the break skips the return, and
    // the code after the block turns this id into a resource name for the error.
    int id;
    missingId: {
      id = ResourceIds.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ResourceIds.password_form_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The field named email is filled from the first edit-text id. The pairing of field and id
      // exists only in these lookups, so any change to the layout ids or to the fields has to keep
      // the two in step.
      id = ResourceIds.password_form_first_edit_text;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = ResourceIds.password_form_first_input_layout;
      TextInputLayout emailHolder = ViewBindings.findChildViewById(rootView, id);
      if (emailHolder == null) {
        break missingId;
      }

      id = ResourceIds.password_form_second_edit_text;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = ResourceIds.password_form_second_input_layout;
      TextInputLayout firstNameHolder = ViewBindings.findChildViewById(rootView, id);
      if (firstNameHolder == null) {
        break missingId;
      }

      // The third pair is looked up before passwordForm, matching the constructor's parameter
      // order. When both are absent, the error names password_form_third_edit_text.
      id = ResourceIds.password_form_third_edit_text;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = ResourceIds.password_form_third_input_layout;
      TextInputLayout lastNameHolder = ViewBindings.findChildViewById(rootView, id);
      if (lastNameHolder == null) {
        break missingId;
      }

      id = ResourceIds.password_form_view;
      PasswordFormView passwordForm = ViewBindings.findChildViewById(rootView, id);
      if (passwordForm == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // toolbarTitle is found under title_text. The search covers the whole subtree below the
      // root, so the title can sit inside the toolbar or the app bar.
      id = ResourceIds.title_text;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = ResourceIds.password_form_fourth_edit_text;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = ResourceIds.password_form_fourth_input_layout;
      TextInputLayout usernameHolder = ViewBindings.findChildViewById(rootView, id);
      if (usernameHolder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded. A root
      // of another type therefore surfaces as a ClassCastException instead of a missing-id error.
      return new PasswordFormBinding4((ConstraintLayout) rootView, appBarLayout, continueButton,
          email, emailHolder, firstName, firstNameHolder, lastName,
          lastNameHolder, passwordForm, toolbar, toolbarTitle, username, usernameHolder);
    }
    // getResourceName turns the int id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PasswordFormBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and the view
    // is added separately so that bind always receives the inflated root itself. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(StringIds.password_form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
