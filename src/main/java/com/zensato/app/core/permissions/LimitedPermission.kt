/*
 * Open marker subtype; it and ExtraLimitedPermission satisfy isLimitedPermission.
 */
package com.zensato.app.core.permissions

open class LimitedPermission : PermissionBase()
