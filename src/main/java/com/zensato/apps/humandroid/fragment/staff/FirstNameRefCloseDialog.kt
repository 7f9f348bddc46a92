/*
 * Bound mutable property reference to one AddEmployeeFragment's mFirstName field: get and set read
 * and write that fragment's field, while name, owner and signature describe it to Kotlin
 * reflection.
 */
package com.zensato.apps.humandroid.fragment.staff

import android.widget.EditText
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class FirstNameRefCloseDialog(fragment: AddEmployeeFragment) : MutablePropertyReference0(fragment) {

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
     * The cast throws if value is null or not an EditText, so the field only ever receives an
     * EditText.
     */
    override fun set(value: Any?) {
        (this.receiver as AddEmployeeFragment).mFirstName = value as EditText
    }
}
