/*
 * Looks up the weekly RecyclerView and its SwipeRefreshLayout in a fragment's root view and writes
 * them to the fragment's fields. unbind clears both fields and this binding's reference to the
 * fragment, after which the binding cannot be used again.
 */
package com.zensato.apps.humandroid.fragment.availability;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class AvailabilityWeeklyFragment_ViewBinding implements Unbinder {
  private AvailabilityWeeklyFragment target;

  @UiThread
  public AvailabilityWeeklyFragment_ViewBinding(AvailabilityWeeklyFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type, so the inflated layout
    // must contain both ids.
    target.mWeeklyList = Utils.findRequiredViewAsType(source, R.id.availability_weekly_list, "field 'mWeeklyList'", RecyclerView.class);
    target.mSwipeWeekly = Utils.findRequiredViewAsType(source, R.id.availability_weekly_swipe_refresh, "field 'mSwipeWeekly'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailabilityWeeklyFragment target = this.target;
    // A repeat unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeeklyList = null;
    target.mSwipeWeekly = null;
  }
}
