/*
 * Binds the swipe-refresh screen, whose root is the SwipeRefreshLayout itself. bind looks up, in
 * order, the included app bar, the refresh button, the item selection view and the empty-state
 * text. The app bar is wrapped by IncludedLayoutBinding, and refreshLayout is taken straight from
 * the root without a lookup. The root therefore appears twice, as rootView and refreshLayout. Both
 * inflate forms funnel into bind, which names the first missing ID in a NullPointerException.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selvavik.apps.tcp_employee.Layouts;
import com.selvavik.apps.tcp_employee.ViewIds;
import com.selvavik.apps.tcp_employee.ui.custom_views.ItemSelectionView;

public final class SwipeRefreshBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout rootView;

    /**
     * Wraps the view found under the app_bar ID; the included layout's own views live in this
     * nested binding.
     */
    @NonNull
    public final IncludedLayoutBinding includedLayout;

    @NonNull
    public final MaterialButton refreshButton;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ItemSelectionView itemSelection;

    @NonNull
    public final TextView emptyText;

    public SwipeRefreshBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull IncludedLayoutBinding includedLayout, @NonNull MaterialButton refreshButton,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull ItemSelectionView itemSelection,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.includedLayout = includedLayout;
        this.refreshButton = refreshButton;
        this.refreshLayout = refreshLayout;
        this.itemSelection = itemSelection;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwipeRefreshBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added to parent only on request, which needs a
        // non-null parent.
        View root = inflater.inflate(Layouts.swipe_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwipeRefreshBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.app_bar;
            // Found as a plain View because IncludedLayoutBinding.bind, not this class, resolves
            // what sits inside it.
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            IncludedLayoutBinding binding_includedLayout = IncludedLayoutBinding.bind(includedLayout);

            id = ViewIds.refresh_button;
            MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
            if (refreshButton == null) {
                break missingId;
            }

            // There is no lookup or null check here: the root must be a SwipeRefreshLayout, so a
            // different root throws ClassCastException instead of the missing-ID error.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            id = ViewIds.item_selection;
            ItemSelectionView itemSelection = ViewBindings.findChildViewById(rootView, id);
            if (itemSelection == null) {
                break missingId;
            }

            id = ViewIds.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            return new SwipeRefreshBinding((SwipeRefreshLayout) rootView, binding_includedLayout,
                    refreshButton, refreshLayout, itemSelection, emptyText);
        }
        // Reached only by a break, so id holds the ID that failed. For example, a missing empty
        // text names the empty_text resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
