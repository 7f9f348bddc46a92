/*
 * Connects a MoreBottomSheet to its layout. The constructor stores the account image, user name,
 * network name and two grid layouts found under source. It also sends clicks on the account holder
 * view to onAccountClicked. unbind may run only once; it nulls those fields and removes that click
 * listener.
 */
package com.zensato.apps.humandroid.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class MoreBottomSheet_ViewBinding implements Unbinder {
  private MoreBottomSheet target;

  private View accountHolderListenerView;

  @UiThread
  public MoreBottomSheet_ViewBinding(final MoreBottomSheet target, View source) {
    this.target = target;

    View view;
    target.mAccountImage = Utils.findRequiredViewAsType(source, R.id.my_account_image, "field 'mAccountImage'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.user_name_navigation, "field 'mUsername'", TextView.class);
    target.mNetwork = Utils.findRequiredViewAsType(source, R.id.user_network_name, "field 'mNetwork'", TextView.class);
    target.mButtons = Utils.findRequiredViewAsType(source, R.id.buttons_layout, "field 'mButtons'", GridLayout.class);
    target.mStandardButtons = Utils.findRequiredViewAsType(source, R.id.standard_buttons_layout, "field 'mStandardButtons'", GridLayout.class);
    // This view is looked up only to receive the click and is not stored in the sheet.
    // findRequiredView still throws if it is absent.
    view = Utils.findRequiredView(source, R.id.my_account_holder, "method 'onAccountClicked'");
    accountHolderListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountImage = null;
    target.mUsername = null;
    target.mNetwork = null;
    target.mButtons = null;
    target.mStandardButtons = null;

    accountHolderListenerView.setOnClickListener(null);
    accountHolderListenerView = null;
  }
}
