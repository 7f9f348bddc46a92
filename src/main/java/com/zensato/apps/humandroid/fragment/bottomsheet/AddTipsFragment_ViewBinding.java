/*
 * Binds an AddTipsFragment's views from an inflated layout. The constructor looks up the currency
 * label, the add-tip button and the tips edit text by id, stores them in the fragment's fields and
 * routes button clicks to onAddTip. unbind undoes all of this, and it may run only once.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class AddTipsFragment_ViewBinding implements Unbinder {
  private AddTipsFragment target;

  private View addTipButtonView;

  @UiThread
  public AddTipsFragment_ViewBinding(final AddTipsFragment target, View source) {
    this.target = target;

    View view;
    target.mCurrencyView = Utils.findRequiredViewAsType(source, R.id.currency_text, "field 'mCurrencyView'", TextView.class);
    // The button view is also kept here so that unbind can still detach its listener after the
    // fragment's field has been cleared.
    view = Utils.findRequiredView(source, R.id.add_tip_button, "field 'mAddTipButton' and method 'onAddTip'");
    target.mAddTipButton = Utils.castView(view, R.id.add_tip_button, "field 'mAddTipButton'", Button.class);
    addTipButtonView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap does not call
    // onAddTip twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTip();
      }
    });
    target.mTipsEdit = Utils.findRequiredViewAsType(source, R.id.tips_edit, "field 'mTipsEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTipsFragment target = this.target;
    // target doubles as the bound flag: the first unbind sets it to null, so a second call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrencyView = null;
    target.mAddTipButton = null;
    target.mTipsEdit = null;

    addTipButtonView.setOnClickListener(null);
    addTipButtonView = null;
  }
}
