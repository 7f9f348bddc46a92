/*
 * Callbacks the wall view holders send taps to, passing a post or reply id, a title or an employee
 * item.
 */
package com.zensato.apps.humandroid.adapter.viewholder

import com.zensato.app.core.model.EmployeeItem

interface ViewHolderListener {
    fun onPostTitleClicked(id: Long, title: String)
    fun onEmployeeClicked(item: EmployeeItem)
    fun onLikeToggled(id: Long, like: Boolean)
}
