/*
 * Binds the requests filter screen of FilterIncomingRequestsActivity: a toolbar, an apply-button
 * panel, two switches and four clickable views. Apply calls saveFilter, the pending and expired
 * holders call their handlers, and clear_filter calls clearFilter. The holders and clear_filter
 * serve only clicks, so they are kept in private fields but never stored on the activity. unbind
 * nulls five activity fields and detaches four listeners, and only once.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class FilterIncomingRequestsActivity_ViewBinding implements Unbinder {
  private FilterIncomingRequestsActivity target;

  private View view2131296371;

  private View view2131297470;

  private View view2131296870;

  private View view2131296506;

  @UiThread
  public FilterIncomingRequestsActivity_ViewBinding(FilterIncomingRequestsActivity target) {
    // The decor view root means setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterIncomingRequestsActivity_ViewBinding(final FilterIncomingRequestsActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.buttonPanel = Utils.findRequiredViewAsType(source, R.id.apply_button_panel, "field 'buttonPanel'", ViewGroup.class);
    // Each switch must be a SwitchCompat or the lookup throws; the pending and expired holders
    // found below are separate views.
    target.pendingOption = Utils.findRequiredViewAsType(source, R.id.pending_switch, "field 'pendingOption'", SwitchCompat.class);
    target.expiredOption = Utils.findRequiredViewAsType(source, R.id.expired_switch, "field 'expiredOption'", SwitchCompat.class);
    // One lookup both fills applyFilter and receives the saveFilter listener.
    view = Utils.findRequiredView(source, R.id.apply_requests_filter, "field 'applyFilter' and method 'saveFilter'");
    target.applyFilter = Utils.castView(view, R.id.apply_requests_filter, "field 'applyFilter'", Button.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveFilter();
      }
    });
    // The description names only a method, since this view is never assigned to an activity field;
    // a missing view's error would cite onPendingClicked.
    view = Utils.findRequiredView(source, R.id.pending_holder, "method 'onPendingClicked'");
    view2131297470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPendingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.expired_holder, "method 'onExpired'");
    view2131296870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpired();
      }
    });
    // A missing clear_filter view throws during binding rather than leaving clearFilter
    // unreachable later.
    view = Utils.findRequiredView(source, R.id.clear_filter, "method 'clearFilter'");
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearFilter();
      }
    });
  }

  @Override
  public void unbind() {
    FilterIncomingRequestsActivity target = this.target;
    // Throws on a second call, since the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.buttonPanel = null;
    target.pendingOption = null;
    target.expiredOption = null;
    target.applyFilter = null;

    // Each of the four listeners captures the activity, so all are detached along with the stored
    // views.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131297470.setOnClickListener(null);
    view2131297470 = null;
    view2131296870.setOnClickListener(null);
    view2131296870 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
  }
}
