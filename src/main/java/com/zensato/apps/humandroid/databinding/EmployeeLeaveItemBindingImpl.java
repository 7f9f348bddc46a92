/*
 * Binds the leave item row. mapBindings fills a four-slot array with the root LinearLayout in slot
 * 0 and three id-keyed views in slots 1 to 3. The private constructor casts those slots for the
 * parent class. A dirty flag under this object's lock tracks whether a binding pass is pending,
 * and executeBindings clears it without updating any view.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensato.apps.humanityV3.R;

public class EmployeeLeaveItemBindingImpl extends EmployeeLeaveItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 becomes leaveTypeName, slot 2 remainingLeave and slot 3 selectedIcon, following
        // the casts in the private constructor.
        sViewsWithIds.put(R.id.leave_type_name, 1);
        sViewsWithIds.put(com.zensato.apps.humandroid.R.id.remaining_leave, 2);
        sViewsWithIds.put(com.zensato.apps.humandroid.R.id.selected_icon, 3);
    }

    /**
     * Starts at -1, so a pass is pending from construction.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public EmployeeLeaveItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EmployeeLeaveItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            );
        // The root has no field in the parent class, so it is kept here. Its tag is cleared before
        // setRootTag attaches this binding to it.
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, including the initial -1, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
