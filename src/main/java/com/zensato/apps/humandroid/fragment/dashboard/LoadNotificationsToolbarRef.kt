/*
 * Gives read and write access to the given DashboardFragment's toolbar, together with the name,
 * getter signature and owner class that reflection reports for it.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import androidx.appcompat.widget.Toolbar
import kotlin.jvm.internal.MutablePropertyReference0

internal class LoadNotificationsToolbarRef(fragment: DashboardFragment) : MutablePropertyReference0(fragment) {
    override fun get() = (receiver as DashboardFragment).toolbar
    /**
     * The value is cast, so a non-Toolbar value throws ClassCastException.
     */
    override fun set(value: Any?) { (receiver as DashboardFragment).toolbar = value as Toolbar }
    override fun getName() = "toolbar"
    override fun getSignature() = "getToolbar()Landroidx/appcompat/widget/Toolbar;"
    override fun getOwner() = DashboardFragment::class
}
