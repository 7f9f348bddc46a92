/*
 * Gives read and write access to the given DashboardFragment's mDashboardViews RecyclerView,
 * together with the name, getter signature and owner class that reflection reports for that
 * property.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.MutablePropertyReference0

internal class DashboardViewsRef(fragment: DashboardFragment) : MutablePropertyReference0(fragment) {
    override fun get() = (receiver as DashboardFragment).mDashboardViews
    /**
     * The value is cast, so anything that is not a RecyclerView throws ClassCastException.
     */
    override fun set(value: Any?) { (receiver as DashboardFragment).mDashboardViews = value as RecyclerView }
    override fun getName() = "mDashboardViews"
    override fun getSignature() = "getMDashboardViews()Landroidx/recyclerview/widget/RecyclerView;"
    override fun getOwner() = DashboardFragment::class
}
