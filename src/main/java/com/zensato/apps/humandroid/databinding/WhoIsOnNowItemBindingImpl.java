/*
 * Concrete binding for the who-is-on-now item. mapBindings walks the root once, placing the root
 * in slot 0 and the registered ids in slots 1 to 5 of a six-entry array. The constructor then
 * casts those slots into the parent's fields in the parent's parameter order. The root is kept in
 * mboundView0 because the parent has no field for it. One long of dirty flags, guarded by
 * synchronizing on the binding, is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zensato.apps.humandroid.R;

public class WhoIsOnNowItemBindingImpl extends WhoIsOnNowItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.shift_time maps to 4 and slot 4 is passed as shiftTime, while slot 5
        // becomes shiftPosition.
        sViewsWithIds.put(R.id.employee_image, 1);
        sViewsWithIds.put(R.id.clock_in_time, 2);
        sViewsWithIds.put(com.zensato.apps.humanityV3.R.id.employee_name, 3);
        sViewsWithIds.put(R.id.shift_time, 4);
        sViewsWithIds.put(R.id.shift_position, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public WhoIsOnNowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WhoIsOnNowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.zensato.apps.humandroid.ui.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout's tag from the root before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId and value and reports success without storing anything.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
