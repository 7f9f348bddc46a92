/*
 * Gives typed access to the eight views of the custom_staff_item layout, one final field per view
 * with an id, and provides static inflate and bind factories for it. The overloads without a
 * component use DataBindingUtil's default component and forward to the component overloads. Those
 * overloads call ViewDataBinding.inflateInternal or bind with R.layout.custom_staff_item, and the
 * library builds the concrete subclass that fills these fields through the protected constructor.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public abstract class CustomStaffItemBinding extends ViewDataBinding {
  /**
   * The layout's root LinearLayout; the subclass passes array slot 0 here.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final RoundedImageView employeeAvatar;

  @NonNull
  public final TextView employeeDisplayName;

  @NonNull
  public final RelativeLayout employeeHeaderItem;

  @NonNull
  public final TextView employeePosition;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView warningIcon;

  /**
   * Each argument lands in its same-named field, so a subclass must keep this order; icon and
   * warningIcon are both ImageView, so swapping them would compile but bind the wrong views.
   */
  protected CustomStaffItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, RecyclerView contentList, RoundedImageView employeeAvatar,
      TextView employeeDisplayName, RelativeLayout employeeHeaderItem,
      TextView employeePosition, ImageView icon, ImageView warningIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentList = contentList;
    this.employeeAvatar = employeeAvatar;
    this.employeeDisplayName = employeeDisplayName;
    this.employeeHeaderItem = employeeHeaderItem;
    this.employeePosition = employeePosition;
    this.icon = icon;
    this.warningIcon = warningIcon;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root, if not null, only supplies
   * layout parameters.
   */
  @NonNull
  public static CustomStaffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both component overloads fix the layout id to custom_staff_item, and every inflate path ends
   * in one of them.
   */
  @Deprecated
  @NonNull
  public static CustomStaffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomStaffItemBinding>inflateInternal(inflater, R.layout.custom_staff_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the component overload below.
   */
  @NonNull
  public static CustomStaffItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomStaffItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomStaffItemBinding>inflateInternal(inflater, R.layout.custom_staff_item, null, false, component);
  }

  /**
   * The view must come from custom_staff_item, since the component overload casts the result to
   * this type.
   */
  public static CustomStaffItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomStaffItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomStaffItemBinding)bind(component, view, R.layout.custom_staff_item);
  }
}
