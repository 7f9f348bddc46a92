/*
 * Marker subtype that isGroupOrOwner and isOwnerPermission both report true for.
 */
package com.zensato.app.core.permissions

class ManagerPermission : PermissionBase()
