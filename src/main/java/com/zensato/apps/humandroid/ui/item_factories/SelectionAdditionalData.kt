/*
 * Mutable per-row selection state: a selected flag and an optional callback that receives an
 * Employee.
 */
package com.zensato.apps.humandroid.ui.item_factories

import com.zensato.app.core.model.Employee
import com.zensato.apps.humandroid.ui.ValueCallback

data class SelectionAdditionalData(
    var isSelected: Boolean = false,
    var selectionListener: ValueCallback<Employee>? = null
)
