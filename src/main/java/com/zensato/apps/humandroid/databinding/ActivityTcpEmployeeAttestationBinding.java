/*
 * Holds the views of the activity_tcp_employee_attestation layout: title and message text, a
 * toolbar, a continue button, an options row with two option buttons, a WebView and a
 * swipe-refresh container. Both inflate overloads build the layout root and pass it to bind. bind
 * looks the nine views up starting with title_text, then the toolbar, and constructs the binding
 * only when every lookup returns a view. A null at any step ends bind with an exception naming
 * that id, so callers never receive a binding with a null field.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_tcp_employee_attestation layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityTcpEmployeeAttestationBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts to LinearLayout, so the outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * Found as a LinearLayout, so the options_group element must be that type.
   */
  @NonNull
  public final LinearLayout optionsGroup;

  @NonNull
  public final MaterialButton firstOptionButton;

  @NonNull
  public final MaterialButton secondOptionButton;

  @NonNull
  public final TextView messageText;

  /**
   * Typed as WebView, so the message_web_view element in the layout must be a WebView or a
   * subclass.
   */
  @NonNull
  public final WebView messageWebView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private, so bind is the only path to an instance, after all nine null checks.
   */
  private ActivityTcpEmployeeAttestationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull Toolbar toolbar,
      @NonNull MaterialButton continueButton, @NonNull LinearLayout optionsGroup,
      @NonNull MaterialButton firstOptionButton, @NonNull MaterialButton secondOptionButton,
      @NonNull TextView messageText, @NonNull WebView messageWebView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.continueButton = continueButton;
    this.optionsGroup = optionsGroup;
    this.firstOptionButton = firstOptionButton;
    this.secondOptionButton = secondOptionButton;
    this.messageText = messageText;
    this.messageWebView = messageWebView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTcpEmployeeAttestationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTcpEmployeeAttestationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's result as the layout root rather than the parent, which the cast
    // in bind needs.
    View root = inflater.inflate(R.layout.activity_tcp_employee_attestation, parent, false);
    // addView runs on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTcpEmployeeAttestationBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Lookup order decides which id is reported when several are missing. For example, with both
    // toolbar and message_text absent, toolbar is checked first, so its name is the one in the
    // exception.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.options_group;
      LinearLayout optionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionsGroup == null) {
        break missingId;
      }

      id = R.id.first_option_button;
      MaterialButton firstOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (firstOptionButton == null) {
        break missingId;
      }

      id = R.id.second_option_button;
      MaterialButton secondOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionButton == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.message_web_view;
      WebView messageWebView = ViewBindings.findChildViewById(rootView, id);
      if (messageWebView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Every lookup succeeded; the root cast is the last step that can fail.
      return new ActivityTcpEmployeeAttestationBinding((LinearLayout) rootView, titleText, toolbar,
          continueButton, optionsGroup, firstOptionButton, secondOptionButton, messageText,
          messageWebView, swipeRefresh);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
