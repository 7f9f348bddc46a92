/*
 * Binds a ManagerTradeApproveActivity to its layout. The constructor finds each required view by
 * id, assigns it to the matching activity field, and attaches debounced click listeners for
 * approve, decline and delete, each forwarding to one activity method. The three clickable views
 * are also kept in this object's fields so unbind can detach their listeners after it nulls the
 * activity's thirteen view fields. Binding runs on the UI thread on an activity whose layout is
 * already set; unbind works once and throws if called again.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class ManagerTradeApproveActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private ManagerTradeApproveActivity target;

  /**
   * The approve, decline and delete views, held so unbind can remove their listeners.
   */
  private View view7f090079;

  private View view7f09019c;

  private View view7f0901a3;

  @UiThread
  public ManagerTradeApproveActivity_ViewBinding(ManagerTradeApproveActivity target) {
    // Searches from the window's decor view, which only contains these ids once the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerTradeApproveActivity_ViewBinding(final ManagerTradeApproveActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A missing id or a view of another type makes the lookup throw with the quoted field name, so
    // the whole binding fails rather than leaving a field null.
    target.mRefreshRequest = Utils.findRequiredViewAsType(source, R.id.request_details_refresh, "field 'mRefreshRequest'", SwipeRefreshLayout.class);
    target.mTradeItemRecycler = Utils.findRequiredViewAsType(source, R.id.trade_item_recycler, "field 'mTradeItemRecycler'", RecyclerView.class);
    target.mRequestReason = Utils.findRequiredViewAsType(source, R.id.request_reason, "field 'mRequestReason'", TextView.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", ViewGroup.class);
    target.mDeclineLayout = Utils.findRequiredViewAsType(source, R.id.decline_button_layout, "field 'mDeclineLayout'", LinearLayout.class);
    target.mAcceptLayout = Utils.findRequiredViewAsType(source, R.id.accept_button_layout, "field 'mAcceptLayout'", LinearLayout.class);
    // The approve button is found once, then cast into mApproveButton and given the listener that
    // calls onApproveRequests.
    view = Utils.findRequiredView(source, R.id.approve_request, "field 'mApproveButton' and method 'onApproveRequests'");
    target.mApproveButton = Utils.castView(view, R.id.approve_request, "field 'mApproveButton'", Button.class);
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApproveRequests();
      }
    });
    // The decline button follows the same pattern as approve, calling onDeclineRequests.
    view = Utils.findRequiredView(source, R.id.decline_request, "field 'mDeclineRequest' and method 'onDeclineRequests'");
    target.mDeclineRequest = Utils.castView(view, R.id.decline_request, "field 'mDeclineRequest'", Button.class);
    view7f09019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeclineRequests();
      }
    });
    // Lookups continue after the listeners are attached; every view is still required, and its
    // order here has no effect on the result.
    target.mRequestList = Utils.findRequiredViewAsType(source, R.id.requests_list, "field 'mRequestList'", RecyclerView.class);
    target.mWantToTrade = Utils.findRequiredViewAsType(source, R.id.wants_to_trade, "field 'mWantToTrade'", LinearLayout.class);
    // These two are fetched as plain View with no cast, so any view type is accepted; the lookup
    // still throws if the id is missing.
    target.mEmptyRequests = Utils.findRequiredView(source, R.id.empty_requests, "field 'mEmptyRequests'");
    target.mPotentialLabel = Utils.findRequiredView(source, R.id.potential_label, "field 'mPotentialLabel'");
    // The delete icon is wired only for clicks and gets no activity field.
    view = Utils.findRequiredView(source, R.id.delete_icon, "method 'onDeleteRequest'");
    view7f0901a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteRequest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerTradeApproveActivity target = this.target;
    // A second unbind throws here instead of failing on the listener fields, which are already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's views are nulled first, then the listeners are detached from the views held
    // here.
    target.mToolbar = null;
    target.mRefreshRequest = null;
    target.mTradeItemRecycler = null;
    target.mRequestReason = null;
    target.mButtonPanel = null;
    target.mDeclineLayout = null;
    target.mAcceptLayout = null;
    target.mApproveButton = null;
    target.mDeclineRequest = null;
    target.mRequestList = null;
    target.mWantToTrade = null;
    target.mEmptyRequests = null;
    target.mPotentialLabel = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the activity.
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
    view7f09019c.setOnClickListener(null);
    view7f09019c = null;
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
  }
}
