/*
 * Success payload holding the request, its display item and the initiator's profile item, which
 * the use case wraps in SuccessResult.
 */
package com.zensato.apps.humandroid.use_cases.trade_release

import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.EmployeeItem
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.selvavik.apps.common.viewmodels.result.ResultState

data class ReloadedRequestData(
    val dtrObject: DTRObject,
    val item: CustomShiftItem,
    val initiatorItem: EmployeeItem
) : ResultState()
