/*
 * One selectable position row showing the position's palette color, name, optional location and a
 * check mark. If the item was made selectable, a tap flips mIsSelected and updates the check mark.
 * It then forwards the position to the host activity when that activity is one of two known
 * screens, and finally tells the optional PositionSelectionListener. setSelect changes the state
 * from code and notifies only the listener.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zensato.app.core.model.Position;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.conversations.GroupsAndIndividualsActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterLocationPositionsActivity;
import com.zensato.apps.humandroid.databinding.PositionItemViewBinding;
import com.zensato.apps.humandroid.ui.ColorPalette;
import com.xwray.groupie.Item;

public class PositionItemView extends Item<PositionItemViewBinding> {
    private Position mPosition;
    private String mLocation;
    private boolean mIsSelected;
    private PositionSelectionListener mListener;
    /**
     * Defaults to false, so taps are ignored until setIsSelectable(true) is called.
     */
    private boolean mIsSelectable;

    public interface PositionSelectionListener {
        void onSelect();
        void onDeselect();
    }

    @Override
    public void bind(final PositionItemViewBinding viewBinding, int position) {
        final Context context = viewBinding.getRoot().getContext();
        // The primary color is the fallback; when a position is set, the palette color for its
        // color id replaces it.
        int colorInt = ContextCompat.getColor(context, R.color.colorPrimary);

        if(mPosition != null) {
            colorInt = ColorPalette.getColorForId(context, mPosition.getColor());
        }

        viewBinding.positionColor.setBackgroundColor(colorInt);
        // setPosition must be called before bind, since the name is read here without a null
        // check.
        viewBinding.positionName.setText(mPosition.getName());
        viewBinding.locationName.setText(mLocation == null ? "" : mLocation);
        viewBinding.checkIcon.setVisibility(mIsSelected ? View.VISIBLE : View.INVISIBLE);

        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning here leaves both the check mark and the host activity untouched.
                if(!mIsSelectable) return;
                
                if(mIsSelected) {
                    mIsSelected = false;
                    viewBinding.checkIcon.setVisibility(View.INVISIBLE);
                    // The host is found by testing the context's type; any other host gets no add
                    // or remove call, only the listener notification below.
                    if(context instanceof GroupsAndIndividualsActivity) {
                        ((GroupsAndIndividualsActivity)context).removePosition(mPosition);
                    } else if(context instanceof CustomFilterLocationPositionsActivity) {
                        ((CustomFilterLocationPositionsActivity)context).unselectPosition(mPosition);
                    }

                    if(mListener != null) mListener.onDeselect();
                } else {
                    mIsSelected = true;
                    viewBinding.checkIcon.setVisibility(View.VISIBLE);
                    if(context instanceof GroupsAndIndividualsActivity) {
                        ((GroupsAndIndividualsActivity)context).addPosition(mPosition);
                    } else if(context instanceof CustomFilterLocationPositionsActivity) {
                        ((CustomFilterLocationPositionsActivity)context).selectPosition(mPosition);
                    }

                    if(mListener != null) mListener.onSelect();
                }
            }
        });
    }

    public void setPosition(Position position) {
        mPosition = position;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    /**
     * Requires a position to have been set.
     */
    public long getPositionId() {
        return mPosition.getId();
    }

    @Override
    public int getLayout() {
        return R.layout.position_item_view;
    }

    public String getPositionName() {
        return mPosition.getName();
    }

    public void setIsSelectable(boolean selectable) {
        mIsSelectable = selectable;
    }

    /**
     * Changes the flag and notifies the listener, but touches neither the check mark nor the host
     * activity; the row shows the new state only on its next bind.
     */
    public void setSelect(boolean selected) {
        mIsSelected = selected;

        if(mListener != null) {
            if(mIsSelected) {
                mListener.onSelect();
            } else {
                mListener.onDeselect();
            }
        }
    }

    public void setSelectionListener(PositionSelectionListener listener) {
        mListener = listener;
    }

    public Position getPosition() {
        return mPosition;
    }
}
