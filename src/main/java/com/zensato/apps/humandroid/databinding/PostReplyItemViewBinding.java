/*
 * Declares the views of the post_reply_item_view layout for data binding: an employee image, time,
 * name and comment TextViews, a delete image and a View found by R.id.post_reply. The static
 * methods inflate or bind through ViewDataBinding and DataBindingUtil. These create the concrete
 * binding for this layout id and fill the public fields through the constructor.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the post_reply_item_view layout; PostReplyItemViewBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class PostReplyItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView employeeImage;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final View postReply;

  /**
   * _localFieldCount is the number of observed fields; PostReplyItemViewBindingImpl passes 0, as
   * it observes none.
   */
  protected PostReplyItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView employeeImage, TextView messageTime, TextView employeeName, TextView commentText,
      ImageView deleteImage, View postReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.employeeImage = employeeImage;
    this.messageTime = messageTime;
    this.employeeName = employeeName;
    this.commentText = commentText;
    this.deleteImage = deleteImage;
    this.postReply = postReply;
  }

  @NonNull
  public static PostReplyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PostReplyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id, attaches to root only when attachToRoot is true,
    // and returns the binding made for the new tree.
    return ViewDataBinding.<PostReplyItemViewBinding>inflateInternal(inflater, R.layout.post_reply_item_view, root, attachToRoot,
        component);
  }

  @NonNull
  public static PostReplyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PostReplyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is detached and has no container layout params.
    return ViewDataBinding.<PostReplyItemViewBinding>inflateInternal(inflater, R.layout.post_reply_item_view, null, false,
        component);
  }

  public static PostReplyItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostReplyItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated post_reply_item_view layout; the layout id picks
    // the binding and the cast narrows it to this type.
    return (PostReplyItemViewBinding)bind(component, view, R.layout.post_reply_item_view);
  }
}
