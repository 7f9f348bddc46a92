/*
 * Declares an empty final class that has no fields, constructors or methods.
 */
package com.selvavik.apps.tcp_employee.di;

public final class ComponentHolder {
}
