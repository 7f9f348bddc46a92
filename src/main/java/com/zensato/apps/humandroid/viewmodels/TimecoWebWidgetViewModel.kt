/*
 * Fetches the list of widget URLs from the repository and posts the first one that names the
 * requested widget type. The loading flag is set before the coroutine starts and cleared on both
 * success and error. Successful matches go to matchedUrlLiveData. Failures post the error's joined
 * message to urlLiveData instead.
 */
package com.zensato.apps.humandroid.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensato.app.core.manager.TimecoRepository
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import kotlinx.coroutines.launch

class TimecoWebWidgetViewModel (private val integrationsManager: TimecoRepository):  ViewModel() {
    val urlLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val loadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val matchedUrlLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    fun getWidgetUrls(context: Context, widgetType: WidgetType) {

        // postValue is safe from any thread, so observers see the loading state before the fetch
        // inside the coroutine resolves.
        loadingLiveData.postValue(true)

        viewModelScope.launch {
            val result = integrationsManager.fetchWidgetUrls(context)

            result.onSuccess { list: List<String?> ->
                loadingLiveData.postValue(false)
                // The when has no else branch, so a new WidgetType value needs its own entry here.
                // For example, LEAVE_REQUEST selects "HumanityLeaveRequestWidget", which matches a
                // URL containing "humanityleaverequestwidget".
                val widgetName = when (widgetType) {
                    WidgetType.PUNCH -> "HumanityTimecardWidget"
                    WidgetType.LEAVE_REQUEST -> "HumanityLeaveRequestWidget"
                    WidgetType.TIMECARD -> "TimecardViewWidget"
                }

                // The first URL that names the widget, ignoring case, wins.
                val matchedUrl = list.firstOrNull { it?.contains(widgetName, ignoreCase = true) == true }
                // When no entry matches, no URL is posted.
                matchedUrl?.let {
                    matchedUrlLiveData.postValue(matchedUrl)
                }
            }.onError { error: AppError ->
                loadingLiveData.postValue(false) // Stoppe le loader si erreur
                // On failure matchedUrlLiveData is left untouched, so only observers of
                // urlLiveData learn of the error.
                urlLiveData.postValue(error.getJoinedMessage())
            }
        }

    }
}
