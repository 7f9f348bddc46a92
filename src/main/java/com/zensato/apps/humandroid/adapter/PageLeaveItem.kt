/*
 * Immutable row model bundling a leave with its employee item, display date and duration text, a
 * styled status and a color int.
 */
package com.zensato.apps.humandroid.adapter

import android.text.Spannable
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Leave

data class PageLeaveItem(val leave: Leave,
                         val employeeItem: EmployeeItem,
                         val leaveDisplayDate: String,
                         val duration: String,
                         val status: Spannable,
                         val color: Int)
