/*
 * Wraps the views of a card layout in one object of final fields. bind receives a root that is
 * already inflated and must itself be a CardView. It finds the item list and the action button
 * beneath that root by ID and returns the binding, or throws NullPointerException naming the first
 * view it could not find. The root card fills both rootView and innerCard, so those two fields
 * hold the same view.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.ResourceIds;

public final class CardRecyclerBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final CardView innerCard;
    @NonNull
    public final RecyclerView itemList;

    public CardRecyclerBinding(@NonNull CardView rootView,
        @NonNull CardView innerCard,
        @NonNull RecyclerView itemList,
        @NonNull MaterialButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.innerCard = innerCard;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardRecyclerBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // instead of the missing-view message.
        CardView innerCard = (CardView) rootView;

        int id;

        // A missing required view breaks out of this block to report its resource name.
        missingId: {
            id = ResourceIds.card_item_list;
            RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = ResourceIds.card_action_button;
            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            return new CardRecyclerBinding(innerCard, innerCard, itemList, actionButton);
        }

        // id still holds the last ID tried; with the list found but no button, for example, the
        // message names card_action_button.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
