/*
 * Looks up the thirteen id-bearing views of dashboard_next_shift_item in one mapBindings pass and
 * passes them to the parent constructor by slot. Slot 0 is the CardView root, and slots 1 to 13
 * follow sViewsWithIds. mDirtyFlags, read and written under synchronized(this), tracks whether a
 * binding pass is pending.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zensato.apps.humandroid.R;

public class DashboardNextShiftItemBindingImpl extends DashboardNextShiftItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot must agree with the constructor's casts: for example, dashboard_no_shift at
        // slot 13 ends up as the first argument, dashboardNoShift.
        sViewsWithIds.put(R.id.time_clock_dashboard_message, 1);
        sViewsWithIds.put(R.id.shift_item_content, 2);
        sViewsWithIds.put(R.id.trade_release_indicator, 3);
        sViewsWithIds.put(R.id.date_linear, 4);
        sViewsWithIds.put(R.id.day_text, 5);
        sViewsWithIds.put(R.id.shift_date, 6);
        sViewsWithIds.put(R.id.position_color, 7);
        sViewsWithIds.put(R.id.shift_time_layout, 8);
        sViewsWithIds.put(R.id.shift_title, 9);
        sViewsWithIds.put(R.id.shift_time, 10);
        sViewsWithIds.put(R.id.shift_position, 11);
        sViewsWithIds.put(R.id.trade_state, 12);
        sViewsWithIds.put(R.id.dashboard_no_shift, 13);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public DashboardNextShiftItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots cover the root plus thirteen ids; with sIncludes null, no included layouts are
        // looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DashboardNextShiftItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 is the root, a CardView; its plain tag is cleared before setRootTag ties this
        // binding to it.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so the first pass runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; any id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
