/*
 * Concrete binding for leave_item with no variables and no bound expressions; it only maps views
 * into fields and keeps a dirty flag. sViewsWithIds assigns each id a slot in the array that
 * mapBindings fills while walking the view tree. The private constructor then hands slots 1 to 12
 * to the parent constructor and keeps slot 0, the root, itself. invalidateAll sets the dirty flag
 * and requests a rebind; executeBindings later clears it under the same lock, and
 * hasPendingBindings reports whether that has happened yet.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zensato.apps.humandroid.R;

/**
 * Binding with no variables. The root LinearLayout is slot 0;
 * the views with ids follow in field order.
 */
public class LeaveItemBindingImpl extends LeaveItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is not listed because
     * mapBindings places the root there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_text, 1);
        sViewsWithIds.put(R.id.type_text, 2);
        sViewsWithIds.put(R.id.hours_text, 3);
        sViewsWithIds.put(R.id.duration_text_view, 4);
        sViewsWithIds.put(R.id.time_range_text, 5);
        sViewsWithIds.put(R.id.color_bar, 6);
        sViewsWithIds.put(R.id.leave_status, 7);
        sViewsWithIds.put(R.id.leave_type_name, 8);
        sViewsWithIds.put(R.id.leave_days_number, 9);
        sViewsWithIds.put(R.id.leave_days_label, 10);
        sViewsWithIds.put(R.id.leave_dates, 11);
        sViewsWithIds.put(R.id.leave_days_text_holder, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LeaveItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 13 is the array size: slot 0 for the root plus the twelve ids registered above.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LeaveItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 0 local fields: nothing in this layout is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping so that setRootTag can store this binding on the
        // root instead.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so the binding can later be looked up from the
        // view alone.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and lowers it to 0x1.
        // So a new instance reports pending bindings until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written inside the lock because executeBindings reads and clears the flags from
                // within the same monitor.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Worked case: right after construction the flags are 0x1, so this returns true; once
            // executeBindings has swapped them to 0, it returns false until invalidateAll runs
            // again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so an invalidateAll that arrives
            // afterwards sets them again rather than being lost. With no bound expressions,
            // nothing else runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever calls for a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
