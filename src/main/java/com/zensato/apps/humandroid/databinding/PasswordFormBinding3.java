/*
 * Gives typed access to the views of the password_form_binding3 layout: two EditText fields, their
 * TextInputLayout holders and five PasswordPolicyView rows. Both inflate methods build the view
 * tree and pass its root to bind. bind looks up each of the nine views by id under that root, in a
 * fixed order. It then either builds the binding or throws for the first id it cannot find. Every
 * field is final, so a binding stays tied to the one tree it was made from.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ui.custom_views.password_view.PasswordPolicyView;

/**
 * Binding for the password_form_binding3 layout:
 * its root and the views the code reads, looked up by id.
 */
public final class PasswordFormBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final TextInputLayout confirmPasswordHolder;

  @NonNull
  public final PasswordPolicyView passwordLengthView;

  @NonNull
  public final PasswordPolicyView numberPasswordView;

  @NonNull
  public final PasswordPolicyView uppercasePasswordView;

  @NonNull
  public final PasswordPolicyView sequentialPasswordView;

  @NonNull
  public final PasswordPolicyView commonlyUsedPasswordView;

  @NonNull
  public final TextInputLayout passwordHolder;

  private PasswordFormBinding3(@NonNull LinearLayout rootView, @NonNull EditText password,
      @NonNull EditText confirmPassword, @NonNull TextInputLayout confirmPasswordHolder,
      @NonNull PasswordPolicyView passwordLengthView,
      @NonNull PasswordPolicyView numberPasswordView,
      @NonNull PasswordPolicyView uppercasePasswordView,
      @NonNull PasswordPolicyView sequentialPasswordView,
      @NonNull PasswordPolicyView commonlyUsedPasswordView,
      @NonNull TextInputLayout passwordHolder) {
    this.rootView = rootView;
    this.password = password;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordHolder = confirmPasswordHolder;
    this.passwordLengthView = passwordLengthView;
    this.numberPasswordView = numberPasswordView;
    this.uppercasePasswordView = uppercasePasswordView;
    this.sequentialPasswordView = sequentialPasswordView;
    this.commonlyUsedPasswordView = commonlyUsedPasswordView;
    this.passwordHolder = passwordHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordFormBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type, while false keeps
    // the view detached; addView then attaches it with those params. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.password_form_binding3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordFormBinding3 bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password_holder;
      TextInputLayout confirmPasswordHolder = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordHolder == null) {
        break missingId;
      }

      id = R.id.password_length_view;
      PasswordPolicyView passwordLengthView = ViewBindings.findChildViewById(rootView, id);
      if (passwordLengthView == null) {
        break missingId;
      }

      id = R.id.number_password_view;
      PasswordPolicyView numberPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (numberPasswordView == null) {
        break missingId;
      }

      id = R.id.uppercase_password_view;
      PasswordPolicyView uppercasePasswordView = ViewBindings.findChildViewById(rootView, id);
      if (uppercasePasswordView == null) {
        break missingId;
      }

      id = R.id.sequential_password_view;
      PasswordPolicyView sequentialPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (sequentialPasswordView == null) {
        break missingId;
      }

      id = R.id.commonly_used_password_view;
      PasswordPolicyView commonlyUsedPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (commonlyUsedPasswordView == null) {
        break missingId;
      }

      id = R.id.password_holder;
      TextInputLayout passwordHolder = ViewBindings.findChildViewById(rootView, id);
      if (passwordHolder == null) {
        break missingId;
      }

      return new PasswordFormBinding3((LinearLayout) rootView, password, confirmPassword,
          confirmPasswordHolder, passwordLengthView, numberPasswordView, uppercasePasswordView,
          sequentialPasswordView, commonlyUsedPasswordView, passwordHolder);
    }
    // This line is reached only by a break, so id holds the first id whose view was not found;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
