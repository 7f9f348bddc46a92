/*
 * Binds a ShiftAcknowledgeActivity to its layout. The constructor stores the toolbar, shift list,
 * swipe-refresh container and button layout in the activity's fields. The acknowledge_action view
 * is both stored as the Button mAcknowledgeAll and wired to onAcknowledgeAction. unbind, allowed
 * once, nulls those fields and removes the click listener.
 */
package com.zensato.apps.humandroid.activity.schedule;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class ShiftAcknowledgeActivity_ViewBinding implements Unbinder {
  private ShiftAcknowledgeActivity target;

  /**
   * The acknowledge view is held here so that unbind can detach its listener after the activity's
   * field is cleared.
   */
  private View view2131296264;

  @UiThread
  public ShiftAcknowledgeActivity_ViewBinding(ShiftAcknowledgeActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShiftAcknowledgeActivity_ViewBinding(final ShiftAcknowledgeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mShiftsRecycler = Utils.findRequiredViewAsType(source, R.id.shift_acknowledge_recycler, "field 'mShiftsRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_acknowledge, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.acknowledge_all_layout, "field 'mButtonLayout'", ViewGroup.class);
    // One lookup serves both a field and a click handler. castView checks that the view is a
    // Button, and the uncast view gets the listener. The quoted text names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.acknowledge_action, "field 'mAcknowledgeAll' and method 'onAcknowledgeAction'");
    target.mAcknowledgeAll = Utils.castView(view, R.id.acknowledge_action, "field 'mAcknowledgeAll'", Button.class);
    view2131296264 = view;
    // Debounced, so a quick double tap sends a single acknowledge action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcknowledgeAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiftAcknowledgeActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mShiftsRecycler = null;
    target.mRefresh = null;
    target.mButtonLayout = null;
    target.mAcknowledgeAll = null;

    view2131296264.setOnClickListener(null);
    view2131296264 = null;
  }
}
