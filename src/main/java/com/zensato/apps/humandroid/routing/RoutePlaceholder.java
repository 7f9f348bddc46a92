/*
 * Declares an empty final class that has no fields, constructors or methods.
 */
package com.zensato.apps.humandroid.routing;

public final class RoutePlaceholder {
}
