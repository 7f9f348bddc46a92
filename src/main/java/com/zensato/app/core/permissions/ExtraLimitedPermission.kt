/*
 * Subtype of LimitedPermission, so isLimitedPermission also reports true.
 */
package com.zensato.app.core.permissions

class ExtraLimitedPermission : LimitedPermission()
