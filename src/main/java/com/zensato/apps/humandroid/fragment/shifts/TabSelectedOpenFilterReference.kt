/*
 * Exposes the mOpenFilter layout of one KtShiftFragment as a bound mutable property reference, so
 * holders can read it or swap in another LinearLayout through get and set.
 */
package com.zensato.apps.humandroid.fragment.shifts

import android.widget.LinearLayout

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to KtShiftFragment.mOpenFilter
internal class TabSelectedOpenFilterReference(fragment: KtShiftFragment) : MutablePropertyReference0(fragment) {
    override val name: String
        get() = "mOpenFilter"

    override fun getOwner(): KDeclarationContainer = KtShiftFragment::class

    override fun getSignature(): String = "getMOpenFilter()Landroid/widget/LinearLayout;"

    override fun get(): Any? {
        return (receiver as KtShiftFragment).mOpenFilter
    }

    /**
     * A null or non-LinearLayout value throws at the cast rather than being assigned.
     */
    override fun set(value: Any?) {
        (receiver as KtShiftFragment).mOpenFilter = value as LinearLayout
    }
}
