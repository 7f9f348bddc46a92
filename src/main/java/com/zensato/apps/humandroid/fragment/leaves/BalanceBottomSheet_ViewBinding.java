/*
 * Binds the bottom sheet's single RecyclerView field, mBalanceRecycler, and clears it again in
 * unbind.
 */
package com.zensato.apps.humandroid.fragment.leaves;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class BalanceBottomSheet_ViewBinding implements Unbinder {
  private BalanceBottomSheet target;

  @UiThread
  public BalanceBottomSheet_ViewBinding(BalanceBottomSheet target, View source) {
    this.target = target;

    // Throws if balance_recycler is missing or is not a RecyclerView.
    target.mBalanceRecycler = Utils.findRequiredViewAsType(source, R.id.balance_recycler, "field 'mBalanceRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceBottomSheet target = this.target;
    // Any unbind call after the first throws, because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBalanceRecycler = null;
  }
}
