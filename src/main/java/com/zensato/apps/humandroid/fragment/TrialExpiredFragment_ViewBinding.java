/*
 * Connects a TrialExpiredFragment to its layout: two views are stored in fragment fields and three
 * views get debounced click listeners that call fragment handlers. Every ID must be present under
 * source with the expected type, or the constructor throws and names the field or method. unbind
 * clears the fields and detaches the listeners once; calling it again throws.
 */
package com.zensato.apps.humandroid.fragment;

import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class TrialExpiredFragment_ViewBinding implements Unbinder {
  private TrialExpiredFragment target;

  /**
   * Click views kept only so unbind can remove their listeners, since the fragment holds no field
   * for any of them.
   */
  private View view2131296603;

  private View view2131296586;

  private View view2131297193;

  @UiThread
  public TrialExpiredFragment_ViewBinding(final TrialExpiredFragment target, View source) {
    this.target = target;

    View view;
    // Throws if button_panel_continue is missing or is not a ViewGroup, so a layout change shows
    // up at bind time.
    target.mButtonPanelContinue = Utils.findRequiredViewAsType(source, R.id.button_panel_continue, "field 'mButtonPanelContinue'", ViewGroup.class);
    target.mTrialMessage = Utils.findRequiredViewAsType(source, R.id.trial_message, "field 'mTrialMessage'", TextView.class);
    // Bound only for its click, with no field; a rapid second tap is dropped by the debouncing
    // listener.
    view = Utils.findRequiredView(source, R.id.continue_using_humanity, "method 'onContinueUsingClicked'");
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueUsingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_support, "method 'onContactSupportClicked'");
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactSupportClicked();
      }
    });
    // Logout view, bound the same way, so a tap calls logoutClicked once even when tapped twice in
    // quick succession.
    view = Utils.findRequiredView(source, R.id.logout, "method 'logoutClicked'");
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TrialExpiredFragment target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of doing the work
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonPanelContinue = null;
    target.mTrialMessage = null;

    // Removing each listener drops the captured fragment reference held by that view; the field is
    // then cleared so the view itself can be released.
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
  }
}
