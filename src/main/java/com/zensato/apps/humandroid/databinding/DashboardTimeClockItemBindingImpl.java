/*
 * Finds thirteen views of the time clock item layout by id and hands them to the abstract
 * binding's constructor, keeping the CardView root on its own. mapBindings walks the inflated tree
 * once into a 14-slot array, with the root in slot 0 and the ids in slots 1 to 13. The private
 * constructor casts each slot to its view type. Nothing is bound to the views, so the dirty-flag
 * methods only schedule a rebind and clear the flags.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.zensato.apps.humandroid.R;

public class DashboardTimeClockItemBindingImpl extends DashboardTimeClockItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to slots 1 to 13; slot 0 is the CardView root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.time_clock_dashboard_message, 1);
        sViewsWithIds.put(R.id.dashboard_item_image, 2);
        sViewsWithIds.put(R.id.time_clock_dashboard_time, 3);
        sViewsWithIds.put(R.id.clocked_in_button_layout, 4);
        sViewsWithIds.put(R.id.on_my_way_layout, 5);
        sViewsWithIds.put(R.id.on_my_way_button, 6);
        sViewsWithIds.put(R.id.clock_in_resume_layout, 7);
        sViewsWithIds.put(R.id.clock_in_button, 8);
        sViewsWithIds.put(R.id.when_clocked_in, 9);
        sViewsWithIds.put(R.id.clock_out_layout, 10);
        sViewsWithIds.put(R.id.clock_out_button, 11);
        sViewsWithIds.put(R.id.break_out_layout, 12);
        sViewsWithIds.put(R.id.break_out_button, 13);
    }
    /**
     * The root of this layout is a CardView. The cast of slot 0 below throws ClassCastException if
     * the layout's outer element is of another type.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public DashboardTimeClockItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length: the root slot plus the 13 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DashboardTimeClockItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order. The first argument,
        // breakOutButton, is slot 13, and the last, whenClockedIn, is slot 9.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags start as all ones. invalidateAll sets them to 0x1 and requests the first
        // rebind, and executeBindings later clears them to 0.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The layout binds no variables; only the dirty flags are cleared.
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * No observable fields are registered, so no change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
