/*
 * Marker subtype matched by isRestrictedPermission and by isGroupOrOwner.
 */
package com.zensato.app.core.permissions

class RestrictedPermission : PermissionBase()
