/*
 * Binds the form screen layout: a CoordinatorLayout root with an app bar, a toolbar and its title
 * view, six text inputs each paired with a TextInputLayout, a message text and three buttons.
 * Callers either inflate, which inflates the layout and then calls bind, or call bind on a view
 * they already have. bind resolves every child by id in a fixed order and stops at the first one
 * that is absent, so a returned binding has all twenty fields set.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.selvavik.apps.tcp_employee.EmployeeResourcesC;
import com.selvavik.apps.tcp_employee.EmployeeResourcesD;

public final class FormScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Each EditText field has a matching TextInputLayout field with its own id, and bind looks the
   * two up independently, so neither is reached through the other.
   */
  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final EditText thirdEditText;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  @NonNull
  public final TextInputLayout fourthInputLayout;

  @NonNull
  public final EditText fourthEditText;

  @NonNull
  public final EditText fifthEditText;

  @NonNull
  public final TextInputLayout fifthInputLayout;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final EditText sixthEditText;

  @NonNull
  public final TextInputLayout sixthInputLayout;

  /**
   * Stores the references as given, without checks, since only bind guarantees that each was
   * found; several parameters share a type, so two swapped EditText or TextInputLayout arguments
   * still compile and bind the wrong views.
   */
  public FormScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull EditText firstEditText, @NonNull TextInputLayout firstInputLayout,
      @NonNull EditText secondEditText, @NonNull TextInputLayout secondInputLayout,
      @NonNull TextView messageText, @NonNull MaterialButton firstButton,
      @NonNull MaterialButton secondButton, @NonNull EditText thirdEditText,
      @NonNull TextInputLayout thirdInputLayout, @NonNull TextInputLayout fourthInputLayout,
      @NonNull EditText fourthEditText, @NonNull EditText fifthEditText,
      @NonNull TextInputLayout fifthInputLayout, @NonNull MaterialButton thirdButton,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull EditText sixthEditText,
      @NonNull TextInputLayout sixthInputLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.firstEditText = firstEditText;
    this.firstInputLayout = firstInputLayout;
    this.secondEditText = secondEditText;
    this.secondInputLayout = secondInputLayout;
    this.messageText = messageText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdEditText = thirdEditText;
    this.thirdInputLayout = thirdInputLayout;
    this.fourthInputLayout = fourthInputLayout;
    this.fourthEditText = fourthEditText;
    this.fifthEditText = fifthEditText;
    this.fifthInputLayout = fifthInputLayout;
    this.thirdButton = thirdButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.sixthEditText = sixthEditText;
    this.sixthInputLayout = sixthInputLayout;
  }

  /**
   * Returns the root typed as CoordinatorLayout, which narrows the View return type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the caller must place the returned root in a
   * hierarchy itself.
   */
  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, so the root is never attached twice.
    View root = inflater.inflate(EmployeeResourcesD.form_screen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Each lookup stores its id before searching, so on a break id holds exactly the missing
    // view's id; for example, if the message text is absent, all five views before it were found
    // and the error names the message text's id.
    missingId: {
      id = EmployeeResourcesC.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = EmployeeResourcesC.first_edit_text;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = EmployeeResourcesC.first_input_layout;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = EmployeeResourcesC.second_edit_text;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = EmployeeResourcesC.second_input_layout;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = EmployeeResourcesC.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = EmployeeResourcesC.first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = EmployeeResourcesC.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = EmployeeResourcesC.third_edit_text;
      EditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = EmployeeResourcesC.third_input_layout;
      TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      // Unlike the other pairs, this pair's layout is looked up before its edit text, so if both
      // are missing the layout is the one reported.
      id = EmployeeResourcesC.fourth_input_layout;
      TextInputLayout fourthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthInputLayout == null) {
        break missingId;
      }

      id = EmployeeResourcesC.fourth_edit_text;
      EditText fourthEditText = ViewBindings.findChildViewById(rootView, id);
      if (fourthEditText == null) {
        break missingId;
      }

      id = EmployeeResourcesC.fifth_edit_text;
      EditText fifthEditText = ViewBindings.findChildViewById(rootView, id);
      if (fifthEditText == null) {
        break missingId;
      }

      id = EmployeeResourcesC.fifth_input_layout;
      TextInputLayout fifthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthInputLayout == null) {
        break missingId;
      }

      id = EmployeeResourcesC.third_button;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // The toolbar and its title are each searched from the root, so the title is found wherever
      // it sits below the root, not only inside the toolbar.
      id = EmployeeResourcesC.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = EmployeeResourcesC.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = EmployeeResourcesC.sixth_edit_text;
      EditText sixthEditText = ViewBindings.findChildViewById(rootView, id);
      if (sixthEditText == null) {
        break missingId;
      }

      id = EmployeeResourcesC.sixth_input_layout;
      TextInputLayout sixthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthInputLayout == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CoordinatorLayout; any other root passes every
      // lookup and then throws ClassCastException here.
      return new FormScreenBinding((CoordinatorLayout) rootView, appBar, firstEditText,
          firstInputLayout, secondEditText, secondInputLayout, messageText, firstButton,
          secondButton, thirdEditText, thirdInputLayout, fourthInputLayout, fourthEditText,
          fifthEditText, fifthInputLayout, thirdButton, toolbar, toolbarTitle, sixthEditText,
          sixthInputLayout);
    }
    // Reached only through a break, so id is always set; getResourceName turns the numeric id into
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
