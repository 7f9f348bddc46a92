/*
 * Reflective read and write access to the toolbar of one DashboardFragment, bound to the receiver
 * supplied at construction and typed as a mutable zero-argument property.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import androidx.appcompat.widget.Toolbar
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ShowLocationErrorToolbarRef(topology: DashboardFragment) : MutablePropertyReference0(topology) {

    override fun get(): Any? {
        return (receiver as DashboardFragment).toolbar
    }

    override fun set(value: Any?) {
        (receiver as DashboardFragment).toolbar = value as Toolbar?
    }

    override val name: String
        get() = "toolbar"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DashboardFragment::class.java)
    }

    override fun getSignature(): String {
        return "getToolbar()Landroidx/appcompat/widget/Toolbar;"
    }
}
