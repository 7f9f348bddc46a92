/*
 * Gives typed access to a card list layout whose root is a LinearLayout. Only bind is offered, so
 * the caller inflates the layout elsewhere. bind finds the card, its title, an action button, a
 * RecyclerView and a footer by id, and stores the cast root as both rootView and content. The
 * first missing child ends it with a NullPointerException naming its resource.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.ResourceIds;

public final class CardListBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView title;

    /**
     * Not a child lookup: bind stores the root itself here, so content and rootView are the same
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout footer;

    public CardListBinding2(
            @NonNull LinearLayout rootView,
            @NonNull CardView card,
            @NonNull TextView title,
            @NonNull LinearLayout content,
            @NonNull MaterialButton button,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout footer) {
        this.rootView = rootView;
        this.card = card;
        this.title = title;
        this.content = content;
        this.button = button;
        this.recyclerView = recyclerView;
        this.footer = footer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Ids and fields do not share names: card_view fills card, card_title fills title,
     * action_button fills button, card_list fills recyclerView and footer_layout fills footer.
     */
    @NonNull
    public static CardListBinding2 bind(@NonNull View root) {
        int id = ResourceIds.card_view;
        CardView card = ViewBindings.findChildViewById(root, id);
        if (card == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.card_title;
        TextView title = ViewBindings.findChildViewById(root, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // The cast sits between lookups. A root that is not a LinearLayout fails with
        // ClassCastException only after card_view and card_title were found.
        LinearLayout content = (LinearLayout) root;
        id = ResourceIds.action_button;
        MaterialButton button = ViewBindings.findChildViewById(root, id);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.card_list;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        id = ResourceIds.footer_layout;
        LinearLayout footer = ViewBindings.findChildViewById(root, id);
        if (footer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // content is passed for both the root and content parameters, giving the two fields one
        // object.
        return new CardListBinding2(content, card, title, content, button, recyclerView, footer);
    }
}
