/*
 * Represents the toolbar of one SignUpCreateAccountFragment as a mutable property reference bound
 * to that instance. Access goes through get and set on the fragment, and name, owner and signature
 * supply reflection metadata.
 */
package com.zensato.apps.humandroid.fragment.signup

import androidx.appcompat.widget.Toolbar
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnViewCreated4ToolbarReference(fragment: SignUpCreateAccountFragment) :
    MutablePropertyReference0(fragment) {

    override fun get(): Any? {
        // The cast relies on the receiver being the fragment from the constructor, and the Toolbar
        // is handed back as Any?.
        return (receiver as SignUpCreateAccountFragment).toolbar
    }

    /**
     * The toolbar field is lateinit, so a null or non-Toolbar value throws.
     */
    override fun set(value: Any?) {
        (receiver as SignUpCreateAccountFragment).toolbar = value as Toolbar
    }

    override val name: String
        get() = "toolbar"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(SignUpCreateAccountFragment::class.java)
    }

    override fun getSignature(): String {
        // A JVM signature naming getToolbar with a Toolbar return, so reflection can resolve this
        // reference to that getter.
        return "getToolbar()Landroidx/appcompat/widget/Toolbar;"
    }
}
