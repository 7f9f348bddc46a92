/*
 * Finds the 26 child views of a dashboard layout by id and hands them to the superclass
 * constructor, so callers reach each view through a typed field. The public constructor first
 * calls mapBindings, which walks the inflated tree once and fills one array slot for each id
 * listed in sViewsWithIds, with the root in slot 0. The private constructor then casts those slots
 * to their view types. Nothing is bound to the views, so the dirty-flag methods only schedule a
 * rebind and clear the flags.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.zensato.apps.humandroid.R;

public class DashboardShifclockItemBindingImpl extends DashboardShifclockItemBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the slots run from 1 to 26 because slot
     * 0 holds the root LinearLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view_container, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(R.id.clock_shift_item, 3);
        sViewsWithIds.put(R.id.user_message, 4);
        sViewsWithIds.put(R.id.dashboard_no_shift, 5);
        sViewsWithIds.put(R.id.time_clock_item, 6);
        sViewsWithIds.put(R.id.to_clock_in_layout, 7);
        sViewsWithIds.put(R.id.on_my_way_layout, 8);
        sViewsWithIds.put(R.id.on_my_way_button, 9);
        sViewsWithIds.put(R.id.clock_in_resume_layout, 10);
        sViewsWithIds.put(R.id.clock_in_button, 11);
        sViewsWithIds.put(R.id.user_clock_out_layout, 12);
        sViewsWithIds.put(R.id.break_out_layout, 13);
        sViewsWithIds.put(R.id.break_out_button, 14);
        sViewsWithIds.put(R.id.clock_out_layout, 15);
        sViewsWithIds.put(R.id.clock_out_button, 16);
        sViewsWithIds.put(R.id.on_break_layout, 17);
        sViewsWithIds.put(R.id.resume_shift_layout, 18);
        sViewsWithIds.put(R.id.resume_shift_button, 19);
        sViewsWithIds.put(R.id.bottom_view, 20);
        sViewsWithIds.put(R.id.shift_card_view, 21);
        sViewsWithIds.put(R.id.shifts, 22);
        sViewsWithIds.put(R.id.shift_list, 23);
        sViewsWithIds.put(R.id.no_shifts_in_da_list, 24);
        sViewsWithIds.put(R.id.button_panel, 25);
        sViewsWithIds.put(R.id.see_more_button, 26);
    }
    /**
     * The root LinearLayout, taken from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DashboardShifclockItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array length: the root slot plus the 26 mapped ids. An id mapped to slot 27 or
        // higher would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private DashboardShifclockItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange never
        // reporting a change. Each cast takes the slot from sViewsWithIds, but the arguments
        // follow the superclass constructor's parameter order. For example, bindings[20] is the
        // view with id bottom_view and is passed first as a plain View.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[20]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.Button) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that mapBindings read. setRootTag then
        // stores this binding on the root, so a later lookup of the view's binding returns this
        // instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to the single bit 0x1 instead of the initial all-ones value; any
                // nonzero value is enough for hasPendingBindings to report work.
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
     * No observable fields are registered, so every call reports no change and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
