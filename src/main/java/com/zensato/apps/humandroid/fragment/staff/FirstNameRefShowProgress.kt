/*
 * Bound mutable property reference to one AddEmployeeFragment's mFirstName field, with name, owner
 * and getter signature for Kotlin reflection.
 */
package com.zensato.apps.humandroid.fragment.staff

import android.widget.EditText
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class FirstNameRefShowProgress(fragment: AddEmployeeFragment) : MutablePropertyReference0(fragment) {

    /**
     * The field is read anew on each call, so a later reassignment in the fragment is visible
     * here.
     */
    override fun get(): Any? {
        return (this.receiver as AddEmployeeFragment).mFirstName
    }

    override fun getName(): String {
        return "mFirstName"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(AddEmployeeFragment::class.java)
    }

    override fun getSignature(): String {
        return "getMFirstName()Landroid/widget/EditText;"
    }

    /**
     * A null or non-EditText value makes the cast throw, and the field keeps its old value.
     */
    override fun set(value: Any?) {
        (this.receiver as AddEmployeeFragment).mFirstName = value as EditText
    }
}
