/*
 * Connects a LoginFragment to the views of its layout. The constructor looks up each view under
 * source by id and stores it in the fragment's fields. It also attaches click listeners that call
 * the fragment's loginUser, onSSOLogin, forgotPassword and onSignUp. The views that carry
 * listeners are kept here so unbind can detach them. unbind may run only once: it clears the
 * fragment's view fields, removes the listeners and drops its own references.
 */
package com.zensato.apps.humandroid.fragment;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View loginButtonListenerView;

  private View ssoLoginListenerView;

  private View forgotPasswordListenerView;

  private View signUpListenerView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginButton' and method 'loginUser'");
    target.loginButton = Utils.castView(view, R.id.login_btn, "field 'loginButton'", Button.class);
    // Kept so unbind can remove this listener, since the listener holds the fragment as target.
    loginButtonListenerView = view;
    // DebouncingOnClickListener disables itself on a click until the main thread re-enables it. A
    // second tap that arrives before then is ignored, so a quick double tap calls loginUser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginUser();
      }
    });
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'buttonLayout'", LinearLayout.class);
    // This is an optional lookup: progress stays null when the layout lacks this id, so code that
    // uses it must check for null.
    target.progress = Utils.findOptionalViewAsType(source, R.id.progress, "field 'progress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_sso, "field 'ssoLoginButton' and method 'onSSOLogin'");
    target.ssoLoginButton = Utils.castView(view, R.id.login_sso, "field 'ssoLoginButton'", Button.class);
    ssoLoginListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSSOLogin();
      }
    });
    target.firstClocks = Utils.findRequiredViewAsType(source, R.id.clocks1, "field 'firstClocks'", ImageView.class);
    target.secondClocks = Utils.findRequiredViewAsType(source, R.id.clocks2, "field 'secondClocks'", ImageView.class);
    target.firstShifts = Utils.findRequiredViewAsType(source, R.id.shifts1, "field 'firstShifts'", ImageView.class);
    target.secondShifts = Utils.findRequiredViewAsType(source, R.id.shifts2, "field 'secondShifts'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'forgotPassword' and method 'forgotPassword'");
    target.forgotPassword = Utils.castView(view, R.id.forgot_password, "field 'forgotPassword'", TextView.class);
    forgotPasswordListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUpButton' and method 'onSignUp'");
    target.signUpButton = Utils.castView(view, R.id.sign_up, "field 'signUpButton'", Button.class);
    signUpListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUp();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEdit = null;
    target.passwordEdit = null;
    target.loginButton = null;
    target.buttonLayout = null;
    target.progress = null;
    target.ssoLoginButton = null;
    target.firstClocks = null;
    target.secondClocks = null;
    target.firstShifts = null;
    target.secondShifts = null;
    target.forgotPassword = null;
    target.signUpButton = null;

    // Each listener captures the fragment, so removing the listeners stops the views from
    // referencing the fragment after unbind.
    loginButtonListenerView.setOnClickListener(null);
    loginButtonListenerView = null;
    ssoLoginListenerView.setOnClickListener(null);
    ssoLoginListenerView = null;
    forgotPasswordListenerView.setOnClickListener(null);
    forgotPasswordListenerView = null;
    signUpListenerView.setOnClickListener(null);
    signUpListenerView = null;
  }
}
