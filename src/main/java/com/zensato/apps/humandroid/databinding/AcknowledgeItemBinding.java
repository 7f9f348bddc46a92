/*
 * A typed handle on the views of the acknowledge_item layout. Each public final field points at
 * one view and is assigned once in the constructor, so callers reach views directly without
 * searching by id. The static inflate and bind overloads are the ways to create instances. The
 * overloads without a binding component pass DataBindingUtil's default component to the ones that
 * take it.
 */
package com.zensato.apps.humandroid.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zensato.apps.humandroid.R;

public abstract class AcknowledgeItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * acknowledgeItem is the layout's root view, the one the subclass takes from binding slot 0.
     */
    @NonNull
    public final android.widget.LinearLayout acknowledgeItem;
    @NonNull
    public final android.widget.LinearLayout checkHolder;
    @NonNull
    public final android.widget.LinearLayout clearHolder;
    @NonNull
    public final android.widget.LinearLayout dateLinear;
    @NonNull
    public final android.widget.TextView dayText;
    @NonNull
    public final android.view.View positionColor;
    @NonNull
    public final android.widget.TextView shiftDate;
    @NonNull
    public final android.widget.RelativeLayout shiftItemContent;
    @NonNull
    public final android.widget.TextView shiftPosition;
    @NonNull
    public final android.widget.TextView shiftTime;
    @NonNull
    public final android.widget.LinearLayout shiftTimeLayout;

    /**
     * The view arguments are in alphabetical order, and the subclass must pass them in this same
     * order because they are matched by position.
     */
    protected AcknowledgeItemBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.LinearLayout acknowledgeItem
        , android.widget.LinearLayout checkHolder
        , android.widget.LinearLayout clearHolder
        , android.widget.LinearLayout dateLinear
        , android.widget.TextView dayText
        , android.view.View positionColor
        , android.widget.TextView shiftDate
        , android.widget.RelativeLayout shiftItemContent
        , android.widget.TextView shiftPosition
        , android.widget.TextView shiftTime
        , android.widget.LinearLayout shiftTimeLayout
    ) {
        // localFieldCount is the number of observable fields the subclass tracks, and it is 0 for
        // this layout.
        super(bindingComponent, root, localFieldCount);
        this.acknowledgeItem = acknowledgeItem;
        this.checkHolder = checkHolder;
        this.clearHolder = clearHolder;
        this.dateLinear = dateLinear;
        this.dayText = dayText;
        this.positionColor = positionColor;
        this.shiftDate = shiftDate;
        this.shiftItemContent = shiftItemContent;
        this.shiftPosition = shiftPosition;
        this.shiftTime = shiftTime;
        this.shiftTimeLayout = shiftTimeLayout;
    }

    public static @NonNull AcknowledgeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout parameters are not set from any
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull AcknowledgeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (AcknowledgeItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.acknowledge_item, null, false, bindingComponent);
    }

    /**
     * Use this overload when the parent's layout parameters should apply; attachToRoot decides
     * whether the view is added to the parent right away.
     */
    public static @NonNull AcknowledgeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static @NonNull AcknowledgeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AcknowledgeItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.acknowledge_item, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static AcknowledgeItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps a view that was already inflated from acknowledge_item, and returns the binding
        // for it.
        return (AcknowledgeItemBinding)bind(bindingComponent, view, R.layout.acknowledge_item);
    }

    public static AcknowledgeItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
