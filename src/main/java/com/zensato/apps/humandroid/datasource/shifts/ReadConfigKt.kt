/*
 * Extension setters that overwrite ReadConfig fields in place. The time range setter changes the
 * week start, start and end timestamps together.
 */
package com.zensato.apps.humandroid.datasource.shifts

fun ShiftsDataSource.ReadConfig.setMode(mode: Int) {
    this.mode = mode
}

fun ShiftsDataSource.ReadConfig.setTimeRange(weekStartTs: Long, startTs: Long, endTs: Long) {
    this.weekStartTS = weekStartTs
    this.startTS = startTs
    this.endTS = endTs
}

fun ShiftsDataSource.ReadConfig.setFetchTagsAndTasks(value: Boolean) {
    fetchTagsAndTasks = value
}
