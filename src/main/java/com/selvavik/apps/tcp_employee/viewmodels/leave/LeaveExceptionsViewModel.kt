/*
 * Keeps the leave exceptions passed to addExceptions and turns them into list items when
 * loadExceptionItems runs. It posts those items to itemsLiveData. filterItems searches only the
 * items built by the latest load, so exceptions added after a load are not searchable until
 * loadExceptionItems runs again.
 */
package com.selvavik.apps.tcp_employee.viewmodels.leave

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.tcp_employee.adapter.items.leave.TcpLeaveExceptionData
import com.selvavik.apps.tcp_employee.adapter.items.leave.LeaveExceptionItem
import com.selvavik.apps.tcp_employee_core.content.response.leave.LeaveException
import kotlinx.coroutines.launch

class LeaveExceptionsViewModel : ViewModel() {

    val itemsLiveData: MutableLiveData<List<LeaveExceptionItem>> by lazy {
        MutableLiveData<List<LeaveExceptionItem>>()
    }

    val searchResultsLiveData: MutableLiveData<List<LeaveExceptionItem>> by lazy {
        MutableLiveData<List<LeaveExceptionItem>>()
    }

    private val exceptions = mutableListOf<LeaveException>()
    private val items = mutableListOf<LeaveExceptionItem>()

    fun loadExceptionItems() {
        viewModelScope.launch {

            // Clearing first stops repeated loads from duplicating items; the exceptions list is
            // not cleared, so every exception added so far is rebuilt.
            items.clear()

            // Each label joins id and name with " - ", so employeeId 42 gives text starting "42 -
            // ".
            exceptions.forEach { exception ->
                val exceptionData = TcpLeaveExceptionData(
                        "${exception.employeeId} - ${exception.employeeName}",
                        exception.exception
                )
                val exceptionItem = LeaveExceptionItem(exceptionData)
                items.add(exceptionItem)
            }

            itemsLiveData.postValue(items)
        }
    }

    fun filterItems(searchText: String) {

        if (!TextUtils.isEmpty(searchText)) {

            val searchResults = mutableListOf<LeaveExceptionItem>()
            items.forEach { item ->

                val nameAndNumber = item.itemData.employeeNameAndNumber
                val exception = item.itemData.exceptionDescription

                // Matching ignores case on either field, so a search for "ab" matches a
                // description containing "AB".
                if (nameAndNumber.contains(searchText, true) || exception.contains(searchText, true))
                    searchResults.add(item)
            }

            searchResultsLiveData.postValue(searchResults)
        } else {
            // An empty search posts null rather than an empty list, which observers can tell apart
            // from a search with no matches.
            searchResultsLiveData.postValue(null)
        }
    }

    fun addExceptions(exceptions: ArrayList<LeaveException>) {
        // Appends without removing duplicates.
        this.exceptions.addAll(exceptions)
    }
}
