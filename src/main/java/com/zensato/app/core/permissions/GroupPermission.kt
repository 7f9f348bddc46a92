/*
 * Open marker subtype; it and SpecificGroupPermission satisfy isGroupPermission.
 */
package com.zensato.app.core.permissions

open class GroupPermission : PermissionBase()
