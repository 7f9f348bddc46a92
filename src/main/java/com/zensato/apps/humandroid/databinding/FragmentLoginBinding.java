/*
 * Resolves fourteen children of the login layout under a FrameLayout root, among them two EditText
 * inputs, two MaterialButtons, a FloatingActionButton and one child wrapped in its own
 * LoadingViewBinding. inflate builds the tree and bind fills the fields in declaration order,
 * running the LoadingViewBinding's bind inside that sequence. Only bind calls the private
 * constructor, so an instance exists only when every lookup, the nested one included, has
 * succeeded.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the fragment_login layout: the login form, the splash shown while signing in and
 * the support button.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Public here, so callers can read the root directly as well as through getRoot; both give the
   * FrameLayout that bind received.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout loginContent;

  @NonNull
  public final LinearLayout loginActivityContainer;

  @NonNull
  public final TextView headerText;

  /**
   * emailInput and passwordInput are typed EditText; a view at either id that is not an EditText
   * throws ClassCastException at its assignment in bind.
   */
  @NonNull
  public final EditText emailInput;

  @NonNull
  public final LinearLayout embeddedContainer;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final MaterialButton loginAction;

  /**
   * loginAction and humanityDomainBtn are MaterialButtons, so the layout must put that class or a
   * subclass at both ids.
   */
  @NonNull
  public final MaterialButton humanityDomainBtn;

  @NonNull
  public final TextView signUp;

  @NonNull
  public final LinearLayout chooseLanguage;

  @NonNull
  public final TextView languageName;

  /**
   * Holds a nested binding rather than a View; the views inside fake_splash_screen are reached
   * through it.
   */
  @NonNull
  public final LoadingViewBinding fakeSplashScreen;

  @NonNull
  public final FloatingActionButton supportFab;

  private FragmentLoginBinding(@NonNull FrameLayout root,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull LinearLayout loginContent,
      @NonNull LinearLayout loginActivityContainer,
      @NonNull TextView headerText,
      @NonNull EditText emailInput,
      @NonNull LinearLayout embeddedContainer,
      @NonNull EditText passwordInput,
      @NonNull MaterialButton loginAction,
      @NonNull MaterialButton humanityDomainBtn,
      @NonNull TextView signUp,
      @NonNull LinearLayout chooseLanguage,
      @NonNull TextView languageName,
      @NonNull LoadingViewBinding fakeSplashScreen,
      @NonNull FloatingActionButton supportFab) {
    this.root = root;
    this.swipeRefresh = swipeRefresh;
    this.loginContent = loginContent;
    this.loginActivityContainer = loginActivityContainer;
    this.headerText = headerText;
    this.emailInput = emailInput;
    this.embeddedContainer = embeddedContainer;
    this.passwordInput = passwordInput;
    this.loginAction = loginAction;
    this.humanityDomainBtn = humanityDomainBtn;
    this.signUp = signUp;
    this.chooseLanguage = chooseLanguage;
    this.languageName = languageName;
    this.fakeSplashScreen = fakeSplashScreen;
    this.supportFab = supportFab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only builds the FrameLayout root's layout params;
    // addView then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // swipe_refresh is searched first, so if it is missing no other view, the splash container
      // included, is checked.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.login_content;
      LinearLayout loginContent = ViewBindings.findChildViewById(rootView, id);
      if (loginContent == null) {
        break missingId;
      }

      id = R.id.login_activity_container;
      LinearLayout loginActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginActivityContainer == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.embedded_container;
      LinearLayout embeddedContainer = ViewBindings.findChildViewById(rootView, id);
      if (embeddedContainer == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.login_action;
      MaterialButton loginAction = ViewBindings.findChildViewById(rootView, id);
      if (loginAction == null) {
        break missingId;
      }

      id = R.id.humanity_domain_btn;
      MaterialButton humanityDomainBtn = ViewBindings.findChildViewById(rootView, id);
      if (humanityDomainBtn == null) {
        break missingId;
      }

      id = R.id.sign_up;
      TextView signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.choose_language;
      LinearLayout chooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanguage == null) {
        break missingId;
      }

      id = R.id.language_name;
      TextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      // Kept as a plain View because it is only handed to LoadingViewBinding.bind; the null check
      // here covers only that the container id exists.
      id = R.id.fake_splash_screen;
      View fakeSplashScreenView = ViewBindings.findChildViewById(rootView, id);
      if (fakeSplashScreenView == null) {
        break missingId;
      }
      // The nested bind runs before support_fab is searched; an exception it throws leaves this
      // method directly, skipping the labelled break and the message below.
      LoadingViewBinding fakeSplashScreen = LoadingViewBinding.bind(fakeSplashScreenView);

      id = R.id.support_fab;
      FloatingActionButton supportFab = ViewBindings.findChildViewById(rootView, id);
      if (supportFab == null) {
        break missingId;
      }

      // Positional arguments: loginContent, loginActivityContainer, embeddedContainer and
      // chooseLanguage are all LinearLayouts, so swapping any two compiles and binds the wrong
      // views.
      return new FragmentLoginBinding((FrameLayout) rootView, swipeRefresh, loginContent, loginActivityContainer, headerText, emailInput, embeddedContainer, passwordInput, loginAction, humanityDomainBtn, signUp, chooseLanguage, languageName, fakeSplashScreen, supportFab);
    }
    // Example: if only support_fab is absent, the thirteen lookups before it and the nested bind
    // have succeeded, id holds R.id.support_fab and the message ends with a name like
    // package:id/support_fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
