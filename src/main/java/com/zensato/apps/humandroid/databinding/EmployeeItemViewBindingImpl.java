/*
 * Concrete binding for the employee list row. mapBindings collects the root and six id-keyed views
 * into a seven-slot array, and the private constructor casts them for the parent class's public
 * fields. Binding state is a single dirty flag under this object's lock. It is set at construction
 * and by invalidateAll, and cleared by executeBindings, which updates no view.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public class EmployeeItemViewBindingImpl extends EmployeeItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order here drives the casts below. For example, employee_avatar lands in slot 3,
        // which is cast to RoundedImageView, so changing that view's type in the layout needs a
        // matching cast.
        sViewsWithIds.put(R.id.employee_header_item, 1);
        sViewsWithIds.put(R.id.check_icon, 2);
        sViewsWithIds.put(R.id.employee_avatar, 3);
        sViewsWithIds.put(R.id.employee_display_name, 4);
        sViewsWithIds.put(R.id.employee_position, 5);
        sViewsWithIds.put(R.id.schedule_breaks, 6);
    }

    /**
     * -1 makes the binding pending from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public EmployeeItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 for the root LinearLayout and 1 to 6 for the table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EmployeeItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RoundedImageView) bindings[3]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[6]
            );
        // The root is held here because the parent class has no field for it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass; that pass only resets the flag to 0.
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
        // Accepts any variable id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable change can make the binding dirty.
        return false;
    }

}
