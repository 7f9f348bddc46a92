/*
 * Gives typed access to the 21 mapped views of a breaks detail row, and keeps only a
 * pending-rebind flag, because no variables or observable fields are bound. The static table gives
 * each view id a slot in the array that mapBindings fills from the inflated tree. The private
 * constructor casts each slot and passes it up to the parent class. invalidateAll marks the
 * binding dirty and requests a rebind, hasPendingBindings reports that mark, and executeBindings
 * clears it without touching any view.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;

public class EmployeeBreaksDetailItemBindingImpl extends EmployeeBreaksDetailItemBinding {

    /**
     * Null because mapBindings has no included layouts to resolve for this row.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Numbering starts at 1 because slot 0 of the bindings array holds the root view. Each
        // number must stay below the 21 given to mapBindings; the highest here, fake_bottom_margin
        // at 20, is the last valid slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_top_margin, 1);
        sViewsWithIds.put(R.id.separator, 2);
        sViewsWithIds.put(R.id.employee_break_item, 3);
        sViewsWithIds.put(R.id.break_duration, 4);
        sViewsWithIds.put(R.id.break_time, 5);
        sViewsWithIds.put(R.id.breaks_icon, 6);
        sViewsWithIds.put(R.id.break_type, 7);
        sViewsWithIds.put(R.id.break_edit_item, 8);
        sViewsWithIds.put(R.id.new_item_separator, 9);
        sViewsWithIds.put(R.id.break_type_holder, 10);
        sViewsWithIds.put(R.id.new_break_type, 11);
        sViewsWithIds.put(R.id.breaks_type_icon, 12);
        sViewsWithIds.put(R.id.break_type_label, 13);
        sViewsWithIds.put(R.id.break_time_holder, 14);
        sViewsWithIds.put(R.id.new_break_time, 15);
        sViewsWithIds.put(R.id.breaks_time_icon, 16);
        sViewsWithIds.put(R.id.break_time_label, 17);
        sViewsWithIds.put(R.id.cancel_action, 18);
        sViewsWithIds.put(R.id.save_action, 19);
        sViewsWithIds.put(R.id.fake_bottom_margin, 20);
    }

    /**
     * All bits are set at construction, so the binding already counts as pending. invalidateAll
     * narrows this to 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public EmployeeBreaksDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array length: the root in slot 0 plus the twenty ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private EmployeeBreaksDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange has nothing to handle. Each cast must match the view's type in the layout,
        // or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[14]
            , (TextView) bindings[17]
            , (TextView) bindings[7]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[13]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[16]
            , (AppCompatImageView) bindings[12]
            , (MaterialButton) bindings[18]
            , (RelativeLayout) bindings[3]
            , (View) bindings[20]
            , (View) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[15]
            , (TextView) bindings[11]
            , (View) bindings[9]
            , (MaterialButton) bindings[19]
            , (View) bindings[2]
            );
        this.itemContent.setTag(null);
        // Stores this binding on the root view, so later lookups through DataBindingUtil for that
        // view return this instance.
        setRootTag(root);
        // Schedules the first pass; with nothing bound, that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only under this object's lock, which it shares with
        // hasPendingBindings and executeBindings.
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the initial -1 before invalidateAll
            // has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag under the lock makes hasPendingBindings return false until the
            // next invalidateAll.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so change notifications never mark the binding dirty.
        return false;
    }

}
