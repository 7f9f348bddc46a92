/*
 * Holds typed references to the password layout. Two of them are included layouts, a toolbar and a
 * loading view, each wrapped in its own binding. The rest are an email text, a swipe-refresh
 * container, a support button, forgot-password and continue buttons, a password field and two
 * inner LinearLayouts. The inflate overloads create the tree and pass its root to bind, which
 * looks up the ten ids in a fixed order and hands the two included layouts to their own bind
 * methods. The binding is constructed only once every lookup succeeds.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the password layout:
 * its root and the views the code reads, looked up by id.
 */
public final class PasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarToolbarBinding toolbarLayout;

  @NonNull
  public final TextView email;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FloatingActionButton supportFab;

  @NonNull
  public final MaterialButton forgotPassword;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final EditText password;

  @NonNull
  public final LoadingViewBinding loadingState;

  /**
   * A LinearLayout found by the id root_layout under the root; it is separate from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout passwordLayout;

  private PasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarToolbarBinding toolbarLayout, @NonNull TextView email,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull FloatingActionButton supportFab,
      @NonNull MaterialButton forgotPassword, @NonNull MaterialButton continueBtn,
      @NonNull EditText password, @NonNull LoadingViewBinding loadingState,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout passwordLayout) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.email = email;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.supportFab = supportFab;
    this.forgotPassword = forgotPassword;
    this.continueBtn = continueBtn;
    this.password = password;
    this.loadingState = loadingState;
    this.rootLayout = rootLayout;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the layout root is returned; parent, if given, still supplies layout
    // params.
    View root = inflater.inflate(R.layout.password, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Here only the included view's presence is checked; its contents are handled by
      // AppBarToolbarBinding.bind. That call runs before email is looked up, so any exception it
      // throws ends bind first.
      AppBarToolbarBinding binding_toolbarLayout = AppBarToolbarBinding.bind(toolbarLayout);

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.support_fab;
      FloatingActionButton supportFab = ViewBindings.findChildViewById(rootView, id);
      if (supportFab == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      MaterialButton forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.password;
      // The assignment casts to EditText; a view of another type with id password throws
      // ClassCastException.
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.loading_state;
      View loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }
      // loading_state is bound through LoadingViewBinding before root_layout and password_layout
      // are checked.
      LoadingViewBinding binding_loadingState = LoadingViewBinding.bind(loadingState);

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast to LinearLayout.
      return new PasswordBinding((LinearLayout) rootView, binding_toolbarLayout, email,
          swipeRefreshLayout, supportFab, forgotPassword, continueBtn, password,
          binding_loadingState, rootLayout, passwordLayout);
    }
    // id names the first missing view. For example, if support_fab is absent, then toolbar_layout,
    // email and swipe_refresh_layout were found and the message names support_fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
