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

/**
 * Holds typed references to the views of the password form screen, resolved once by bind. Every
 * field is non-null once construction through bind succeeds.
 */
public final class PasswordFormBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final PasswordFormView passwordFormView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText fourthEditText;

  @NonNull
  public final TextInputLayout fourthInputLayout;

  @NonNull
  public final EditText thirdEditText;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  /**
   * The parameter order differs from the field order: the third pair comes before
   * passwordFormView. Several arguments share a type, so a swapped EditText or TextInputLayout
   * still compiles and binds the wrong view.
   */
  public PasswordFormBinding4(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialButton actionButton, @NonNull EditText firstEditText,
      @NonNull TextInputLayout firstInputLayout, @NonNull EditText secondEditText,
      @NonNull TextInputLayout secondInputLayout, @NonNull EditText thirdEditText,
      @NonNull TextInputLayout thirdInputLayout, @NonNull PasswordFormView passwordFormView,
      @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull EditText fourthEditText,
      @NonNull TextInputLayout fourthInputLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.actionButton = actionButton;
    this.firstEditText = firstEditText;
    this.firstInputLayout = firstInputLayout;
    this.secondEditText = secondEditText;
    this.secondInputLayout = secondInputLayout;
    this.thirdEditText = thirdEditText;
    this.thirdInputLayout = thirdInputLayout;
    this.passwordFormView = passwordFormView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.fourthEditText = fourthEditText;
    this.fourthInputLayout = fourthInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves each required view beneath rootView and fails on the first one absent. rootView must
   * itself be a ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static PasswordFormBinding4 bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this block to the shared error path. Only full success
    // returns from inside it.
    missingId: {
      id = ResourceIds.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ResourceIds.password_form_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.password_form_first_edit_text;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = ResourceIds.password_form_first_input_layout;
      TextInputLayout firstInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.password_form_second_edit_text;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = ResourceIds.password_form_second_input_layout;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.password_form_third_edit_text;
      EditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = ResourceIds.password_form_third_input_layout;
      TextInputLayout thirdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdInputLayout == null) {
        break missingId;
      }

      id = ResourceIds.password_form_view;
      PasswordFormView passwordFormView = ViewBindings.findChildViewById(rootView, id);
      if (passwordFormView == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.password_form_fourth_edit_text;
      EditText fourthEditText = ViewBindings.findChildViewById(rootView, id);
      if (fourthEditText == null) {
        break missingId;
      }

      id = ResourceIds.password_form_fourth_input_layout;
      TextInputLayout fourthInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthInputLayout == null) {
        break missingId;
      }

      return new PasswordFormBinding4((ConstraintLayout) rootView, appBarLayout, actionButton,
          firstEditText, firstInputLayout, secondEditText, secondInputLayout, thirdEditText,
          thirdInputLayout, passwordFormView, toolbar, titleText, fourthEditText, fourthInputLayout);
    }
    // The message uses the resource name rather than the raw integer. Lookups run in order, so
    // only the first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PasswordFormBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent for layout params, and it returns the
    // layout root, which bind needs. Attaching is done by hand below.
    View root = inflater.inflate(StringIds.password_form_screen, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
