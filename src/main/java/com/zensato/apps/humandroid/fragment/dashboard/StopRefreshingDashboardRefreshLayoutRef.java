/*
 * Wraps one DashboardFragment's refresh-layout property as a Kotlin mutable property reference.
 * The fragment passed in becomes the receiver, and reads and writes go through its getter and
 * setter. The name, signature and owner describe the property to Kotlin reflection.
 */
package com.zensato.apps.humandroid.fragment.dashboard;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import org.jetbrains.annotations.Nullable;

/* Bound property reference to DashboardFragment.mDashboardRefreshLayout, used by stopRefreshing. */
final class StopRefreshingDashboardRefreshLayoutRef extends MutablePropertyReference0 {
    /**
     * The fragment becomes the receiver that get and set cast back to DashboardFragment.
     */
    StopRefreshingDashboardRefreshLayoutRef(DashboardFragment dashboardFragment) {
        super(dashboardFragment);
    }

    @Override
    @Nullable
    public Object get() {
        return ((DashboardFragment) this.receiver).getMDashboardRefreshLayout();
    }

    /**
     * A non-null value that is not a SwipeRefreshLayout fails the cast with ClassCastException,
     * while null passes through.
     */
    @Override
    public void set(@Nullable Object obj) {
        ((DashboardFragment) this.receiver).setMDashboardRefreshLayout((SwipeRefreshLayout) obj);
    }

    @Override
    public String getName() {
        return "mDashboardRefreshLayout";
    }

    @Override
    public String getSignature() {
        // JVM descriptor of the getter: it takes no arguments and returns SwipeRefreshLayout.
        return "getMDashboardRefreshLayout()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DashboardFragment.class);
    }
}
