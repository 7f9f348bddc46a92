/*
 * Binds a form layout with a ConstraintLayout root: a header wrapped in a nested
 * AppBarToolbarBinding, an EditText, a TextInputLayout, three TextViews, a PasswordFormView and a
 * MaterialButton. The inflate overloads inflate R.layout.I and pass the root to bind. bind first
 * resolves the header and binds it through AppBarToolbarBinding.bind, then looks up the remaining
 * six ids in order. The first id not found stops the process with an exception naming it.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ui.custom_views.password_view.PasswordFormView;

public final class PasswordFormBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the header, so the header's own views are reached through this object
   * rather than as fields of this class.
   */
  @NonNull
  public final AppBarToolbarBinding headerLayout;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView helperView;

  @NonNull
  public final PasswordFormView passwordForm;

  @NonNull
  public final MaterialButton submitButton;

  public PasswordFormBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppBarToolbarBinding headerLayout, @NonNull EditText passwordEdit,
      @NonNull TextView labelView, @NonNull TextInputLayout passwordInputLayout,
      @NonNull TextView hintView, @NonNull TextView helperView,
      @NonNull PasswordFormView passwordForm, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.passwordEdit = passwordEdit;
    this.labelView = labelView;
    this.passwordInputLayout = passwordInputLayout;
    this.hintView = hintView;
    this.helperView = helperView;
    this.passwordForm = passwordForm;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static PasswordFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params; with attachToParent true it must be non-null, because
   * the root is added by an explicit addView call.
   */
  @NonNull
  public static PasswordFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordFormBinding2 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break reports the right missing view.
    int id;
    missingId: {
      id = R.id.A0;
      // The header is fetched as a plain View because it is handed to another binding type instead
      // of being stored directly.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The nested bind runs before any of the other lookups, so if it throws, V6 and the ids
      // after it are never searched.
      AppBarToolbarBinding binding_headerLayout = AppBarToolbarBinding.bind(headerLayout);

      // A0 is also the id AppBarProfileBinding uses for its AppBarLayout; here it must resolve to
      // a view that AppBarToolbarBinding can bind.
      id = R.id.V6;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.W6;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.X6;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.ma;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.na;
      TextView helperView = ViewBindings.findChildViewById(rootView, id);
      if (helperView == null) {
        break missingId;
      }

      // The custom PasswordFormView is checked like any other child; a layout lacking Rh fails
      // even if the submit button is present.
      id = R.id.Rh;
      PasswordFormView passwordForm = ViewBindings.findChildViewById(rootView, id);
      if (passwordForm == null) {
        break missingId;
      }

      id = R.id.Jm;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the constructor receives the
      // nested header binding, not the raw header view.
      return new PasswordFormBinding2((ConstraintLayout) rootView, binding_headerLayout,
          passwordEdit, labelView, passwordInputLayout, hintView, helperView, passwordForm,
          submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the id held at the moment of the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
