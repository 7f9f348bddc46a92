/*
 * Binds fragment_toolbar_with_list.xml, a ConstraintLayout screen with an app bar, a toolbar and
 * its title, a RecyclerView, an empty-state text and a MaterialButton. inflate creates the layout
 * and passes the root to bind. bind finds each child by id and throws a NullPointerException with
 * the resource name of the first one missing, then builds the binding. The root is stored both as
 * root and as contentLayout, so the two fields are one view.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import com.zensato.apps.humandroid.R;

/**
 * View binding for fragment_toolbar_with_list.xml:
 * - Root: ConstraintLayout, also exposed as contentLayout
 * - Children (id-based): appBar (AppBarLayout), list (RecyclerView), emptyText (TextView),
 * actionButton (MaterialButton), toolbar (Toolbar), titleText (TextView)
 */
public final class ToolbarListBinding implements ViewBinding {
    // Root
    @NonNull
    public final ConstraintLayout root;

    // Children
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView emptyText;
    /**
     * Not looked up by id: bind passes the root here, so this field is the same view that
     * getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Bound from the main_action_button id.
     */
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;

    /**
     * Arguments are positional: contentLayout comes fifth, and bind passes the root there.
     */
    public ToolbarListBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppBarLayout appBar,
            @NonNull RecyclerView list,
            @NonNull TextView emptyText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull MaterialButton actionButton,
            @NonNull Toolbar toolbar,
            @NonNull TextView titleText) {
        this.root = root;
        this.appBar = appBar;
        this.list = list;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, giving a detached root with no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Uses parent only for layout params and returns the layout root. That root is added to
        // parent below only when attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_toolbar_with_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ToolbarListBinding bind(@NonNull View rootView) {
        // Ids differ from field names: the appbar, items_list and list_empty_text ids feed appBar,
        // list and emptyText.
        int appBarId = R.id.appbar;
        AppBarLayout appBar =
                (AppBarLayout) ViewBindings.findChildViewById(rootView, appBarId);
        if (appBar == null) throw missingId(rootView, appBarId);

        int listId = R.id.items_list;
        RecyclerView list =
                (RecyclerView) ViewBindings.findChildViewById(rootView, listId);
        if (list == null) throw missingId(rootView, listId);

        int emptyId = R.id.list_empty_text;
        TextView emptyText =
                (TextView) ViewBindings.findChildViewById(rootView, emptyId);
        if (emptyText == null) throw missingId(rootView, emptyId);

        // The root view doubles as the content layout
        ConstraintLayout root = (ConstraintLayout) rootView;

        // Lookups from here on run only after the root cast succeeded. A root that is not a
        // ConstraintLayout fails with ClassCastException before the action button, toolbar and
        // title are checked.
        int fabId = R.id.main_action_button;
        MaterialButton actionButton =
                (MaterialButton) ViewBindings.findChildViewById(rootView, fabId);
        if (actionButton == null) throw missingId(rootView, fabId);

        int toolbarId = R.id.toolbar;
        Toolbar toolbar =
                (Toolbar) ViewBindings.findChildViewById(rootView, toolbarId);
        if (toolbar == null) throw missingId(rootView, toolbarId);

        // toolbar_title is searched under the whole root, not under toolbar, so bind does not
        // require the title to sit inside the toolbar.
        int titleId = R.id.toolbar_title;
        TextView titleText =
                (TextView) ViewBindings.findChildViewById(rootView, titleId);
        if (titleText == null) throw missingId(rootView, titleId);

        // root goes into both the root slot and the contentLayout slot.
        return new ToolbarListBinding(
                root,
                appBar,
                list,
                emptyText,
                root,
                actionButton,
                toolbar,
                titleText);
    }

    /**
     * Returns the exception for the caller to throw. getResourceName turns the id into its full
     * resource name for the message.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
