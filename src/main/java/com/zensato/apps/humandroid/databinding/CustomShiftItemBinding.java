/*
 * Gives typed access to the 22 views of the custom_shift_item layout, one final field per view
 * with an id, and provides static inflate and bind factories for that layout. The overloads
 * without a component fill in DataBindingUtil's default component and forward to the component
 * overloads, which call ViewDataBinding.inflateInternal or bind with R.layout.custom_shift_item.
 * An instance is created only through those library calls, which build the concrete subclass. That
 * subclass looks up each view and passes it to the protected constructor. Callers then read the
 * fields directly, for example setting text on title or time, or giving additionalInfo an adapter.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public abstract class CustomShiftItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView additionalInfo;

  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * A ConstraintLayout Barrier draws nothing itself; it only positions the views constrained to
   * it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final LinearLayout dataLinear;

  @NonNull
  public final LinearLayout dateLinear;

  @NonNull
  public final TextView employeeNames;

  @NonNull
  public final TextView horizontalLabel;

  @NonNull
  public final LinearLayout imageHolder;

  @NonNull
  public final ConstraintLayout itemContent;

  /**
   * The root of the layout; the subclass passes array slot 0 here, so it is the view that an
   * inflate call returns as the root.
   */
  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final TextView openShiftSlots;

  @NonNull
  public final LinearLayout openSlotsHolder;

  @NonNull
  public final TextView peopleCount;

  @NonNull
  public final TextView position;

  @NonNull
  public final View positionColor;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView verticalLabel;

  /**
   * Assigns each argument to its field in parameter order, and a subclass must keep that order
   * because several arguments share the type TextView or LinearLayout, so a swap would still
   * compile but point a field at the wrong view.
   */
  protected CustomShiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView additionalInfo, RoundedImageView avatarImage, Barrier barrier,
      TextView bottomText, LinearLayout dataLinear, LinearLayout dateLinear, TextView employeeNames,
      TextView horizontalLabel, LinearLayout imageHolder, ConstraintLayout itemContent,
      FrameLayout itemLayout, TextView openShiftSlots, LinearLayout openSlotsHolder,
      TextView peopleCount, TextView position, View positionColor, TextView state, TextView time,
      TextView title, View topDivider, TextView topText, TextView verticalLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalInfo = additionalInfo;
    this.avatarImage = avatarImage;
    this.barrier = barrier;
    this.bottomText = bottomText;
    this.dataLinear = dataLinear;
    this.dateLinear = dateLinear;
    this.employeeNames = employeeNames;
    this.horizontalLabel = horizontalLabel;
    this.imageHolder = imageHolder;
    this.itemContent = itemContent;
    this.itemLayout = itemLayout;
    this.openShiftSlots = openShiftSlots;
    this.openSlotsHolder = openSlotsHolder;
    this.peopleCount = peopleCount;
    this.position = position;
    this.positionColor = positionColor;
    this.state = state;
    this.time = time;
    this.title = title;
    this.topDivider = topDivider;
    this.topText = topText;
    this.verticalLabel = verticalLabel;
  }

  /**
   * If attachToRoot is true the inflated tree is added to root; if false, root, when not null,
   * only supplies layout parameters.
   */
  @NonNull
  public static CustomShiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path for this class ends here or in the parentless overload, so both fix the
   * layout id to custom_shift_item.
   */
  @Deprecated
  @NonNull
  public static CustomShiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomShiftItemBinding>inflateInternal(inflater, R.layout.custom_shift_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the component overload below.
   */
  @NonNull
  public static CustomShiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomShiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomShiftItemBinding>inflateInternal(inflater, R.layout.custom_shift_item, null, false, component);
  }

  /**
   * The view must have been inflated from custom_shift_item, since the component overload casts
   * the result to this type.
   */
  public static CustomShiftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomShiftItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library match the view against custom_shift_item before the cast.
    return (CustomShiftItemBinding)bind(component, view, R.layout.custom_shift_item);
  }
}
