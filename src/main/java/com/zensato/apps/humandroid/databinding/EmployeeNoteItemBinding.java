/*
 * Declares four typed views of the employee_note_item layout: a RoundedImageView avatar and three
 * TextViews. It also provides static helpers that inflate the layout or bind an existing view.
 * Inflate overloads without a component fall back to DataBindingUtil's default and end in
 * ViewDataBinding.inflateInternal with employee_note_item. The bind overloads end in
 * ViewDataBinding.bind with that same id. A subclass locates the views and passes them to the
 * protected constructor, which only stores them.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public abstract class EmployeeNoteItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final TextView employeeName;
    @NonNull
    public final TextView noteDate;
    @NonNull
    public final TextView noteText;

    /**
     * The views are stored in argument order into the final fields, and localFieldCount goes to
     * the base class.
     */
    protected EmployeeNoteItemBinding(Object bindingComponent, View root, int localFieldCount
        , RoundedImageView avatarImage
        , TextView employeeName
        , TextView noteDate
        , TextView noteText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.employeeName = employeeName;
        this.noteDate = noteDate;
        this.noteText = noteText;
    }

    @NonNull
    public static EmployeeNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, which is null unless the app has set one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EmployeeNoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // With attachToParent false, root supplies layout parameters only, and the new view is not
        // added to it.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EmployeeNoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds because the layout id is fixed to employee_note_item.
        return (EmployeeNoteItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.employee_note_item, root, attachToParent, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static EmployeeNoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so no container layout parameters apply to the root view.
        return (EmployeeNoteItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.employee_note_item, null, false, bindingComponent);
    }
    public static EmployeeNoteItemBinding bind(@NonNull View view) {
        // Wraps an existing view from this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EmployeeNoteItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the base class which binding to create for the view.
        return (EmployeeNoteItemBinding)bind(bindingComponent, view, R.layout.employee_note_item);
    }
}
