/*
 * Binds OnBoardingFragment to its layout. It stores the button panel and the baby_onboard Button
 * in the fragment, and wires debounced clicks on baby_onboard and skip_button to onStartClicked
 * and onSkipClicked. unbind reverses both steps once, clearing the two fields and both listeners,
 * and a second call throws IllegalStateException.
 */
package com.zensato.apps.humandroid.fragment.signup;

import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class OnBoardingFragment_ViewBinding implements Unbinder {
  private OnBoardingFragment target;

  private View view2131296414;

  private View view2131297824;

  @UiThread
  public OnBoardingFragment_ViewBinding(final OnBoardingFragment target, View source) {
    this.target = target;

    View view;
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonLayout'", ViewGroup.class);
    // baby_onboard is both a field and a click target, so one lookup feeds both the Button cast
    // for noBodyPutBabyInTheCorner and the listener.
    view = Utils.findRequiredView(source, R.id.baby_onboard, "field 'noBodyPutBabyInTheCorner' and method 'onStartClicked'");
    target.noBodyPutBabyInTheCorner = Utils.castView(view, R.id.baby_onboard, "field 'noBodyPutBabyInTheCorner'", Button.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClicked();
      }
    });
    // skip_button is looked up only to attach its listener; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.skip_button, "method 'onSkipClicked'");
    view2131297824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before the other cleanup makes a repeated unbind fail fast instead of
    // calling setOnClickListener on nulled views.
    OnBoardingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonLayout = null;
    target.noBodyPutBabyInTheCorner = null;

    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131297824.setOnClickListener(null);
    view2131297824 = null;
  }
}
