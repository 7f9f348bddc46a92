package com.zensato.apps.humandroid.datasource.shifts

/**
 * The cells GridCalculateDataUseCase lays out for one week, handed on to the grid's paging source.
 */
class InputGridList(override val items: List<InputGrid>) : ShiftSourceInput
