/*
 * Wires RequestDetailsActivity's view fields and click handlers to views found by id in a layout,
 * and undoes that wiring on demand. The constructor looks up each required view and assigns it
 * into the activity's fields. It also attaches debounced click listeners to the accept, decline
 * and delete views, which forward to onAcceptTrade, onDeclineTrade and onDeleteRequest. The
 * binding keeps its own references to those three clickable views so unbind can detach their
 * listeners after the activity's fields are nulled. A binding supports one unbind; a second call
 * throws.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class RequestDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private RequestDetailsActivity target;

  /**
   * Accept button, held so unbind can clear its listener even though unbind nulls the activity's
   * mAcceptButton first.
   */
  private View view2131296263;

  /**
   * Decline button, held for the same reason.
   */
  private View view2131296668;

  /**
   * Delete layout, held for the same reason.
   */
  private View view2131296677;

  @UiThread
  public RequestDetailsActivity_ViewBinding(RequestDetailsActivity target) {
    // Searches the window's decor view, so the content view must already be set; any view missing
    // from that hierarchy makes the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestDetailsActivity_ViewBinding(final RequestDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not under source or the view has the wrong type.
    // The quoted text only names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRefreshDetails = Utils.findRequiredViewAsType(source, R.id.refresh_request, "field 'mRefreshDetails'", SwipeRefreshLayout.class);
    target.mDeclineLayout = Utils.findRequiredViewAsType(source, R.id.decline_button_layout, "field 'mDeclineLayout'", LinearLayout.class);
    target.mAcceptLayout = Utils.findRequiredViewAsType(source, R.id.accept_button_layout, "field 'mAcceptLayout'", LinearLayout.class);
    target.mTradeItemRecycler = Utils.findRequiredViewAsType(source, R.id.trade_item_recycler, "field 'mTradeItemRecycler'", RecyclerView.class);
    target.mNoShiftSelected = Utils.findRequiredViewAsType(source, R.id.empty_shift_view, "field 'mNoShiftSelected'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_shifts_for_trade_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSelectedRecycler = Utils.findRequiredViewAsType(source, R.id.selected_shift_list, "field 'mSelectedRecycler'", RecyclerView.class);
    // The accept view is looked up once and used three ways: cast into mAcceptButton, stored for
    // unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.accept_request, "field 'mAcceptButton' and method 'onAcceptTrade'");
    target.mAcceptButton = Utils.castView(view, R.id.accept_request, "field 'mAcceptButton'", Button.class);
    view2131296263 = view;
    // The debouncing listener lets one click through and ignores further clicks until a re-enable
    // it posts to the main thread has run, so a fast double tap calls onAcceptTrade once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptTrade();
      }
    });
    view = Utils.findRequiredView(source, R.id.decline_request, "field 'mDeclineRequest' and method 'onDeclineTrade'");
    target.mDeclineRequest = Utils.castView(view, R.id.decline_request, "field 'mDeclineRequest'", Button.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeclineTrade();
      }
    });
    target.mIconsLinear = Utils.findRequiredViewAsType(source, R.id.icons_linear, "field 'mIconsLinear'", ViewGroup.class);
    target.mChooseText = Utils.findRequiredViewAsType(source, R.id.choose_text, "field 'mChooseText'", TextView.class);
    target.mButtonsLayout = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonsLayout'", ViewGroup.class);
    target.mRequestReason = Utils.findRequiredViewAsType(source, R.id.request_reason, "field 'mRequestReason'", TextView.class);
    target.mWantsToTrade = Utils.findRequiredViewAsType(source, R.id.wants_to_trade, "field 'mWantsToTrade'", LinearLayout.class);
    target.mNotification = Utils.findRequiredViewAsType(source, R.id.expired_notification, "field 'mNotification'", TextView.class);
    // mDelete is a ViewGroup, not a button; the whole delete layout is the click target for
    // onDeleteRequest.
    view = Utils.findRequiredView(source, R.id.delete_layout, "field 'mDelete' and method 'onDeleteRequest'");
    target.mDelete = Utils.castView(view, R.id.delete_layout, "field 'mDelete'", ViewGroup.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteRequest();
      }
    });
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ViewGroup.class);
    // Looked up as a plain View with no cast, so a view of any type with this id is accepted.
    target.mEmptyRequests = Utils.findRequiredView(source, R.id.empty_requests, "field 'mEmptyRequests'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is used for the clears below after this.target is nulled.
    RequestDetailsActivity target = this.target;
    // A second unbind fails here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRefreshDetails = null;
    target.mDeclineLayout = null;
    target.mAcceptLayout = null;
    target.mTradeItemRecycler = null;
    target.mNoShiftSelected = null;
    target.mRecyclerView = null;
    target.mSelectedRecycler = null;
    target.mAcceptButton = null;
    target.mDeclineRequest = null;
    target.mIconsLinear = null;
    target.mChooseText = null;
    target.mButtonsLayout = null;
    target.mRequestReason = null;
    target.mWantsToTrade = null;
    target.mNotification = null;
    target.mDelete = null;
    target.mContentLayout = null;
    target.mEmptyRequests = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, which
    // would otherwise stay reachable from these views.
    view2131296263.setOnClickListener(null);
    view2131296263 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
  }
}
