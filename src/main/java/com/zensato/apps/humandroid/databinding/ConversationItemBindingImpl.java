/*
 * Finds the views of an inflated conversation_item tree and hands them to ConversationItemBinding.
 * The static id table gives each view id a slot, the public constructor has
 * ViewDataBinding.mapBindings fill a nine-slot array from the tree, and the private constructor
 * casts each slot into the parent's fields. One dirty-flag word records whether a rebind is
 * pending: invalidateAll sets it, executeBindings clears it, and both touch it under the instance
 * lock.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zensato.apps.humandroid.R;

public class ConversationItemBindingImpl extends ConversationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root view, and each number must match the
        // index the private constructor casts; for example, slot 8 becomes the RoundedImageView
        // employeeImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_relative, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.name_time_linear, 3);
        sViewsWithIds.put(com.zensato.apps.humanityV3.R.id.employee_name, 4);
        sViewsWithIds.put(R.id.conversation_time, 5);
        sViewsWithIds.put(R.id.conversation_subject, 6);
        sViewsWithIds.put(R.id.conversation_text, 7);
        sViewsWithIds.put(R.id.employee_image, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ConversationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 is one root slot plus the eight ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ConversationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (com.zensato.apps.humandroid.ui.RoundedImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Slot 0 is the root RelativeLayout. Its tag is cleared once mapBindings has read it, and
        // then setRootTag records this binding on root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag word starts as all ones from its field initializer, which runs after super
        // returns; invalidateAll then sets it to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction or the last invalidateAll until executeBindings resets the
     * flags to 0.
     */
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
     * The layout declares no variables, so this returns true for every id and stores nothing.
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
     * Reads and zeroes the flags under the lock, so an invalidateAll that runs after the reset
     * sets them again and is not lost; with no expressions, no view is updated.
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
