/*
 * Shared parent that gives each resolver the PermissionsManager it queries.
 */
package com.zensato.app.core.permissions.resolvers

import com.zensato.app.core.permissions.PermissionsManager

open class BasePermissionResolver(val permissionHandler: PermissionsManager)
