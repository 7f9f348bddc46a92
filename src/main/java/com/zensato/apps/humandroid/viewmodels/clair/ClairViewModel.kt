/*
 * Loads a partner page URL through ClairManager and exposes it, or its error message, as LiveData.
 * A suspend variant runs the same lookup and turns it into an Intent for ClairActivity.
 * getClairUrl and refreshCurrentUser run in viewModelScope, so their work is cancelled when the
 * ViewModel is cleared. fetchClairIntent instead runs in the caller's coroutine and hands back a
 * ResultState.
 */
package com.zensato.apps.humandroid.viewmodels.clair

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensato.app.core.manager.AccountManager
import com.zensato.app.core.manager.ClairManager
import com.zensato.apps.humandroid.activity.clair.ClairActivity
import com.zensato.apps.humandroid.change_mediator.ChangeMediator
import com.zensato.apps.humandroid.viewmodels.OneTimeEvent
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import kotlinx.coroutines.launch

class ClairViewModel(
        private val clairManager: ClairManager,
        private val ktAccountManager: AccountManager,
        private val changeMediator: ChangeMediator
) : ViewModel() {

    /**
     * Created on first access and holds the URL with the SDK flag appended.
     */
    val clairUrl: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Carries error messages from getClairUrl, each wrapped in a OneTimeEvent.
     */
    val clairResult: MutableLiveData<OneTimeEvent<String>> by lazy {
        MutableLiveData<OneTimeEvent<String>>()
    }

    fun getClairUrl(context: Context) {
        viewModelScope.launch {
            clairManager.getClairUrl(context).onSuccess {
                // The flag starts with & so it extends a query string already on the URL, e.g.
                // ...?id=7 becomes ...?id=7&inSdk=true.
                this@ClairViewModel.clairUrl.value = it + "&inSdk=true"
            }.onError {
                clairResult.value = OneTimeEvent(it.joinedMessage)
            }
        }
    }

    /**
     * The onboarding screen's continue: the pay partner page opens only when its URL can be had.
     */
    suspend fun fetchClairIntent(context: Context): ResultState {
        var result: ResultState = ErrorMessageResult("")
        clairManager.getClairUrl(context).onSuccess {
            result = SuccessResult(Intent(context, ClairActivity::class.java))
        }.onError {
            result = ErrorMessageResult(it.joinedMessage)
        }
        return result
    }

    fun refreshCurrentUser(context: Context) {
        viewModelScope.launch {
            ktAccountManager.fetchMe(context)
            // The three steps run in order inside one coroutine: the user is fetched first, then
            // targetNine is refreshed and resetTargetOne is called.
            changeMediator.targetNine.refresh()
            changeMediator.resetTargetOne()
        }
    }
}
