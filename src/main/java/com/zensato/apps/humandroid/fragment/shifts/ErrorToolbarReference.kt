/*
 * Forwards reads and writes of one fragment's toolbar through the generic property-reference
 * interface, with the name and owner describing KtShiftFragment.toolbar.
 */
package com.zensato.apps.humandroid.fragment.shifts

import androidx.appcompat.widget.Toolbar

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

// Bound reference to KtShiftFragment.toolbar
internal class ErrorToolbarReference(fragment: KtShiftFragment) : MutablePropertyReference0(fragment) {
    override val name: String
        get() = "toolbar"

    override fun getOwner(): KDeclarationContainer = KtShiftFragment::class

    /**
     * The JVM getter name plus descriptor: the getter takes no arguments and returns an androidx
     * Toolbar.
     */
    override fun getSignature(): String = "getToolbar()Landroidx/appcompat/widget/Toolbar;"

    override fun get(): Any? {
        return (receiver as KtShiftFragment).toolbar
    }

    override fun set(value: Any?) {
        (receiver as KtShiftFragment).toolbar = value as Toolbar
    }
}
