/*
 * Reflective mutable property reference to the mToolbar property of one MeAndMyMonkeyActivity,
 * given as the receiver. The overrides report the name, owning class and getter signature, and
 * route get and set straight to that activity's toolbar field.
 */
package com.zensato.apps.humandroid.monkey

import androidx.appcompat.widget.Toolbar
import com.zensato.apps.humandroid.activity.survey.MeAndMyMonkeyActivity
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class MeAndMyMonkeyActivityFetchRespondentSuccessToolbar(activity: MeAndMyMonkeyActivity) : MutablePropertyReference0 (activity) {
    override val name: String
        get() = "mToolbar"

    override fun getOwner () : KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MeAndMyMonkeyActivity::class.java)
    }

    override fun getSignature () : String {
        // Must match the getter's JVM name and descriptor, which returns a Toolbar.
        return "getMToolbar()Landroidx/appcompat/widget/Toolbar;"
    }

    override fun get(): Any? {
        return (receiver as MeAndMyMonkeyActivity).mToolbar
    }

    /**
     * Null is allowed; a value of any other type than Toolbar fails the cast with
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as MeAndMyMonkeyActivity).mToolbar = value as (Toolbar?)
    }
}
