/*
 * Binds the recyclerList layout. Its RelativeLayout root holds a RecyclerView, a
 * SwipeRefreshLayout, a TextView and two included sub-layouts, each wrapped in its own binding.
 * bind looks up each child in order. For the included ones, it hands the found view to
 * IncludedLayoutBinding.bind or SearchViewBinding.bind, and anything those calls throw propagates
 * out of this method. The one-argument inflate forwards to the three-argument version with no
 * parent, so its result is detached.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvavik.apps.tcp_employee.LayoutIds;
import com.selvavik.apps.tcp_employee.ViewIds;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * Wraps the view found under ViewIds.appBar. The matching constructor parameter is named
     * loadingRow.
     */
    @NonNull
    public final IncludedLayoutBinding headerSection;

    @NonNull
    public final TextView emptyText;

    /**
     * Wraps the view found under ViewIds.footerSection through SearchViewBinding. The matching
     * constructor parameter is named headerNav.
     */
    @NonNull
    public final SearchViewBinding footerSection;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public RecyclerListBinding(@NonNull RelativeLayout rootView,
                                   @NonNull IncludedLayoutBinding loadingRow,
                                   @NonNull TextView emptyText, @NonNull SearchViewBinding headerNav,
                                   @NonNull RecyclerView recyclerList,
                                   @NonNull SwipeRefreshLayout contentSwipeLayout) {
        this.root = rootView;
        this.headerSection = loadingRow;
        this.emptyText = emptyText;
        this.footerSection = headerNav;
        this.listView = recyclerList;
        this.refreshLayout = contentSwipeLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = ViewIds.appBar;
            View loadingRow = ViewBindings.findChildViewById(view, id);
            if (loadingRow == null) {
                break missingId;
            }
            // The nested binding is built right after its container is found, before the later
            // lookups. An exception from it stops bind before emptyText and the rest are checked.
            IncludedLayoutBinding headerSectionBinding = IncludedLayoutBinding.bind(loadingRow);

            id = ViewIds.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(view, id);
            if (emptyText == null) {
                break missingId;
            }

            id = ViewIds.footerSection;
            View headerNav = ViewBindings.findChildViewById(view, id);
            if (headerNav == null) {
                break missingId;
            }
            // Same step for the second included layout. Its container must be found before
            // SearchViewBinding can bind inside it.
            SearchViewBinding footerSectionBinding = SearchViewBinding.bind(headerNav);

            id = ViewIds.recyclerListView;
            RecyclerView recyclerList = ViewBindings.findChildViewById(view, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = ViewIds.listRefreshLayout;
            SwipeRefreshLayout contentSwipeLayout = ViewBindings.findChildViewById(view, id);
            if (contentSwipeLayout == null) {
                break missingId;
            }

            // Receives the nested bindings, not the raw container views. The root cast assumes a
            // RelativeLayout root.
            return new RecyclerListBinding((RelativeLayout) view, headerSectionBinding, emptyText,
                    footerSectionBinding, recyclerList, contentSwipeLayout);
        }
        // id holds the constant of the first missing direct lookup, such as emptyText or
        // recyclerListView.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to take layout params from.
        // attachToParent false means addView is never reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in this call, and the view is added afterwards only on request.
        // This keeps the parent from receiving the view twice.
        View root = inflater.inflate(LayoutIds.recyclerList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
