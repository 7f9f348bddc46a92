/*
 * Holds one KtShiftFragment and exposes its mShiftList RecyclerView through Kotlin's mutable
 * property reference interface, for both reading and assigning.
 */
package com.zensato.apps.humandroid.fragment.shifts

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to the fragment's shift list property.
 */
internal class OnErrorShiftListReference(fragment: KtShiftFragment) : MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        return (receiver as KtShiftFragment).mShiftList
    }

    /**
     * Assigning null or anything that is not a RecyclerView throws at the cast.
     */
    override fun set(value: Any?) {
        (receiver as KtShiftFragment).mShiftList = value as RecyclerView
    }

    override val name: String
        get() = "mShiftList"

    override fun getOwner(): KDeclarationContainer {
        return KtShiftFragment::class
    }

    /**
     * JVM descriptor for getMShiftList, which takes no arguments and returns a RecyclerView.
     */
    override fun getSignature(): String {
        return "getMShiftList()Landroidx/recyclerview/widget/RecyclerView;"
    }
}
