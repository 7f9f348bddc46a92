/*
 * Marks a grid cell that becomes a blank PagedGridEmptyItem.
 */
package com.zensato.apps.humandroid.datasource.shifts

class EmptyInputGrid : InputGrid
