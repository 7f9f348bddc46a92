/*
 * Builds the trade release item binding in three steps: it looks up each view's slot in a static
 * id table, lets mapBindings walk the root into a 13-slot array, and casts the slots into the base
 * fields. Slot 0 is the root LinearLayout, exposed as shiftItem. A single dirty bit records
 * whether a rebind is pending. Because no variable or observable field is handled, setVariable and
 * executeBindings leave the views untouched.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.zensato.apps.humandroid.R;

public class TradeReleaseItemBindingImpl extends TradeReleaseItemBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because mapBindings puts the root in slot 0. For example, trade_state
        // is slot 12, so bindings[12] becomes tradeState, the last constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.trade_release_indicator, 1);
        sViewsWithIds.put(R.id.shift_item_content, 2);
        sViewsWithIds.put(R.id.avatar_image, 3);
        sViewsWithIds.put(R.id.date_linear, 4);
        sViewsWithIds.put(R.id.day_text, 5);
        sViewsWithIds.put(R.id.shift_date, 6);
        sViewsWithIds.put(R.id.position_color, 7);
        sViewsWithIds.put(R.id.shift_time_layout, 8);
        sViewsWithIds.put(R.id.shift_time, 9);
        // This id is read from the com.zensato.apps.humanityV3 R class rather than this package's
        // R.
        sViewsWithIds.put(com.zensato.apps.humanityV3.R.id.employee_name, 10);
        sViewsWithIds.put(R.id.shift_position, 11);
        sViewsWithIds.put(R.id.trade_state, 12);
    }

    /**
     * A value of -1 sets all 64 bits; invalidateAll in the constructor replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;
    public TradeReleaseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 13: the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TradeReleaseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zensato.apps.humandroid.ui.RoundedImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the layout tag that mapBindings has already read from the root. setRootTag then
        // attaches this binding to the root.
        this.shiftItem.setTag(null);
        setRootTag(root);
        // Called last, so the scheduled rebind sees all fields set.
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
            // Any non-zero value means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are handled; any id is accepted and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resets the flags under the lock so that a concurrent invalidateAll keeps its effect.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is no change to react to.
        return false;
    }
}
