/*
 * Binds the fragment's four view fields: the constructor looks each one up by id in the inflated
 * view, and unbind sets them back to null. Binding happens once per view, and unbind may run only
 * once.
 */
package com.zensato.apps.humandroid.fragment.conversations;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class MessageWallFragment_ViewBinding implements Unbinder {
    private MessageWallFragment target;

    @UiThread
    public MessageWallFragment_ViewBinding(MessageWallFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mWallRecycler = Utils.findRequiredViewAsType(source, R.id.message_wall_recycler, "field 'mWallRecycler'", RecyclerView.class);
        target.mEmptyLinear = Utils.findRequiredViewAsType(source, R.id.empty_message_wall_linear, "field 'mEmptyLinear'", LinearLayout.class);
        target.mMessageSwipe = Utils.findRequiredViewAsType(source, R.id.message_wall_swipe_refresh, "field 'mMessageSwipe'", SwipeRefreshLayout.class);
        target.mEmptySwipe = Utils.findRequiredViewAsType(source, R.id.empty_swipe_refresh, "field 'mEmptySwipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageWallFragment target = this.target;
        // The target is cleared first, so a second unbind reaches this check and throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWallRecycler = null;
        target.mEmptyLinear = null;
        target.mMessageSwipe = null;
        target.mEmptySwipe = null;
    }
}
