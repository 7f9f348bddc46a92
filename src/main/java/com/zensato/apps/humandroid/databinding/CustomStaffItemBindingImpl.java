/*
 * Finds the views of an inflated custom_staff_item tree and passes them to CustomStaffItemBinding.
 * The static table maps seven ids to slots 1 to 7, mapBindings fills an eight-slot array with the
 * root LinearLayout in slot 0, and the private constructor casts each slot to its field type. A
 * dirty-flag word under the instance lock tracks a pending rebind between invalidateAll and
 * executeBindings.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zensato.apps.humandroid.R;

public class CustomStaffItemBindingImpl extends CustomStaffItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indexes cast in the private constructor; for example, slot 2
        // becomes icon and slot 3 becomes warningIcon.
        sViewsWithIds.put(R.id.employee_header_item, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.warning_icon, 3);
        sViewsWithIds.put(R.id.employee_avatar, 4);
        sViewsWithIds.put(R.id.employee_display_name, 5);
        sViewsWithIds.put(R.id.employee_position, 6);
        sViewsWithIds.put(R.id.content_list, 7);
    }

    public CustomStaffItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the root slot plus the seven registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CustomStaffItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.zensato.apps.humandroid.ui.RoundedImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // content is the root from slot 0; its tag is cleared after mapBindings has read it.
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the all-ones initial value with 1 and requests a rebind; the constructor calls it
     * so the first bind is scheduled.
     */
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
     * The layout declares no variables, so every id returns true and nothing is kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are taken and zeroed under the lock so that a later invalidateAll marks a new
     * pass; no view is touched because the layout has no expressions.
     */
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
