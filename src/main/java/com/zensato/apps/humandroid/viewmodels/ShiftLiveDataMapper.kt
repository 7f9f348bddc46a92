/*
 * Mapping used with switchMap in getLiveData, so observers follow the loadState of whichever
 * ShiftPagingDataSource is current.
 */
package com.zensato.apps.humandroid.viewmodels

import androidx.lifecycle.LiveData
import com.zensato.apps.humandroid.datasource.LoadingState
import com.zensato.apps.humandroid.datasource.shifts.ShiftPagingDataSource

object ShiftLiveDataMapper : Function1<ShiftPagingDataSource, LiveData<LoadingState>> {
    override fun invoke(shiftPagingDataSource: ShiftPagingDataSource): LiveData<LoadingState> {
        return shiftPagingDataSource.loadState
    }
}
