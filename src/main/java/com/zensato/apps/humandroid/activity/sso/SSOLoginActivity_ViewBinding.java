/*
 * Binds SSOLoginActivity's single web view with ButterKnife and clears it again in unbind. No
 * click listeners are attached, so the binding keeps no views besides its target.
 */
package com.zensato.apps.humandroid.activity.sso;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class SSOLoginActivity_ViewBinding implements Unbinder {
  private SSOLoginActivity target;

  @UiThread
  public SSOLoginActivity_ViewBinding(SSOLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SSOLoginActivity_ViewBinding(SSOLoginActivity target, View source) {
    this.target = target;

    // Throws if login_webview is missing or is not a WebView.
    target.mLoginWebView = Utils.findRequiredViewAsType(source, R.id.login_webview, "field 'mLoginWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SSOLoginActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginWebView = null;
  }
}
