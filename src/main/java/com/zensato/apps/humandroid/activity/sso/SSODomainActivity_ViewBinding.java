/*
 * Binds SSODomainActivity's layout with ButterKnife. It finds the toolbar, domain input, button
 * panel and continue button, stores each in the activity, and routes continue clicks to
 * onContinueClicked. unbind clears those fields and the listener and refuses to run twice.
 */
package com.zensato.apps.humandroid.activity.sso;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class SSODomainActivity_ViewBinding implements Unbinder {
  private SSODomainActivity target;

  /**
   * Holds the continue button a second time, typed as View, so unbind can still detach its
   * listener after the activity's field is nulled.
   */
  private View view2131296600;

  @UiThread
  public SSODomainActivity_ViewBinding(SSODomainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SSODomainActivity_ViewBinding(final SSODomainActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDomain = Utils.findRequiredViewAsType(source, R.id.domain, "field 'mDomain'", EditText.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", ViewGroup.class);
    // One lookup serves both the field and the click handler; castView then checks that the found
    // view is a Button and throws if not.
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'mContinueButton' and method 'onContinueClicked'");
    target.mContinueButton = Utils.castView(view, R.id.continue_btn, "field 'mContinueButton'", Button.class);
    view2131296600 = view;
    // The anonymous listener keeps a reference to target until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SSODomainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDomain = null;
    target.mButtonPanel = null;
    // Nulling the field does not remove the listener; that is done below through the view held in
    // this binding.
    target.mContinueButton = null;

    view2131296600.setOnClickListener(null);
    view2131296600 = null;
  }
}
