/*
 * Binds TradeRequestActivity's view fields to views found by id in a layout, and routes clicks on
 * the send-request button to sendRequest. The constructor assigns every field and attaches the one
 * listener. unbind nulls the fields and detaches that listener through the send-button reference
 * the binding keeps itself. Only one unbind is allowed per binding.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class TradeRequestActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private TradeRequestActivity target;

  /**
   * Send button, kept so unbind can still reach it to clear its listener after mSendRequest is
   * nulled.
   */
  private View view2131297743;

  @UiThread
  public TradeRequestActivity_ViewBinding(TradeRequestActivity target) {
    // Uses the window's decor view as the search root, so call it only after the activity's
    // content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeRequestActivity_ViewBinding(final TradeRequestActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The calendar must be a MaterialCalendarView; a view of a different class under this id makes
    // the lookup throw.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.trade_calendar_view, "field 'mCalendarView'", MaterialCalendarView.class);
    target.mTradeListRecycler = Utils.findRequiredViewAsType(source, R.id.shift_trade_recycler, "field 'mTradeListRecycler'", RecyclerView.class);
    target.mTradeListSwipe = Utils.findRequiredViewAsType(source, R.id.trade_list_refresh, "field 'mTradeListSwipe'", SwipeRefreshLayout.class);
    target.mButtonHolder = Utils.findRequiredViewAsType(source, R.id.button_holder, "field 'mButtonHolder'", ViewGroup.class);
    // The description names both the field and the method, so the error for a missing view reports
    // both.
    view = Utils.findRequiredView(source, R.id.send_request, "field 'mSendRequest' and method 'sendRequest'");
    target.mSendRequest = Utils.castView(view, R.id.send_request, "field 'mSendRequest'", Button.class);
    view2131297743 = view;
    // Debounced: repeat taps that arrive before the main thread re-enables clicks are dropped, so
    // a burst of taps runs sendRequest once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendRequest();
      }
    });
    target.mCalendarWrapper = Utils.findRequiredViewAsType(source, R.id.my_calendar_wrapper, "field 'mCalendarWrapper'", ViewGroup.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_shift_trade, "field 'mEmptyView'", ViewGroup.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyImage'", ImageView.class);
    target.mEmptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_shifts_trades_message, "field 'mEmptyMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeRequestActivity target = this.target;
    // Throws on a second call instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCalendarView = null;
    target.mTradeListRecycler = null;
    target.mTradeListSwipe = null;
    target.mButtonHolder = null;
    target.mSendRequest = null;
    target.mCalendarWrapper = null;
    target.mEmptyView = null;
    target.mEmptyImage = null;
    target.mEmptyMessage = null;

    // Detaching the listener stops later taps from calling sendRequest on an activity whose fields
    // are now null.
    view2131297743.setOnClickListener(null);
    view2131297743 = null;
  }
}
