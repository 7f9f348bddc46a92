/*
 * Finds every id-bearing view of dashboard_message_wall once, through mapBindings, and hands them
 * to the parent's fields. sViewsWithIds gives each id a slot in the bindings array, with slot 0
 * being the root, and the private constructor reads the same slots back. The mDirtyFlags word,
 * guarded by synchronized(this), is set by invalidateAll, tested by hasPendingBindings and cleared
 * by executeBindings.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zensato.apps.humandroid.R;

public class DashboardMessageWallBindingImpl extends DashboardMessageWallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots must match the indices the private constructor casts: for example, see_more_button
        // goes to slot 14, and bindings[14] becomes seeMoreButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view_container, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.on_now_message, 5);
        sViewsWithIds.put(R.id.message_header, 6);
        sViewsWithIds.put(R.id.employee_avatar, 7);
        sViewsWithIds.put(com.zensato.apps.humanityV3.R.id.employee_name, 8);
        sViewsWithIds.put(R.id.message_time, 9);
        sViewsWithIds.put(R.id.message_title, 10);
        sViewsWithIds.put(R.id.message, 11);
        sViewsWithIds.put(R.id.empty_list_message, 12);
        sViewsWithIds.put(R.id.button_panel, 13);
        sViewsWithIds.put(R.id.see_more_button, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DashboardMessageWallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 15 is slot 0 for the root plus the fourteen mapped ids; sIncludes is null, so no
        // included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DashboardMessageWallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed and onFieldChange has nothing to report.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.zensato.apps.humandroid.ui.RoundedImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[14]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root, so the
        // view can later be mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since any nonzero value makes hasPendingBindings report true.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores nothing, and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset happen under one lock, so an invalidateAll that lands after the reset
            // is kept for the next pass.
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
