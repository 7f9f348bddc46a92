/*
 * Binds the drop, trade and release shift panels of DTRActivity and routes a click on each to its
 * own handler. Each panel is found once, cast to ViewGroup, stored on the activity and kept in a
 * private field so unbind can detach its listener. unbind clears four activity fields and three
 * listeners, and may run only once.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class DTRActivity_ViewBinding implements Unbinder {
  private DTRActivity target;

  private View view2131298018;

  private View view2131297572;

  private View view2131296726;

  @UiThread
  public DTRActivity_ViewBinding(DTRActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DTRActivity_ViewBinding(final DTRActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.trade_shift, "field 'mTradeShift' and method 'onTradeShiftClicked'");
    // The panel may be any ViewGroup; castView throws if the view under trade_shift is not one.
    target.mTradeShift = Utils.castView(view, R.id.trade_shift, "field 'mTradeShift'", ViewGroup.class);
    view2131298018 = view;
    // The debouncing listener ignores a click that follows another too closely, so a fast double
    // tap calls onTradeShiftClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTradeShiftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.release_shift, "field 'mReleaseShift' and method 'onReleaseShiftClicked'");
    target.mReleaseShift = Utils.castView(view, R.id.release_shift, "field 'mReleaseShift'", ViewGroup.class);
    view2131297572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReleaseShiftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.drop_shift, "field 'mDropShift' and method 'onDropShiftClicked'");
    target.mDropShift = Utils.castView(view, R.id.drop_shift, "field 'mDropShift'", ViewGroup.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDropShiftClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DTRActivity target = this.target;
    // A second call throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTradeShift = null;
    target.mReleaseShift = null;
    target.mDropShift = null;

    // Each panel's listener captures the activity, so the listeners are detached as well as the
    // fields nulled.
    view2131298018.setOnClickListener(null);
    view2131298018 = null;
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
  }
}
