/*
 * Exposes the mShiftsPresenter property of one KtShiftFragment as a readable and writable Kotlin
 * property object. Reads and writes go straight to the fragment field, and the reflection metadata
 * names the property, KtShiftFragment and its getter.
 */
package com.zensato.apps.humandroid.fragment.shifts

import com.zensato.apps.humandroid.presenter.ShiftsPresenter

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to the fragment's shifts presenter property.
 */
internal class FilterClickedPresenterReference(fragment: KtShiftFragment) : MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        return (receiver as KtShiftFragment).mShiftsPresenter
    }

    /**
     * A null or non-ShiftsPresenter value fails the cast and throws before the field changes.
     */
    override fun set(value: Any?) {
        (receiver as KtShiftFragment).mShiftsPresenter = value as ShiftsPresenter
    }

    override val name: String
        get() = "mShiftsPresenter"

    override fun getOwner(): KDeclarationContainer {
        return KtShiftFragment::class
    }

    /**
     * Descriptor of getMShiftsPresenter: it takes no arguments and returns ShiftsPresenter.
     */
    override fun getSignature(): String {
        return "getMShiftsPresenter()Lcom/zensato/apps/humandroid/presenter/ShiftsPresenter;"
    }
}
