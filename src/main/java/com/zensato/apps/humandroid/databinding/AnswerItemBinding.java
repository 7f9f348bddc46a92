/*
 * A typed handle on the answer_item layout, which exposes a single view, answerText. The static
 * inflate overloads create the layout, with or without a parent, and bind wraps a view that is
 * already inflated. The overloads without a binding component pass DataBindingUtil's default
 * component.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zensato.apps.humandroid.R;

public abstract class AnswerItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView answerText;

    protected AnswerItemBinding(Object bindingComponent
        , android.view.View root
        , int localFieldCount
        , android.widget.TextView answerText
    ) {
        // answerText is assigned once here and never changes afterward.
        super(bindingComponent, root, localFieldCount);
        this.answerText = answerText;
    }

    public static @NonNull AnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull AnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the caller must attach the
        // returned view.
        return (AnswerItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.answer_item, null, false, bindingComponent);
    }

    public static @NonNull AnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull AnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AnswerItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.answer_item, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static AnswerItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Returns the binding for a view that was already inflated from answer_item.
        return (AnswerItemBinding)bind(bindingComponent, view, R.layout.answer_item);
    }

    public static AnswerItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
