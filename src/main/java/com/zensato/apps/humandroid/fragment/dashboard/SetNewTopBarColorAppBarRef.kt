/*
 * Wraps the mAppBarLayout property of one DashboardFragment as a bound mutable property reference.
 * Callers can read the current AppBarLayout or replace it through the Kotlin reflection API.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.google.android.material.appbar.AppBarLayout
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class SetNewTopBarColorAppBarRef(topology: DashboardFragment) : MutablePropertyReference0(topology) {

    override fun get(): Any? {
        return (receiver as DashboardFragment).mAppBarLayout
    }

    override fun set(value: Any?) {
        (receiver as DashboardFragment).mAppBarLayout = value as AppBarLayout?
    }

    override val name: String
        get() = "mAppBarLayout"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DashboardFragment::class.java)
    }

    override fun getSignature(): String {
        // Describes the getMAppBarLayout getter returning the Material AppBarLayout type, and this
        // must agree with name.
        return "getMAppBarLayout()Lcom/google/android/material/appbar/AppBarLayout;"
    }
}
