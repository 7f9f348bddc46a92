/*
 * Gives typed access to the four views of the dashboard_rate_us_item layout through a data-binding
 * object. Each static inflate or bind method passes R.layout.dashboard_rate_us_item to
 * ViewDataBinding. The subclass built there passes the dismiss text, rating bar, stars container
 * and message text to the protected constructor, which fixes them in public final fields. Callers
 * read the rating or attach click handlers through these fields.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;

public abstract class DashboardRateUsItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView dismissDashboardItem;

  @NonNull
  public final AppCompatRatingBar rating;

  @NonNull
  public final RelativeLayout starsContent;

  @NonNull
  public final TextView timeClockDashboardMessage;

  /**
   * Views arrive in alphabetical field order. dismissDashboardItem and timeClockDashboardMessage
   * are both TextView, so a swap between them compiles but misroutes the fields.
   */
  protected DashboardRateUsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dismissDashboardItem, AppCompatRatingBar rating, RelativeLayout starsContent,
      TextView timeClockDashboardMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissDashboardItem = dismissDashboardItem;
    this.rating = rating;
    this.starsContent = starsContent;
    this.timeClockDashboardMessage = timeClockDashboardMessage;
  }

  /**
   * Uses the default component from DataBindingUtil. root only supplies layout parameters unless
   * attachToRoot is true.
   */
  @NonNull
  public static DashboardRateUsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardRateUsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardRateUsItemBinding>inflateInternal(inflater, R.layout.dashboard_rate_us_item, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the result is detached and has no
   * parent layout parameters.
   */
  @NonNull
  public static DashboardRateUsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardRateUsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardRateUsItemBinding>inflateInternal(inflater, R.layout.dashboard_rate_us_item, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout with the default component. The two-argument
   * form casts the result of ViewDataBinding.bind to this type.
   */
  public static DashboardRateUsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardRateUsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DashboardRateUsItemBinding)bind(component, view, R.layout.dashboard_rate_us_item);
  }
}
