/*
 * Connects a RequestsFragment's view fields to views in its inflated layout and clears them again
 * on unbind, so the fragment stops holding the view tree.
 */
package com.zensato.apps.humandroid.fragment.droptraderelease;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class RequestsFragment_ViewBinding implements Unbinder {
  private RequestsFragment target;

  @UiThread
  public RequestsFragment_ViewBinding(RequestsFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so the layout and these fields must change together.
    target.mRequestsFilter = Utils.findRequiredViewAsType(source, R.id.requests_filter, "field 'mRequestsFilter'", RecyclerView.class);
    target.mRequestsList = Utils.findRequiredViewAsType(source, R.id.requests_list, "field 'mRequestsList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyRequests = Utils.findRequiredViewAsType(source, R.id.empty_requests_linear, "field 'mEmptyRequests'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestsFragment target = this.target;
    // Unbinding twice throws, because the first call nulls the target before clearing the four
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRequestsFilter = null;
    target.mRequestsList = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyRequests = null;
  }
}
