/*
 * Marker subtype with no members, counted primary by isPrimaryPermission.
 */
package com.zensato.app.core.permissions

class OwnerPermission : PermissionBase()
