/*
 * Shows one position as a selectable Groupie row, with a background in that position's color, its
 * name, an optional subtitle and a check icon while selected. When clickable is set, a tap flips
 * selected, updates the icon, tells the hosting activity found by casting the view's Context, and
 * then calls the optional SelectionListener. setSelected also calls the listener but touches
 * neither the activity nor the view, so its visible effect waits for the next bind. bind tolerates
 * a null position, but getPositionId and getPositionName do not.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zensato.app.core.model.Position;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.conversations.GroupsAndIndividualsActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterLocationPositionsActivity;
import com.zensato.apps.humandroid.databinding.PositionBinding;
import com.zensato.apps.humandroid.ui.ColorResolver;
import com.xwray.groupie.viewbinding.BindableItem;

/**
 * A selectable position row.
 */
public class PositionItem extends BindableItem<PositionBinding> {
    public Position position;
    public boolean selected;
    public @Nullable String subtitle;
    /**
     * Notified after each tap's selection change and on every setSelected call.
     */
    public @Nullable SelectionListener listener;
    public boolean clickable;

    @Override
    public int getLayout() {
        return R.layout.position;
    }

    @Override
    public void bind(@NonNull PositionBinding viewBinding, int position) {
        Context context = viewBinding.getRoot().getContext();

        // The default color is the fallback for a row with no position, so the background is
        // always set; with a position it is replaced by the position's resolved color.
        int color = ContextCompat.getColor(context, ColorIds.default_position_color);
        if (this.position != null) {
            color = ColorResolver.resolveColor(context, this.position.getColor());
        }

        viewBinding.backgroundView.setBackgroundColor(color);
        viewBinding.nameText.setText(this.position == null ? "" : this.position.getName());
        viewBinding.subtitleText.setText(subtitle == null ? "" : subtitle);

        viewBinding.selectedIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        viewBinding.getRoot().setOnClickListener((view) -> onItemClicked(viewBinding, context, view));
    }

    public final void onItemClicked(@NonNull PositionBinding viewBinding, Context context, View view) {
        // clickable starts as false, so the row ignores taps until setClickable(true).
        if (!clickable) return;

        if (selected) {
            selected = false;
            viewBinding.selectedIcon.setVisibility(View.INVISIBLE);

            // At most one activity is told; any other host sees only the flag, icon and listener
            // changes.
            if (context instanceof GroupsAndIndividualsActivity) {
                ((GroupsAndIndividualsActivity) context).removePosition(position);
            } else if (context instanceof CustomFilterLocationPositionsActivity) {
                ((CustomFilterLocationPositionsActivity) context).unselectPosition(position);
            }

            if (listener != null) listener.onDeselected();
        } else {
            selected = true;
            viewBinding.selectedIcon.setVisibility(View.VISIBLE);

            if (context instanceof GroupsAndIndividualsActivity) {
                ((GroupsAndIndividualsActivity) context).addPosition(position);
            } else if (context instanceof CustomFilterLocationPositionsActivity) {
                ((CustomFilterLocationPositionsActivity) context).selectPosition(position);
            }
            // On both branches the listener is called after the activity has been told.
            if (listener != null) listener.onSelected();
        }
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    /**
     * Unlike a tap, this calls the listener even when the value does not change, so
     * setSelected(true) on a selected item fires onSelected again.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;

        if (listener != null) {
            if (selected) {
                listener.onSelected();
            } else {
                listener.onDeselected();
            }
        }
    }

    public void setListener(@Nullable SelectionListener listener) {
        this.listener = listener;
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public Position getPosition() {
        return position;
    }

    /**
     * Unlike bind, this needs a position to have been set; with none, getId is called on null and
     * throws NullPointerException.
     */
    public long getPositionId() {
        return position.getId();
    }

    public String getPositionName() {
        return position.getName();
    }

    @NonNull
    @Override
    public PositionBinding initializeViewBinding(@NonNull View view) {
        return PositionBinding.bind(view);
    }

    public boolean isSelected() {
        return selected;
    }

    public interface SelectionListener {
        void onSelected();
        void onDeselected();
    }
}
