/*
 * Finds each view of the timeclock item layout through a static id-to-slot table and hands them to
 * the typed base class. It then follows the ViewDataBinding rebind cycle using a single dirty bit.
 * mapBindings walks the root and fills an array by slot, and the private constructor casts each
 * slot into its field. No variables or observed fields are handled, so binding only moves the
 * dirty flag and never touches a view.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.zensato.apps.humandroid.R;

public class TimeclockManageItemViewBindingImpl extends TimeclockManageItemViewBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // mapBindings puts the root in slot 0, so the ids start at 1. For example, button_panel is
        // slot 11, and the private constructor passes bindings[11] as buttonPanel.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.date_linear, 1);
        sViewsWithIds.put(R.id.day_text, 2);
        sViewsWithIds.put(R.id.timeclock_date, 3);
        sViewsWithIds.put(R.id.status_color, 4);
        sViewsWithIds.put(R.id.timeclock_time_layout, 5);
        sViewsWithIds.put(R.id.warning_image, 6);
        // This id comes from the com.zensato.apps.humanityV3 R class, not this package's R.
        sViewsWithIds.put(com.zensato.apps.humanityV3.R.id.employee_name, 7);
        sViewsWithIds.put(R.id.timeclock_time, 8);
        sViewsWithIds.put(R.id.position, 9);
        sViewsWithIds.put(R.id.timeclock_status, 10);
        sViewsWithIds.put(R.id.button_panel, 11);
        sViewsWithIds.put(R.id.one_button_to_rule_them_all, 12);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll in the
     * constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    public TimeclockManageItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 13: the root in slot 0 plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TimeclockManageItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Clears the tag the root carried from the layout, after mapBindings has read it.
        // setRootTag then stores this binding on the root, so DataBindingUtil.getBinding(root) can
        // find it.
        this.itemContent.setTag(null);
        setRootTag(root);
        // Runs last, so the rebind it schedules sees every field already assigned.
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
            // Stays true from construction until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled; the value is ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the lock, so an invalidateAll that runs afterwards
        // still leaves the binding pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so no change can mark the binding dirty.
        return false;
    }
}
