/*
 * Carries the results that ShiftLoadTask gathered into a Runnable posted to the main looper. When
 * run, it hands the item and the employee sets to the ShiftActionCallback, and bundles the
 * request, DTR, trade group and receiver flag into AdditionalShiftData.
 */
package com.zensato.apps.humandroid.presenter

import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.ShiftRequest
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import java.util.HashSet
import kotlin.jvm.internal.Ref

class ShiftResultPoster(
    private val actionCallback: ShiftsPresenter.ShiftActionCallback,
    private val item: CustomShiftItem,
    private val employeeIds: HashSet<Long>,
    private val onCallEmployeeIds: HashSet<Long>,
    private val mShiftRequest: ShiftRequest?,
    private val employeeDtr: DTRObject?,
    private val tradeGroup: ItemGroup,
    private val hasMoreReceiversRef: Ref.BooleanRef
) : Runnable {

    override fun run() {
        // The BooleanRef is read when run executes rather than at construction, so it holds the
        // value set before posting.
        actionCallback.onShiftLoaded(item, employeeIds, onCallEmployeeIds,
            ShiftsPresenter.AdditionalShiftData(mShiftRequest, employeeDtr, tradeGroup, hasMoreReceiversRef.element))
    }
}
