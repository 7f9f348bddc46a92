/*
 * Finds the views of an inflated custom_shift_item tree and passes them to CustomShiftItemBinding.
 * A static table maps 21 view ids to slots 1 to 21, mapBindings fills a 22-slot array from the
 * tree with the root in slot 0, and the private constructor casts each slot to its field type. A
 * single dirty-flag word, guarded by the instance lock, marks whether a rebind is pending between
 * invalidateAll and executeBindings.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zensato.apps.humandroid.R;

public class CustomShiftItemBindingImpl extends CustomShiftItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must equal the index cast in the private constructor; for example,
        // slot 19 is cast to RecyclerView for additionalInfo and slot 8 to Barrier.
        sViewsWithIds.put(R.id.item_content, 1);
        sViewsWithIds.put(R.id.top_divider, 2);
        sViewsWithIds.put(R.id.image_holder, 3);
        sViewsWithIds.put(R.id.avatar_image, 4);
        sViewsWithIds.put(R.id.people_count, 5);
        sViewsWithIds.put(R.id.open_slots_holder, 6);
        sViewsWithIds.put(R.id.open_shift_slots, 7);
        sViewsWithIds.put(R.id.barrier, 8);
        sViewsWithIds.put(R.id.date_linear, 9);
        sViewsWithIds.put(R.id.top_text, 10);
        sViewsWithIds.put(R.id.bottom_text, 11);
        sViewsWithIds.put(R.id.position_color, 12);
        sViewsWithIds.put(R.id.data_linear, 13);
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.time, 15);
        sViewsWithIds.put(R.id.employee_names, 16);
        sViewsWithIds.put(R.id.position, 17);
        sViewsWithIds.put(R.id.state, 18);
        sViewsWithIds.put(R.id.additional_info, 19);
        sViewsWithIds.put(R.id.horizontal_label, 20);
        sViewsWithIds.put(R.id.vertical_label, 21);
    }

    public CustomShiftItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 22 is one root slot plus the 21 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CustomShiftItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not the slot order, so
        // bindings[19] comes first and the root, bindings[0], becomes itemLayout.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.zensato.apps.humandroid.ui.RoundedImageView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            );
        // itemLayout is the root FrameLayout from slot 0, and its tag is cleared once mapBindings
        // has read it.
        this.itemLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set the flags to all ones; this call sets them to 1
        // and requests the first rebind.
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
     * Stays true from construction or invalidateAll until executeBindings zeroes the flags.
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
     * No variables are declared for this layout, so every id gets true and nothing is stored.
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
     * Swapping the flags to 0 under the lock means a later invalidateAll still marks a new rebind;
     * the layout has no expressions, so no view changes here.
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
