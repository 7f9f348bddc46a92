/*
 * Holds typed references to the eleven views of the wall_post_item_view layout and offers static
 * ways to get a binding for them, either by inflating the layout or by wrapping a view that
 * already contains it. The overloads that take no component argument pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads call ViewDataBinding's
 * inflateInternal or bind with the wall_post_item_view layout id. This abstract type only stores
 * the views it receives, and its subclass finds them and passes them in.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public abstract class WallPostItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final RoundedImageView employeeImage;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final LinearLayout messageLinear;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final RelativeLayout nameTimeLinear;

  @NonNull
  public final ImageView replyImage;

  @NonNull
  public final RelativeLayout wallPost;

  /**
   * Stores the views found by the subclass exactly as given, and passes _localFieldCount to
   * ViewDataBinding. The subclass passes 0 because it observes no fields.
   */
  protected WallPostItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteImage, RoundedImageView employeeImage, TextView employeeName,
      ImageView lockImage, LinearLayout messageLinear, TextView messageText, TextView messageTime,
      TextView messageTitle, RelativeLayout nameTimeLinear, ImageView replyImage,
      RelativeLayout wallPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteImage = deleteImage;
    this.employeeImage = employeeImage;
    this.employeeName = employeeName;
    this.lockImage = lockImage;
    this.messageLinear = messageLinear;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.messageTitle = messageTitle;
    this.nameTimeLinear = nameTimeLinear;
    this.replyImage = replyImage;
    this.wallPost = wallPost;
  }

  @NonNull
  public static WallPostItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root. When it is false, root,
    // which may be null, only supplies layout parameters, as LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WallPostItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<WallPostItemViewBinding>inflateInternal(inflater, R.layout.wall_post_item_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static WallPostItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WallPostItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attach, so the returned root view has no parent until the
    // caller adds it.
    return ViewDataBinding.<WallPostItemViewBinding>inflateInternal(inflater, R.layout.wall_post_item_view, null, false, bindingComponent);
  }

  public static WallPostItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WallPostItemViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Asks ViewDataBinding to build the binding for the wall_post_item_view layout on the given
    // view, then narrows the result to this type.
    return (WallPostItemViewBinding)bind(bindingComponent, view, R.layout.wall_post_item_view);
  }
}
