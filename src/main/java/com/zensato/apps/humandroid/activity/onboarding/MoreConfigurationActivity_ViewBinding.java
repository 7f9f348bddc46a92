/*
 * Binds MoreConfigurationActivity's button panel and wires two taps: the send-me-a-link view calls
 * sendFeedbackEmail and the proceed view calls goToHome. The two clickable views are kept here
 * only so unbind can strip their listeners; buttonPanel is the only view stored on the activity. A
 * second unbind throws, because target is nulled on the first.
 */
package com.zensato.apps.humandroid.activity.onboarding;

import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class MoreConfigurationActivity_ViewBinding implements Unbinder {
  private MoreConfigurationActivity target;

  private View sendMeALinkView;

  private View proceedToAppView;

  @UiThread
  public MoreConfigurationActivity_ViewBinding(MoreConfigurationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreConfigurationActivity_ViewBinding(final MoreConfigurationActivity target, View source) {
    this.target = target;

    View view;
    target.buttonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'buttonPanel'", ViewGroup.class);
    // The description names only the method because no activity field receives this view; a
    // missing id fails binding with that text.
    view = Utils.findRequiredView(source, R.id.send_me_a_link, "method 'sendFeedbackEmail'");
    sendMeALinkView = view;
    // Debouncing drops rapid repeat taps, so sendFeedbackEmail runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFeedbackEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.proceed_to_app, "method 'goToHome'");
    proceedToAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToHome();
      }
    });
  }

  @Override
  public void unbind() {
    MoreConfigurationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonPanel = null;

    // Removing the listeners stops late taps from reaching the activity once it has been unbound.
    sendMeALinkView.setOnClickListener(null);
    sendMeALinkView = null;
    proceedToAppView.setOnClickListener(null);
    proceedToAppView = null;
  }
}
