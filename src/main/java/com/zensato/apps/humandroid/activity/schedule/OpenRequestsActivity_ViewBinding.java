/*
 * Binds four required views of an OpenRequestsActivity to its fields: the toolbar, the
 * swipe-refresh layout and two RecyclerViews. unbind nulls the same four fields once, and any
 * later call throws.
 */
package com.zensato.apps.humandroid.activity.schedule;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class OpenRequestsActivity_ViewBinding implements Unbinder {
  private OpenRequestsActivity target;

  @UiThread
  public OpenRequestsActivity_ViewBinding(OpenRequestsActivity target) {
    // Takes the decor view as source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenRequestsActivity_ViewBinding(OpenRequestsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshRequests = Utils.findRequiredViewAsType(source, R.id.refresh_open_requests, "field 'refreshRequests'", SwipeRefreshLayout.class);
    target.itemRecycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'itemRecycler'", RecyclerView.class);
    // Two separate RecyclerViews are bound, one from item_recycler and one from shift_requesters,
    // and each lookup fails if its id is absent.
    target.requestersRecycler = Utils.findRequiredViewAsType(source, R.id.shift_requesters, "field 'requestersRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OpenRequestsActivity target = this.target;
    // Guards against a double unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshRequests = null;
    target.itemRecycler = null;
    target.requestersRecycler = null;
  }
}
