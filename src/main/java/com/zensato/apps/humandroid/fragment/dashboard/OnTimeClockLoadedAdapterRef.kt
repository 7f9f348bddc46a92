/*
 * Gives reflective get and set access to the mAdapter GroupAdapter of one DashboardFragment, bound
 * to the fragment passed to the constructor.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.xwray.groupie.GroupAdapter
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnTimeClockLoadedAdapterRef(topology: DashboardFragment) : MutablePropertyReference0(topology) {

    override fun get(): Any? {
        return (receiver as DashboardFragment).mAdapter
    }

    override fun set(value: Any?) {
        (receiver as DashboardFragment).mAdapter = value as GroupAdapter<*>?
    }

    override val name: String
        get() = "mAdapter"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DashboardFragment::class.java)
    }

    override fun getSignature(): String {
        // Getter name and JVM descriptor for mAdapter. They must match the real getter on
        // DashboardFragment for signature-based comparisons to line up.
        return "getMAdapter()Lcom/xwray/groupie/GroupAdapter;"
    }
}
