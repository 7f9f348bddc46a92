/*
 * Wraps the views of the shift details screen in one object of final fields. Both inflate methods
 * build the layout from StringIds.shift_details and pass its root to bind; the one-argument form
 * inflates with no parent and does not attach. bind needs a root that is a RelativeLayout and
 * looks up thirty-six child views by ID in a fixed order. It binds one of them, the included view,
 * through TextPairBinding2.bind and passes everything to the constructor. The first view not found
 * ends the lookups and raises NullPointerException naming its resource.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.ui.custom_views.ShiftTasksProgressView;
import com.zensato.apps.humandroid.ui.custom_views.shift_details_actions.ShiftDetailsActionsView;

/**
 * Public final fields let callers reach each view directly; every field is set once, in the
 * constructor.
 */
public final class ShiftDetailsBinding implements ViewBinding {
    /**
     * The same view that bind was given, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final LinearLayout attachmentsLayout;
    @NonNull
    public final RecyclerView attachmentsList;
    @NonNull
    public final TextView attachmentsText;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout breakLayout;
    @NonNull
    public final TextView breakText;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView actionLabel;
    @NonNull
    public final ImageView actionIcon;
    /**
     * Typed as ShiftDetailsActionsView, matching the cast in bind, so callers need no cast of
     * their own.
     */
    @NonNull
    public final ShiftDetailsActionsView actionsView;
    @NonNull
    public final RecyclerView commentsList;
    @NonNull
    public final TextView commentsText;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ImageView headerIcon;
    @NonNull
    public final RelativeLayout headerContainer;
    @NonNull
    public final TextView hoursText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView infoText;
    /**
     * Holds the nested binding returned by TextPairBinding2.bind for the view found under
     * shift_included_info, not that view itself.
     */
    @NonNull
    public final TextPairBinding2 includedInfo;
    @NonNull
    public final LinearLayout notesLayout;
    @NonNull
    public final RecyclerView notesList;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final LinearLayout tasksLayout;
    @NonNull
    public final RecyclerView tasksList;
    @NonNull
    public final TextView tasksText;
    @NonNull
    public final TextView tasksCountText;
    /**
     * Typed as ShiftTasksProgressView, matching the cast in bind, so callers need no cast of their
     * own.
     */
    @NonNull
    public final ShiftTasksProgressView tasksProgress;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * All thirty-seven arguments are positional, and their order differs from the field order.
     * Many share the TextView, LinearLayout or RecyclerView types, so a swap compiles yet binds
     * the wrong view. Keep this list and the call at the end of bind in step.
     */
    public ShiftDetailsBinding(@NonNull RelativeLayout rootView,
        @NonNull AppBarLayout appBar,
        @NonNull ImageView headerIcon,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText,
        @NonNull RelativeLayout headerContainer,
        @NonNull ImageView statusIcon,
        @NonNull ImageView actionIcon,
        @NonNull LinearLayout detailsLayout,
        @NonNull RecyclerView notesList,
        @NonNull LinearLayout notesLayout,
        @NonNull TextPairBinding2 includedInfo,
        @NonNull LinearLayout infoLayout,
        @NonNull TextView infoText,
        @NonNull SwipeRefreshLayout refreshLayout,
        @NonNull LinearLayout timeLayout,
        @NonNull TextView timeText,
        @NonNull LinearLayout breakLayout,
        @NonNull TextView breakText,
        @NonNull TextView hoursText,
        @NonNull MaterialButton actionButton,
        @NonNull TextView actionLabel,
        @NonNull LinearLayout attachmentsLayout,
        @NonNull RecyclerView attachmentsList,
        @NonNull TextView attachmentsText,
        @NonNull TextView tasksText,
        @NonNull LinearLayout tasksLayout,
        @NonNull ShiftTasksProgressView tasksProgress,
        @NonNull TextView tasksCountText,
        @NonNull RecyclerView tasksList,
        @NonNull TextView commentsText,
        @NonNull RecyclerView commentsList,
        @NonNull TextView footerText,
        @NonNull ShiftDetailsActionsView actionsView,
        @NonNull Toolbar toolbar,
        @NonNull LinearLayout footerLayout,
        @NonNull LinearLayout bottomLayout) {
        // Only stores references; no listeners or values are set, so the views keep whatever state
        // the layout gave them.
        this.rootView = rootView;
        this.appBar = appBar;
        this.attachmentsLayout = attachmentsLayout;
        this.attachmentsList = attachmentsList;
        this.attachmentsText = attachmentsText;
        this.bottomLayout = bottomLayout;
        this.breakLayout = breakLayout;
        this.breakText = breakText;
        this.actionButton = actionButton;
        this.actionLabel = actionLabel;
        this.actionIcon = actionIcon;
        this.actionsView = actionsView;
        this.commentsList = commentsList;
        this.commentsText = commentsText;
        this.detailsLayout = detailsLayout;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.headerIcon = headerIcon;
        this.headerContainer = headerContainer;
        this.hoursText = hoursText;
        this.infoLayout = infoLayout;
        this.infoText = infoText;
        this.includedInfo = includedInfo;
        this.notesLayout = notesLayout;
        this.notesList = notesList;
        this.refreshLayout = refreshLayout;
        this.statusIcon = statusIcon;
        this.tasksLayout = tasksLayout;
        this.tasksList = tasksList;
        this.tasksText = tasksText;
        this.tasksCountText = tasksCountText;
        this.tasksProgress = tasksProgress;
        this.timeText = timeText;
        this.timeLayout = timeLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the outermost view, the one to place on screen or hand to a container; it is the
     * RelativeLayout that bind was given.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent: no container supplies layout parameters and nothing is attached, so
     * the caller places getRoot() itself.
     */
    @NonNull
    public static ShiftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root, which bind
        // expects; a non-null parent still supplies layout parameters.
        View root = inflater.inflate(StringIds.shift_details, parent, false);
        // Attaching by hand keeps the binding wrapped around the inflated root; with
        // attachToParent true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ShiftDetailsBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it names the view just found missing.
        int id;

        // A missing required view breaks out of this block to report its resource name.
        missingId: {
            // Lookups run in this order and stop at the first absent view, so only that one is
            // reported even if later views are also missing.
            id = ResourceIds.shift_app_bar;
            // Each cast applies to a view that was found: a view with the right ID but another
            // type throws ClassCastException, not the missing-view error.
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // Header views come right after the app bar, so a layout lacking both the header icon
            // and the title reports the icon.
            id = ResourceIds.shift_header_icon;
            ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = ResourceIds.shift_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.shift_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.shift_header_container;
            RelativeLayout headerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = ResourceIds.shift_status_icon;
            ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = ResourceIds.shift_action_icon;
            ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            // Every lookup searches from rootView, never from a view found earlier, so a view's
            // place inside detailsLayout or any other container does not change whether it is
            // found.
            id = ResourceIds.shift_details_layout;
            LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = ResourceIds.shift_notes_list;
            RecyclerView notesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (notesList == null) {
                break missingId;
            }

            id = ResourceIds.shift_notes_layout;
            LinearLayout notesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (notesLayout == null) {
                break missingId;
            }

            // The included layout is found as a plain View because its own children are bound
            // separately on the next step.
            id = ResourceIds.shift_included_info;
            View includedInfo = ViewBindings.findChildViewById(rootView, id);
            if (includedInfo == null) {
                break missingId;
            }
            // Runs before the remaining lookups; anything TextPairBinding2.bind throws leaves this
            // method directly, bypassing the break and the message built from id.
            TextPairBinding2 includedInfoBinding = TextPairBinding2.bind(includedInfo);

            id = ResourceIds.shift_info_layout;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = ResourceIds.shift_info_text;
            TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            // Like every lookup here, absence is fatal: this binding has no optional view, so each
            // ID below must exist in every layout that bind is used on.
            id = ResourceIds.shift_refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ResourceIds.shift_time_layout;
            LinearLayout timeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = ResourceIds.shift_time_text;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ResourceIds.shift_break_layout;
            LinearLayout breakLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (breakLayout == null) {
                break missingId;
            }

            id = ResourceIds.shift_break_text;
            TextView breakText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (breakText == null) {
                break missingId;
            }

            id = ResourceIds.shift_hours_text;
            TextView hoursText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hoursText == null) {
                break missingId;
            }

            id = ResourceIds.shift_action_button;
            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.shift_action_label;
            TextView actionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionLabel == null) {
                break missingId;
            }

