/*
 * Gives typed access to the status indicator image and the topic name text of the topic_item
 * layout. Instances come from the inflate overloads, which build the tree from the layout, or from
 * bind, which wraps an existing tree. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart, and those call into
 * ViewDataBinding.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;

public abstract class TopicItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView statusIndicator;
    @NonNull
    public final TextView topicName;
    /**
     * Stores the two views the subclass found; the root LinearLayout is not passed here and is
     * kept only in the subclass.
     */
    protected TopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView statusIndicator, TextView topicName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusIndicator = statusIndicator;
        this.topicName = topicName;
    }
    @NonNull
    public static TopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless the app has installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TopicItemBinding>inflateInternal(inflater, R.layout.topic_item, root, attachToRoot, component);
    }
    @NonNull
    public static TopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a detached tree that has no parent layout parameters.
        return ViewDataBinding.<TopicItemBinding>inflateInternal(inflater, R.layout.topic_item, null, false, component);
    }
    public static TopicItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TopicItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from topic_item.
        return (TopicItemBinding)bind(component, view, R.layout.topic_item);
    }
}
