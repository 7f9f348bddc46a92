/*
 * Binds the staff list fragment's recycler, swipe-refresh layout and empty-state view from the
 * inflated layout, and clears them again. The constructor fails through Butter Knife if any of the
 * three ids is missing or has the wrong type. unbind() nulls the three fields and marks the
 * binding as used, so a second unbind() call throws instead of running again.
 */
package com.zensato.apps.humandroid.fragment.staff;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

public class StaffFragment_ViewBinding implements Unbinder
{
    private StaffFragment target;

    @UiThread public StaffFragment_ViewBinding(StaffFragment target, View source)
    {
        this.target = target;
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.staff_recycler, "field 'mRecycler'", FastScrollRecyclerView.class);
        target.mStaffRefresh = Utils.findRequiredViewAsType(source, R.id.staff_refresh, "field 'mStaffRefresh'", SwipeRefreshLayout.class);
        target.mNoStaff = Utils.findRequiredViewAsType(source, R.id.no_employees_view, "field 'mNoStaff'", ViewGroup.class);
    }

    @CallSuper @Override public void unbind()
    {
        StaffFragment target = this.target;
        // A null target means unbind() already ran, so the repeated call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecycler = null;
        target.mStaffRefresh = null;
        target.mNoStaff = null;
    }
}
