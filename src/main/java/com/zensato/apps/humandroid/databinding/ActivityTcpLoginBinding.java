/*
 * Binds the activity_tcp_login layout's views to final fields: a toolbar, six EditText inputs,
 * three MaterialButtons and a status TextView. inflate produces the view tree and hands its root
 * to bind. bind finds each id below the root in a fixed order and builds the instance only when
 * all eleven are present. The first missing id stops the search and is reported by resource name
 * in a NullPointerException. Unlike the toolbars in the other layouts that carry a nested binding,
 * the toolbar here is a plain Toolbar view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_tcp_login layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityTcpLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText userId;

  @NonNull
  public final EditText pin;

  @NonNull
  public final EditText companyId;

  @NonNull
  public final EditText baseUrl;

  @NonNull
  public final EditText namespace;

  @NonNull
  public final EditText port;

  @NonNull
  public final MaterialButton syncButton;

  @NonNull
  public final MaterialButton defaultsButton;

  @NonNull
  public final TextView statusText;

  private ActivityTcpLoginBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton loginButton, @NonNull Toolbar toolbar, @NonNull EditText userId,
      @NonNull EditText pin, @NonNull EditText companyId, @NonNull EditText baseUrl,
      @NonNull EditText namespace, @NonNull EditText port, @NonNull MaterialButton syncButton,
      @NonNull MaterialButton defaultsButton, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.toolbar = toolbar;
    this.userId = userId;
    this.pin = pin;
    this.companyId = companyId;
    this.baseUrl = baseUrl;
    this.namespace = namespace;
    this.port = port;
    this.syncButton = syncButton;
    this.defaultsButton = defaultsButton;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTcpLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTcpLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach because, with attaching, it would return the parent
    // instead of the layout root. Attaching is done below, so bind still receives the root.
    View root = inflater.inflate(R.layout.activity_tcp_login, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTcpLoginBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // login_button is checked first, so a layout missing both login_button and status_text
      // reports login_button.
      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_id;
      EditText userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.pin;
      EditText pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.company_id;
      EditText companyId = ViewBindings.findChildViewById(rootView, id);
      if (companyId == null) {
        break missingId;
      }

      id = R.id.base_url;
      EditText baseUrl = ViewBindings.findChildViewById(rootView, id);
      if (baseUrl == null) {
        break missingId;
      }

      id = R.id.namespace;
      EditText namespace = ViewBindings.findChildViewById(rootView, id);
      if (namespace == null) {
        break missingId;
      }

      id = R.id.port;
      EditText port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      id = R.id.sync_button;
      MaterialButton syncButton = ViewBindings.findChildViewById(rootView, id);
      if (syncButton == null) {
        break missingId;
      }

      id = R.id.defaults_button;
      MaterialButton defaultsButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultsButton == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, and the cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new ActivityTcpLoginBinding((LinearLayout) rootView, loginButton, toolbar, userId,
          pin, companyId, baseUrl, namespace, port, syncButton, defaultsButton, statusText);
    }
    // getResourceName expands id into a package:type/entry name, so a missing pin ends the message
    // with id/pin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
