/*
 * Declares the data-binding type for the on_leave_item_view layout. It has six public view fields
 * (an avatar, a name, a color view, a leave type, a duration and a return text) plus static
 * inflate and bind entry points. The constructor sets the fields once from views that a subclass
 * resolves. Each entry point without a component argument forwards to its counterpart with
 * DataBindingUtil's default component.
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
 * Binding for the on_leave_item_view layout; OnLeaveItemViewBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class OnLeaveItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final View vacationColor;

  @NonNull
  public final TextView leaveTypeName;

  @NonNull
  public final TextView leaveDuration;

  @NonNull
  public final TextView comingBack;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable fields the subclass
   * tracks.
   */
  protected OnLeaveItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, TextView employeeName, View vacationColor, TextView leaveTypeName,
      TextView leaveDuration, TextView comingBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.employeeName = employeeName;
    this.vacationColor = vacationColor;
    this.leaveTypeName = leaveTypeName;
    this.leaveDuration = leaveDuration;
    this.comingBack = comingBack;
  }

  @NonNull
  public static OnLeaveItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OnLeaveItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to the library, which inflates on_leave_item_view, attaches it
    // only if asked, and returns the matching binding.
    return ViewDataBinding.<OnLeaveItemViewBinding>inflateInternal(inflater, R.layout.on_leave_item_view, root, attachToRoot,
        component);
  }

  @NonNull
  public static OnLeaveItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OnLeaveItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent, so the root is never attached.
    return ViewDataBinding.<OnLeaveItemViewBinding>inflateInternal(inflater, R.layout.on_leave_item_view, null, false,
        component);
  }

  public static OnLeaveItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnLeaveItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding for view by layout id; the cast fails if view was not
    // inflated from on_leave_item_view.
    return (OnLeaveItemViewBinding)bind(component, view, R.layout.on_leave_item_view);
  }
}