            id = ResourceIds.shift_attachments_layout;
            LinearLayout attachmentsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (attachmentsLayout == null) {
                break missingId;
            }

            // A missing-view report follows this lookup order, which the code fixes, not the place
            // each view holds in the layout.
            id = ResourceIds.shift_attachments_list;
            RecyclerView attachmentsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (attachmentsList == null) {
                break missingId;
            }

            id = ResourceIds.shift_attachments_text;
            TextView attachmentsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (attachmentsText == null) {
                break missingId;
            }

            id = ResourceIds.shift_tasks_text;
            TextView tasksText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tasksText == null) {
                break missingId;
            }

            id = ResourceIds.shift_tasks_layout;
            LinearLayout tasksLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tasksLayout == null) {
                break missingId;
            }

            // Custom view types are cast the same way; the layout must declare a
            // ShiftTasksProgressView, or a subclass of it, under this ID.
            id = ResourceIds.shift_tasks_progress;
            ShiftTasksProgressView tasksProgress = (ShiftTasksProgressView) ViewBindings.findChildViewById(rootView, id);
            if (tasksProgress == null) {
                break missingId;
            }

            id = ResourceIds.shift_tasks_count_text;
            TextView tasksCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tasksCountText == null) {
                break missingId;
            }

            id = ResourceIds.shift_tasks_list;
            RecyclerView tasksList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (tasksList == null) {
                break missingId;
            }

            id = ResourceIds.shift_comments_text;
            TextView commentsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (commentsText == null) {
                break missingId;
            }

            id = ResourceIds.shift_comments_list;
            RecyclerView commentsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (commentsList == null) {
                break missingId;
            }

            // footerText is looked up before footerLayout, yet both must exist; their order only
            // changes which name a failure reports.
            id = ResourceIds.shift_footer_text;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ResourceIds.shift_actions_view;
            ShiftDetailsActionsView actionsView = (ShiftDetailsActionsView) ViewBindings.findChildViewById(rootView, id);
            if (actionsView == null) {
                break missingId;
            }

            // The toolbar is looked up late, after the content views, so a layout missing only the
            // toolbar still runs every earlier lookup before failing.
            id = ResourceIds.shift_toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.shift_footer_layout;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // The last lookup: reaching the return below means all thirty-six views were found.
            id = ResourceIds.shift_bottom_layout;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after every lookup, so a root of
            // another type fails with ClassCastException only when all views exist; arguments
            // follow the constructor's parameter order.
            return new ShiftDetailsBinding((RelativeLayout) rootView, appBar, headerIcon, titleText, subtitleText, headerContainer, statusIcon, actionIcon, detailsLayout, notesList, notesLayout, includedInfoBinding, infoLayout, infoText, refreshLayout, timeLayout, timeText, breakLayout, breakText, hoursText, actionButton, actionLabel, attachmentsLayout, attachmentsList, attachmentsText, tasksText, tasksLayout, tasksProgress, tasksCountText, tasksList, commentsText, commentsList, footerText, actionsView, toolbar, footerLayout, bottomLayout);
        }

        // For example, if every view through shift_info_layout is found but shift_info_text is
        // not, id equals shift_info_text at the break and the message reports that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
