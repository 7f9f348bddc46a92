/*
 * Binds the what's-new screen's main layout, page pager, button panel, tab dots and two buttons to
 * the activity's fields. Both buttons send clicks to the same onSkipClicked method, so continuing
 * and skipping behave the same way. The one-argument constructor searches from the window's decor
 * view. Calling unbind releases every field and both listeners, and a second call throws.
 */
package com.zensato.apps.humandroid.activity.whatsnew;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.AppCompatButton;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class WhatsNewActivity_ViewBinding implements Unbinder {
  private WhatsNewActivity target;

  /**
   * Continue button, kept so unbind can detach its listener.
   */
  private View view2131296600;

  /**
   * Skip button, kept so unbind can detach its listener.
   */
  private View view2131297824;

  @UiThread
  public WhatsNewActivity_ViewBinding(WhatsNewActivity target) {
    // The content view must already be set, because every lookup below is required and throws on a
    // missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhatsNewActivity_ViewBinding(final WhatsNewActivity target, View source) {
    this.target = target;

    View view;
    target.mMainView = Utils.findRequiredViewAsType(source, R.id.whats_new_main_layout, "field 'mMainView'", ViewGroup.class);
    target.mWhatsNewPager = Utils.findRequiredViewAsType(source, R.id.whats_new_pager, "field 'mWhatsNewPager'", ViewPager.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", ViewGroup.class);
    target.mDots = Utils.findRequiredViewAsType(source, R.id.tab_dots, "field 'mDots'", TabLayout.class);
    // The continue button triggers onSkipClicked, the same handler as the skip button.
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'mGetStarted' and method 'onSkipClicked'");
    target.mGetStarted = Utils.castView(view, R.id.continue_btn, "field 'mGetStarted'", AppCompatButton.class);
    view2131296600 = view;
    // The debouncing listener suppresses a rapid second tap, so onSkipClicked is not run twice for
    // one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_button, "field 'mSkipButton' and method 'onSkipClicked'");
    target.mSkipButton = Utils.castView(view, R.id.skip_button, "field 'mSkipButton'", AppCompatButton.class);
    view2131297824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WhatsNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a repeated unbind fail fast with the exception above.
    this.target = null;

    target.mMainView = null;
    target.mWhatsNewPager = null;
    target.mButtonPanel = null;
    target.mDots = null;
    target.mGetStarted = null;
    target.mSkipButton = null;

    // The listeners capture target, so they are removed to stop the buttons from holding the
    // activity.
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131297824.setOnClickListener(null);
    view2131297824 = null;
  }
}
