/*
 * Connects a request candidate item layout to its views. A static table maps each of thirteen view
 * ids to a slot, and mapBindings fills a fourteen-slot array from the inflated root. The
 * constructor hands slots 1 to 13 to the superclass fields and keeps slot 0, the root
 * LinearLayout, for itself. No values flow into the views. The only state is mDirtyFlags, guarded
 * by the instance lock, which invalidateAll sets and executeBindings reads and clears.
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
public class RequestCandidateItemBindingImpl extends RequestCandidateItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot in the bindings array; for example,
        // position_color goes to slot 13, which the constructor casts to a plain View.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.holder_layout, 1);
        sViewsWithIds.put(R.id.request_details, 2);
        sViewsWithIds.put(R.id.employee_image_overlay, 3);
        sViewsWithIds.put(R.id.conflict_icon, 4);
        sViewsWithIds.put(R.id.employee_display_name, 5);
        sViewsWithIds.put(R.id.employee_avatar, 6);
        sViewsWithIds.put(R.id.status_text, 7);
        sViewsWithIds.put(R.id.employee_position, 8);
        sViewsWithIds.put(R.id.details_shift, 9);
        sViewsWithIds.put(R.id.shift_time, 10);
        sViewsWithIds.put(R.id.month_text, 11);
        sViewsWithIds.put(R.id.shift_day, 12);
        sViewsWithIds.put(R.id.position_color, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RequestCandidateItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The count 14 covers slot 0 for the root plus slots 1 to 13 listed in sViewsWithIds.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RequestCandidateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle; the casts follow slot order, so reordering the table changes which view each
        // field receives.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the rebind request sees every field set; it replaces the all-ones start
        // value of mDirtyFlags with 0x1.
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
            // Any nonzero flag counts as pending, so this stays true from construction until
            // executeBindings has run once.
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
        // Flags are copied and zeroed under the same lock invalidateAll uses, so an invalidation
        // cannot slip in between the read and the reset; with no bound views, nothing else
        // follows.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
