/*
 * Binds AvailabilityFutureFragment's list, swipe-refresh and empty-screen views by id, and
 * attaches a debouncing click listener to the new-availability view that calls
 * onNewFutureAvailabilityClicked. unbind nulls the three fields and detaches the listener, and can
 * run only once.
 */
package com.zensato.apps.humandroid.fragment.availability;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class AvailabilityFutureFragment_ViewBinding implements Unbinder {
  private AvailabilityFutureFragment target;

  /**
   * Kept so unbind can detach the new-availability click listener.
   */
  private View view2131297332;

  @UiThread
  public AvailabilityFutureFragment_ViewBinding(final AvailabilityFutureFragment target,
      View source) {
    this.target = target;

    View view;
    target.mFutureList = Utils.findRequiredViewAsType(source, R.id.availability_future_list, "field 'mFutureList'", RecyclerView.class);
    target.mSwipeFuture = Utils.findRequiredViewAsType(source, R.id.availability_future_swipe_refresh, "field 'mSwipeFuture'", SwipeRefreshLayout.class);
    target.mEmptyScreen = Utils.findRequiredViewAsType(source, R.id.empty_screen, "field 'mEmptyScreen'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.new_future_availability, "method 'onNewFutureAvailabilityClicked'");
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewFutureAvailabilityClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailabilityFutureFragment target = this.target;
    // target is nulled on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFutureList = null;
    target.mSwipeFuture = null;
    target.mEmptyScreen = null;

    view2131297332.setOnClickListener(null);
    view2131297332 = null;
  }
}
