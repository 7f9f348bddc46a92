package com.zensato.apps.humandroid.fragment.conversations;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

/**
 * Created by ButterKnife.bind in onCreateView. The fragment keeps it as mUnbinder and unbinds in
 * onDestroyView.
 */
public class InboxOutboxFragment_ViewBinding implements Unbinder {
  private InboxOutboxFragment target;

  @UiThread
  public InboxOutboxFragment_ViewBinding(InboxOutboxFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view has another type. The quoted text names the
    // field in that error.
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.inbox_outbox_refresh, "field 'mSwipe'", SwipeRefreshLayout.class);
    target.mMessages = Utils.findRequiredViewAsType(source, R.id.messages_list, "field 'mMessages'", RecyclerView.class);
    target.mEmptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_conversations_message, "field 'mEmptyMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxOutboxFragment target = this.target;
    // A second unbind throws, so each bind must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the views so none outlive the destroyed view. Any later use of these fields fails with
    // a null reference.
    target.mSwipe = null;
    target.mMessages = null;
    target.mEmptyMessage = null;
  }
}
