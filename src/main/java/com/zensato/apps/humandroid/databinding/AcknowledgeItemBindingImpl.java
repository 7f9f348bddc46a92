/*
 * Fills AcknowledgeItemBinding's view fields. A static table maps view ids to slots in a bindings
 * array, mapBindings finds every view once, and the constructor passes them to the parent by slot.
 * The layout has no variables, so a binding pass only clears the dirty flags and changes no views.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.zensato.apps.humandroid.R;

public class AcknowledgeItemBindingImpl extends AcknowledgeItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each id to its slot. Slot 0 holds the root, which is not in this table, and the ten
        // ids fill slots 1 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shift_item_content, 1);
        sViewsWithIds.put(R.id.date_linear, 2);
        sViewsWithIds.put(R.id.day_text, 3);
        sViewsWithIds.put(R.id.shift_date, 4);
        sViewsWithIds.put(R.id.position_color, 5);
        sViewsWithIds.put(R.id.shift_time_layout, 6);
        sViewsWithIds.put(R.id.shift_time, 7);
        sViewsWithIds.put(R.id.shift_position, 8);
        sViewsWithIds.put(R.id.clear_holder, 9);
        sViewsWithIds.put(R.id.check_holder, 10);
    }

    public AcknowledgeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 11 slots: the root plus the ten views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AcknowledgeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast and passed in the parent's alphabetical argument order. For example,
        // slot 10 is checkHolder and slot 9 is clearHolder.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
        );
        // Clears the tag that mapBindings read from the root. setRootTag then stores this binding
        // on the root so that a later bind call can find it.
        this.acknowledgeItem.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single bit; any non-zero value counts as a pending binding.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and resets the flags under the same lock that invalidateAll uses, so a
            // concurrent invalidation is not lost. No views depend on the flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variableId but stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
