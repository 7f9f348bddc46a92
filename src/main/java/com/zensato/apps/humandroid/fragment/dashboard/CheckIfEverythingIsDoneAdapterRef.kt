/*
 * Gives read and write access to the given DashboardFragment's mAdapter, together with the name,
 * getter signature and owner class that reflection reports for it.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.xwray.groupie.GroupAdapter
import kotlin.jvm.internal.MutablePropertyReference0

internal class CheckIfEverythingIsDoneAdapterRef(fragment: DashboardFragment) : MutablePropertyReference0(fragment) {
    override fun get() = (receiver as DashboardFragment).mAdapter
    /**
     * The value is cast, so anything that is not a GroupAdapter throws ClassCastException.
     */
    override fun set(value: Any?) { (receiver as DashboardFragment).mAdapter = value as GroupAdapter<*> }
    override fun getName() = "mAdapter"
    override fun getSignature() = "getMAdapter()Lcom/xwray/groupie/GroupAdapter;"
    override fun getOwner() = DashboardFragment::class
}
