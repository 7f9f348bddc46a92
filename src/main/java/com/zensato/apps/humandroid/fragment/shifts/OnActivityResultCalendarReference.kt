/*
 * Turns the humanityCalendar property of one KtShiftFragment into a Kotlin property object. get
 * returns the fragment's current calendar, and set assigns a new one.
 */
package com.zensato.apps.humandroid.fragment.shifts

import com.zensato.apps.humandroid.ui.HumanityCalendar

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to the fragment's calendar property.
 */
internal class OnActivityResultCalendarReference(fragment: KtShiftFragment) : MutablePropertyReference0(fragment) {
    override fun get(): Any? {
        return (receiver as KtShiftFragment).humanityCalendar
    }

    /**
     * The cast rejects null and any type other than HumanityCalendar by throwing, so the field is
     * not changed.
     */
    override fun set(value: Any?) {
        (receiver as KtShiftFragment).humanityCalendar = value as HumanityCalendar
    }

    override val name: String
        get() = "humanityCalendar"

    override fun getOwner(): KDeclarationContainer {
        return KtShiftFragment::class
    }

    /**
     * Descriptor of the calendar getter: it takes no parameters and returns HumanityCalendar.
     */
    override fun getSignature(): String {
        return "getHumanityCalendar()Lcom/zensato/apps/humandroid/ui/HumanityCalendar;"
    }
}
