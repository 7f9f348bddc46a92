/*
 * Concrete binding for the wall post item. mapBindings walks the root once and fills an
 * eleven-slot array: slot 0 holds the root itself, which becomes wallPost, and each registered id
 * fills its own slot. The constructor casts those slots into the parent's fields in the parent's
 * parameter order. A single long of dirty flags, guarded by synchronizing on the binding, links
 * invalidateAll, hasPendingBindings and executeBindings. executeBindings sets no view properties
 * and only clears those flags.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zensato.apps.humandroid.R;

public class WallPostItemViewBindingImpl extends WallPostItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are array slots. For example, R.id.delete_image maps to 9,
        // so bindings[9] is passed as deleteImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.employee_image, 1);
        sViewsWithIds.put(R.id.name_time_linear, 2);
        sViewsWithIds.put(com.zensato.apps.humanityV3.R.id.employee_name, 3);
        sViewsWithIds.put(R.id.message_time, 4);
        sViewsWithIds.put(R.id.message_linear, 5);
        sViewsWithIds.put(R.id.message_title, 6);
        sViewsWithIds.put(R.id.message_text, 7);
        sViewsWithIds.put(R.id.reply_image, 8);
        sViewsWithIds.put(R.id.delete_image, 9);
        sViewsWithIds.put(R.id.lock_image, 10);
    }

    public WallPostItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 11: slot 0 for the root plus the ten ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WallPostItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (com.zensato.apps.humandroid.ui.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tag the layout placed on the root view. setRootTag then stores this binding
        // on the root so it can be found from that view.
        this.wallPost.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
