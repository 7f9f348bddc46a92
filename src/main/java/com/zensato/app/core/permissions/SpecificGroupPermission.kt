/*
 * GroupPermission subtype, so isSpecificGroupPermission and isGroupPermission both report true.
 */
package com.zensato.app.core.permissions

class SpecificGroupPermission : GroupPermission()
