/*
 * Empty final class with no fields or methods to call.
 */
package com.selvavik.apps.common.extensions;

public final class ExtensionHolderI {
}
