/*
 * Marker subtype that isPrimaryPermission counts as primary, like full access.
 */
package com.zensato.app.core.permissions

class NoAccessPermission : PermissionBase()
