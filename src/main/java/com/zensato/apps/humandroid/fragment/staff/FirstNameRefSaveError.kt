/*
 * Bound mutable property reference to one AddEmployeeFragment's mFirstName field, readable and
 * writable through the reference's get and set.
 */
package com.zensato.apps.humandroid.fragment.staff

import android.widget.EditText
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class FirstNameRefSaveError(fragment: AddEmployeeFragment) : MutablePropertyReference0(fragment) {

    override fun get(): Any? {
        return (this.receiver as AddEmployeeFragment).mFirstName
    }

    override fun getName(): String {
        return "mFirstName"
    }

    /**
     * The owner is the Kotlin class of AddEmployeeFragment, matching the type that receiver is
     * cast to.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AddEmployeeFragment::class.java)
    }

    override fun getSignature(): String {
        return "getMFirstName()Landroid/widget/EditText;"
    }

    /**
     * The cast throws if value is null or not an EditText, so only an EditText is stored.
     */
    override fun set(value: Any?) {
        (this.receiver as AddEmployeeFragment).mFirstName = value as EditText
    }
}
