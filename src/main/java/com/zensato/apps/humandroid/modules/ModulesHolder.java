/*
 * Declares a final, empty class with no fields or methods.
 */
package com.zensato.apps.humandroid.modules;

public final class ModulesHolder {
}
