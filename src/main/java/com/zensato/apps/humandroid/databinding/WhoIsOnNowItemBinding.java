/*
 * Holds typed references to the five views of the who_is_on_now_item layout (clock-in time,
 * employee image and name, shift position and shift time) and offers static ways to get them. The
 * inflate overloads create the layout through ViewDataBinding.inflateInternal. The bind overloads
 * wrap a view that already contains the layout. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated ones.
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

public abstract class WhoIsOnNowItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView clockInTime;

  @NonNull
  public final RoundedImageView employeeImage;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final TextView shiftPosition;

  @NonNull
  public final TextView shiftTime;

  protected WhoIsOnNowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView clockInTime, RoundedImageView employeeImage, TextView employeeName,
      TextView shiftPosition, TextView shiftTime) {
    // Stores the views the subclass found. The fields are final, so they stay fixed for the life
    // of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.clockInTime = clockInTime;
    this.employeeImage = employeeImage;
    this.employeeName = employeeName;
    this.shiftPosition = shiftPosition;
    this.shiftTime = shiftTime;
  }

  @NonNull
  public static WhoIsOnNowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WhoIsOnNowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated layout is added to root. Otherwise root, which may be
    // null, only supplies layout parameters.
    return ViewDataBinding.<WhoIsOnNowItemBinding>inflateInternal(inflater, R.layout.who_is_on_now_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static WhoIsOnNowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WhoIsOnNowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses no parent and does not attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<WhoIsOnNowItemBinding>inflateInternal(inflater, R.layout.who_is_on_now_item, null, false, bindingComponent);
  }

  public static WhoIsOnNowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhoIsOnNowItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (WhoIsOnNowItemBinding)bind(bindingComponent, view, R.layout.who_is_on_now_item);
  }
}
