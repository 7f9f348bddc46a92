/*
 * Holds typed, non-null references to the thirteen views of the trade_release_item layout,
 * including a RoundedImageView for avatarImage. Instances come from the inflate overloads, which
 * build a fresh tree from the layout, or from bind, which wraps a tree already inflated from it.
 * Each overload without a component passes DataBindingUtil.getDefaultComponent() to its deprecated
 * counterpart, which hands the layout id to ViewDataBinding. The subclass locates the views and
 * drives rebinding; this class only stores them.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ui.RoundedImageView;

public abstract class TradeReleaseItemBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final LinearLayout dateLinear;
    @NonNull
    public final TextView dayText;
    @NonNull
    public final TextView employeeName;
    @NonNull
    public final View positionColor;
    @NonNull
    public final TextView shiftDate;
    /**
     * This is the root of the layout; the subclass fills it from slot 0 of the mapped array.
     */
    @NonNull
    public final LinearLayout shiftItem;
    @NonNull
    public final RelativeLayout shiftItemContent;
    @NonNull
    public final TextView shiftPosition;
    @NonNull
    public final TextView shiftTime;
    @NonNull
    public final LinearLayout shiftTimeLayout;
    @NonNull
    public final TextView tradeReleaseIndicator;
    @NonNull
    public final TextView tradeState;
    /**
     * Each view is stored once in a final field. _localFieldCount tells ViewDataBinding how many
     * observable slots to reserve.
     */
    protected TradeReleaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView avatarImage, LinearLayout dateLinear, TextView dayText, TextView employeeName, View positionColor, TextView shiftDate, LinearLayout shiftItem, RelativeLayout shiftItemContent, TextView shiftPosition, TextView shiftTime, LinearLayout shiftTimeLayout, TextView tradeReleaseIndicator, TextView tradeState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.dateLinear = dateLinear;
        this.dayText = dayText;
        this.employeeName = employeeName;
        this.positionColor = positionColor;
        this.shiftDate = shiftDate;
        this.shiftItem = shiftItem;
        this.shiftItemContent = shiftItemContent;
        this.shiftPosition = shiftPosition;
        this.shiftTime = shiftTime;
        this.shiftTimeLayout = shiftTimeLayout;
        this.tradeReleaseIndicator = tradeReleaseIndicator;
        this.tradeState = tradeState;
    }
    @NonNull
    public static TradeReleaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless the app has installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TradeReleaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is false, root only supplies layout parameters and the returned tree
        // stays detached.
        return ViewDataBinding.<TradeReleaseItemBinding>inflateInternal(inflater, R.layout.trade_release_item, root, attachToRoot, component);
    }
    @NonNull
    public static TradeReleaseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TradeReleaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so no layout parameters are applied to the new root.
        return ViewDataBinding.<TradeReleaseItemBinding>inflateInternal(inflater, R.layout.trade_release_item, null, false, component);
    }
    public static TradeReleaseItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TradeReleaseItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves to ViewDataBinding's static bind with this layout's id; the cast holds only for
        // a tree inflated from trade_release_item.
        return (TradeReleaseItemBinding)bind(component, view, R.layout.trade_release_item);
    }
}
