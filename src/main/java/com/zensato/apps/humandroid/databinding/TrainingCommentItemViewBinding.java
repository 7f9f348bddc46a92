/*
 * Exposes four views of the training_comment_item_view layout as non-null fields: the comment
 * text, the comment time, the commenter avatar and the commenter username. Bindings are created by
 * inflating the layout through the inflate overloads, or by wrapping an existing tree through
 * bind. Each overload without a component forwards DataBindingUtil.getDefaultComponent() to its
 * deprecated counterpart, which delegates to ViewDataBinding with this layout's id.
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

public abstract class TrainingCommentItemViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView commentText;
    @NonNull
    public final TextView commentTime;
    @NonNull
    public final ImageView commenterAvatar;
    @NonNull
    public final TextView usernameCommenter;
    /**
     * Keeps the four views passed by the subclass; the root LinearLayout is not one of them.
     */
    protected TrainingCommentItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView commentText, TextView commentTime, ImageView commenterAvatar, TextView usernameCommenter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentText = commentText;
        this.commentTime = commentTime;
        this.commenterAvatar = commenterAvatar;
        this.usernameCommenter = usernameCommenter;
    }
    @NonNull
    public static TrainingCommentItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless the app has installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TrainingCommentItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new tree is added to root or only takes its layout
        // parameters.
        return ViewDataBinding.<TrainingCommentItemViewBinding>inflateInternal(inflater, R.layout.training_comment_item_view, root, attachToRoot, component);
    }
    @NonNull
    public static TrainingCommentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TrainingCommentItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a detached tree with no parent layout parameters.
        return ViewDataBinding.<TrainingCommentItemViewBinding>inflateInternal(inflater, R.layout.training_comment_item_view, null, false, component);
    }
    public static TrainingCommentItemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TrainingCommentItemViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from training_comment_item_view.
        return (TrainingCommentItemViewBinding)bind(component, view, R.layout.training_comment_item_view);
    }
}
