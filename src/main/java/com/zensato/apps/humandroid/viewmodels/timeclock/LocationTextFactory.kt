/*
 * Function object that creates a new, empty LiveData of one-time string events each time it is
 * called.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import androidx.lifecycle.MutableLiveData
import com.zensato.apps.humandroid.viewmodels.OneTimeEvent

internal object LocationTextFactory : () -> MutableLiveData<OneTimeEvent<String>> {
  override fun invoke(): MutableLiveData<OneTimeEvent<String>> {
    return MutableLiveData()
  }
}
