package com.zensato.apps.humandroid.datasource.shifts

/**
 * Input grid for paged list of items.
 */
sealed interface InputGrid
