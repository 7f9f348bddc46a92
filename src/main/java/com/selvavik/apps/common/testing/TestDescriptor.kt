/*
 * Base type whose subclasses supply a text description through describe().
 */
package com.selvavik.apps.common.testing

abstract class TestDescriptor {
    abstract fun describe(): String
}
