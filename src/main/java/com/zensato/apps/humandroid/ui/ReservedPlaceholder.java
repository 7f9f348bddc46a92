/*
 * Declares an empty final class that has no fields, constructors or methods.
 */
package com.zensato.apps.humandroid.ui;

public final class ReservedPlaceholder {
}
