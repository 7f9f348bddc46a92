/*
 * Gives a Kotlin property object for the toolbar of the one KtShiftFragment passed in. Both get
 * and set cast the stored receiver back to that fragment type on every call.
 */
package com.zensato.apps.humandroid.fragment.shifts

import androidx.appcompat.widget.Toolbar

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to the fragment's toolbar property.
 */
internal class CreateDotsToolbarReference(fragment: KtShiftFragment) : MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        return (receiver as KtShiftFragment).toolbar
    }

    override fun set(value: Any?) {
        (receiver as KtShiftFragment).toolbar = value as Toolbar
    }

    override val name: String
        get() = "toolbar"

    override fun getOwner(): KDeclarationContainer {
        return KtShiftFragment::class
    }

    /**
     * JVM descriptor of the toolbar getter: it takes no parameters and returns an androidx
     * Toolbar.
     */
    override fun getSignature(): String {
        return "getToolbar()Landroidx/appcompat/widget/Toolbar;"
    }
}
