/*
 * Declares the data-binding type for the open_requester_item layout. It has five public view
 * fields (an employee image, a display name, a position, and approve and reject icons) plus static
 * inflate and bind entry points. The constructor sets the fields once from views that a subclass
 * resolves. Overloads lacking a component argument pass DataBindingUtil's default component to the
 * deprecated forms.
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
 * Binding for the open_requester_item layout; OpenRequesterItemBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class OpenRequesterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView employeeImage;

  @NonNull
  public final TextView employeeDisplayName;

  @NonNull
  public final TextView employeePosition;

  @NonNull
  public final ImageView approveIcon;

  @NonNull
  public final ImageView rejectIcon;

  protected OpenRequesterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView employeeImage, TextView employeeDisplayName, TextView employeePosition,
      ImageView approveIcon, ImageView rejectIcon) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.employeeImage = employeeImage;
    this.employeeDisplayName = employeeDisplayName;
    this.employeePosition = employeePosition;
    this.approveIcon = approveIcon;
    this.rejectIcon = rejectIcon;
  }

  @NonNull
  public static OpenRequesterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OpenRequesterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to the library, which inflates open_requester_item, attaches it to
    // root only if asked, and returns the matching binding.
    return ViewDataBinding.<OpenRequesterItemBinding>inflateInternal(inflater, R.layout.open_requester_item, root, attachToRoot,
        component);
  }

  @NonNull
  public static OpenRequesterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OpenRequesterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent here, so the inflated root stays detached.
    return ViewDataBinding.<OpenRequesterItemBinding>inflateInternal(inflater, R.layout.open_requester_item, null, false,
        component);
  }

  public static OpenRequesterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OpenRequesterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by this layout id; the cast fails if view came from another layout.
    return (OpenRequesterItemBinding)bind(component, view, R.layout.open_requester_item);
  }
}
