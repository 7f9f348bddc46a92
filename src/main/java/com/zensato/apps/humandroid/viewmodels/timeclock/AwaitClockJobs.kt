/*
 * Suspends until all three jobs have completed, whether normally or by cancellation, and only then
 * clears the view model's loading flag.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll

internal class AwaitClockJobs(private val j1: Job,
                              private val j2: Job,
                              private val j3: Job,
                              private val viewModel: TimeClockDetailsViewModel) {
  suspend operator fun invoke() {
    joinAll(j1, j2, j3)
    viewModel.loadingLiveData.value = false
  }
}
