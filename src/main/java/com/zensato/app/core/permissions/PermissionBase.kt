/*
 * Open root of the permission types; reset() stores a bare instance.
 */
package com.zensato.app.core.permissions

open class PermissionBase
