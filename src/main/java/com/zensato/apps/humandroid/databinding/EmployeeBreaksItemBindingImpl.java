/*
 * Connects the breaks row layout to its parent binding class. mapBindings walks the inflated tree
 * into a seven-slot array: slot 0 is the root LinearLayout, and slots 1 to 6 hold the views keyed
 * by id in the static table. The constructor hands those slots upward. A single dirty flag,
 * guarded by this object's lock, records whether a binding pass is pending. invalidateAll sets it
 * and requests a rebind, and executeBindings clears it.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;

public class EmployeeBreaksItemBindingImpl extends EmployeeBreaksItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must agree with the indices read in the private constructor. For
        // example, break_type goes to slot 6, which becomes the breakType argument.
        sViewsWithIds.put(R.id.separator, 1);
        sViewsWithIds.put(R.id.employee_break_item, 2);
        sViewsWithIds.put(R.id.break_duration, 3);
        sViewsWithIds.put(R.id.break_time, 4);
        sViewsWithIds.put(R.id.breaks_icon, 5);
        sViewsWithIds.put(R.id.break_type, 6);
    }

    /**
     * Starts at -1, so hasPendingBindings is true even before invalidateAll sets the flag to 1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public EmployeeBreaksItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EmployeeBreaksItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (AppCompatImageView) bindings[5]
            , (RelativeLayout) bindings[2]
            , (View) bindings[1]
            );
        // The root is kept privately because the parent class declares no field for it, and its
        // tag is cleared before setRootTag attaches this binding.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // The rebind runs later, and it resets the flag through executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // False only after executeBindings has reset the flag to 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
