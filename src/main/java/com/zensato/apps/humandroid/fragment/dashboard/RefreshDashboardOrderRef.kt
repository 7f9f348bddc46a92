/*
 * Wraps the mOrderOfItems list of one DashboardFragment as a bound, writable property reference.
 * Callers can read the current ordering of dashboard entries or swap in a new ArrayList of
 * strings.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import java.util.ArrayList
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class RefreshDashboardOrderRef(topology: DashboardFragment) : MutablePropertyReference0(topology) {

    override fun get(): Any? {
        return (receiver as DashboardFragment).mOrderOfItems
    }

    override fun set(value: Any?) {
        (receiver as DashboardFragment).mOrderOfItems = value as ArrayList<String>?
    }

    override val name: String
        get() = "mOrderOfItems"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DashboardFragment::class.java)
    }

    override fun getSignature(): String {
        return "getMOrderOfItems()Ljava/util/ArrayList;"
    }
}
