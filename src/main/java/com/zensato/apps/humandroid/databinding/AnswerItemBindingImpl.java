/*
 * Fills AnswerItemBinding's single field. The root LinearLayout and answerText are found once
 * through an id-to-slot table, and the binding is stored on the root. The layout has no variables,
 * so a binding pass only resets the dirty flags.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.zensato.apps.humandroid.R;

public class AnswerItemBindingImpl extends AnswerItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // answerText takes slot 1; slot 0 is kept for the root.
        sViewsWithIds.put(R.id.answer_text, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AnswerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 2 slots: the root and answerText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AnswerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
        );
        // The root is kept privately because the parent exposes only answerText.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root, before setRootTag stores this binding
        // there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A single set bit marks a binding pass as pending; executeBindings clears it again.
        synchronized (this) {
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
        // Accepts any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
