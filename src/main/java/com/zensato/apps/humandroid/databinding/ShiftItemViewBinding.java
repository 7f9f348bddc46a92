/*
 * Declares the data-binding type for the shift_item_view layout, with twelve public final view
 * fields: seven TextViews, two LinearLayouts, two ImageViews and one plain View. The protected
 * constructor receives those views already resolved by a subclass. The static inflate and bind
 * overloads route through the ViewDataBinding helpers with R.layout.shift_item_view, defaulting
 * the component to DataBindingUtil.getDefaultComponent() where none is given.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the shift_item_view layout; ShiftItemViewBindingImpl fills it from the views
 * the layout tags and ids.
 */
public abstract class ShiftItemViewBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor, so it stays tied to the tree this
   * binding was made for.
   */
  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView shiftDate;

  @NonNull
  public final TextView shiftTime;

  @NonNull
  public final TextView shiftTitle;

  @NonNull
  public final LinearLayout avatarHolder;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final TextView tradeState;

  @NonNull
  public final LinearLayout employeesOnShift;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView shiftPosition;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Typed as plain View, so the view with this id may be of any class.
   */
  @NonNull
  public final View positionColor;

  /**
   * Parameter order fixes which view lands in which field; passing views of equal type in another
   * order would swap those fields without any error.
   */
  protected ShiftItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dayText, TextView shiftDate, TextView shiftTime, TextView shiftTitle,
      LinearLayout avatarHolder, TextView employeeName, TextView tradeState,
      LinearLayout employeesOnShift, ImageView checkIcon, TextView shiftPosition,
      ImageView avatarImage, View positionColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayText = dayText;
    this.shiftDate = shiftDate;
    this.shiftTime = shiftTime;
    this.shiftTitle = shiftTitle;
    this.avatarHolder = avatarHolder;
    this.employeeName = employeeName;
    this.tradeState = tradeState;
    this.employeesOnShift = employeesOnShift;
    this.checkIcon = checkIcon;
    this.shiftPosition = shiftPosition;
    this.avatarImage = avatarImage;
    this.positionColor = positionColor;
  }

  @NonNull
  public static ShiftItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and attaching are left to the ViewDataBinding helper, which is given the parent
    // and attach flag unchanged.
    return ViewDataBinding.<ShiftItemViewBinding>inflateInternal(inflater, R.layout.shift_item_view, root, attachToRoot,
        component);
  }

  @NonNull
  public static ShiftItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShiftItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ShiftItemViewBinding>inflateInternal(inflater, R.layout.shift_item_view, null, false,
        component);
  }

  public static ShiftItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShiftItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding made for R.layout.shift_item_view being this type; unlike
    // inflate, bind carries no @NonNull on its result.
    return (ShiftItemViewBinding)bind(component, view, R.layout.shift_item_view);
  }
}
