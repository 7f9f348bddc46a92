/*
 * Binds the tabbed list layout EmployeeResourcesD.tabbedList: a LinearLayout root with an app bar,
 * toolbar, tab bar, two RecyclerViews, an empty-state text, a footer text, a refresh layout and an
 * included bar. inflate inflates the layout and passes its root to bind. bind resolves the
 * children in a fixed order, wrapping the included bar in its own SearchViewBinding. It either
 * returns a complete binding or throws naming the first missing ID. Each field is final and set
 * once, and the nested binding is owned by this instance.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.selvavik.apps.tcp_employee.EmployeeResourcesC;
import com.selvavik.apps.tcp_employee.EmployeeResourcesD;

public final class TabbedListBinding implements ViewBinding {

    @NonNull public final LinearLayout rootLayout;
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final TextView emptyText;
    /**
     * The two lists are found by separate IDs and stored separately. Nothing in this class links
     * them or chooses which one is shown.
     */
    @NonNull public final RecyclerView primaryList;
    @NonNull public final RecyclerView secondaryList;
    /**
     * Holds the binding that SearchViewBinding.bind built over the included view, not the view
     * itself. Callers reach the included bar's children through it.
     */
    @NonNull public final SearchViewBinding includedBar;
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView footerText;

    public TabbedListBinding(@NonNull LinearLayout rootLayout, @NonNull AppBarLayout appBarLayout, @NonNull TextView emptyText, @NonNull RecyclerView primaryList, @NonNull RecyclerView secondaryList, @NonNull SearchViewBinding includedBar, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.emptyText = emptyText;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.includedBar = includedBar;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TabbedListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the root without parent layout parameters and detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabbedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching takes parent's layout parameters. If
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(EmployeeResourcesD.tabbedList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabbedListBinding bind(@NonNull View rootView) {
        // Looks up each required child view in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = EmployeeResourcesC.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // emptyText is required like every other child, so a layout without it cannot be bound
            // even if the lists are present.
            id = EmployeeResourcesC.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = EmployeeResourcesC.primaryList;
            RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
            if (primaryList == null) {
                break missingId;
            }

            id = EmployeeResourcesC.secondaryList;
            RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
            if (secondaryList == null) {
                break missingId;
            }

            id = EmployeeResourcesC.includedBar;
            // Looked up as a plain View because it is only passed on to SearchViewBinding.bind. If
            // that call throws, the exception propagates from here and the remaining lookups never
            // run.
            View includedBar = ViewBindings.findChildViewById(rootView, id);
            if (includedBar == null) {
                break missingId;
            }
            // The nested binding is built before the refresh, tab, toolbar and footer lookups. If
            // one of those later fails, this nested binding is discarded along with the rest.
            SearchViewBinding binIncludedBar = SearchViewBinding.bind(includedBar);

            id = EmployeeResourcesC.refreshLayout;
            // This uses the same EmployeeResourcesC.refreshLayout constant as CoordinatorBinding,
            // so both layouts resolve their refresh view by one constant.
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = EmployeeResourcesC.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = EmployeeResourcesC.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = EmployeeResourcesC.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after every lookup and the nested bind
            // have succeeded.
            return new TabbedListBinding((LinearLayout) rootView, appBarLayout, emptyText, primaryList,
                    secondaryList, binIncludedBar, refreshLayout, tabLayout, toolbar, footerText);
        }
        // id holds the last constant tried. For example, if the included view itself is absent,
        // the message names includedBar; a failure inside the nested bind never reaches this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
