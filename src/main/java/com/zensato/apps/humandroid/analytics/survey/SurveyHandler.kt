/*
 * Decides when a screen should show a survey and keeps each survey's progress in
 * SurveyHistoryPrefs. findSurveyToShow picks the survey configured for the screen, the app version
 * and the employee's group. It then loads or creates the history entry keyed by survey hash and
 * runs it through an initial counter and then a delayed counter. An entry is returned only on
 * visits where a threshold is met. The remaining public methods change an entry, write it back, or
 * report it to AnalyticsTracker.
 */
package com.zensato.apps.humandroid.analytics.survey

import android.content.Context
import com.zensato.app.core.client.preferences.survey.SurveyData
import com.zensato.app.core.client.preferences.survey.SurveyEntry
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.AppVersion
import com.zensato.app.core.util.SurveyHistoryPrefs
import com.zensato.apps.humandroid.analytics.AnalyticsTracker

class SurveyHandler constructor(
    private val analyticsReporter: AnalyticsTracker
) {

    /**
     * Returns null when no survey applies, when the entry is opted out or finished, or when the
     * counters are still below their thresholds. A newly created entry is persisted only if a
     * counter step saves it.
     */
    fun findSurveyToShow(context: Context, screenKey: String): ScreenSurveyInfo? {
        findSurveyData(context, screenKey)?.let { surveyData ->
            val history = SurveyHistoryPrefs.getSurveyHistory().entries
            val surveyEntry: SurveyEntry? = history[surveyData.surveyHash]
            val entry = surveyEntry ?: SurveyEntry(surveyData.surveyHash, screenKey)
            if (entry.optOut || entry.sequenceDone) {
                return null
            }
            return processInitialActions(entry, surveyData)?.let { updatedEntry ->
                ScreenSurveyInfo(surveyData, updatedEntry)
            }
        }
        return null
    }

    /**
     * Example with delayedCount 2: counts 0 and 1 each increment, save and return null. Count 2
     * calls startDelayedActions and returns the entry. Any higher count returns null.
     */
    private fun processDelayedActions(
        entry: SurveyEntry,
        surveyData: SurveyData
    ): SurveyEntry? {
        if (entry.delayedActionCount < surveyData.delayedCount) {
            entry.increaseDelayedAction()
            saveEntry(entry)
            return null
        } else if (entry.delayedActionCount == surveyData.delayedCount) {
            startDelayedActions(entry)
            return entry
        }
        return null
    }

    /**
     * Example with triggerCount 3: the visits with initialActionCount 0, 1 and 2 each increment,
     * save and return null. On the next visit the count equals 3 and delayed actions have not
     * started, so the entry is returned without saving. It keeps being returned on later visits
     * until startDelayedActions runs.
     */
    private fun processInitialActions(
        entry: SurveyEntry,
        surveyData: SurveyData
    ): SurveyEntry? {
        if (entry.initialActionCount < surveyData.triggerCount) {
            entry.increaseInitialAction()
            saveEntry(entry)
            return null
        } else if (entry.initialActionCount != surveyData.triggerCount || entry.hasStartedDelayedActions()) {
            return processDelayedActions(entry, surveyData)
        }
        // trigger count just reached and delayed actions not started yet
        return entry
    }

    fun startDelayedActions(surveyEntry: SurveyEntry) {
        surveyEntry.initDelayedActions()
        saveEntry(surveyEntry)
    }

    /**
     * Only the first survey that matches the screen id and has the version code within
     * minSdk..maxSdk inclusive is considered. If none of its targets lists the current employee's
     * groupId, null is returned without trying later surveys.
     */
    private fun findSurveyData(context: Context, screenKey: String): SurveyData? {
        val currentEmployee = AppPrefs.getCurrentEmployee()
        val versionResponse = AppPrefs.getVersionResponse()
        versionResponse?.surveys?.let {
            val appSDK = AppVersion.getVersionCode(context)
            it.firstOrNull { surveyResponse ->
                surveyResponse.screenId == screenKey && appSDK >= surveyResponse.minSdk && appSDK <= surveyResponse.maxSdk
            }?.let {
                it.surveyTargets.firstOrNull { item -> item.roles.contains(currentEmployee.groupId) }
                    ?.let { surveyTarget ->
                        return SurveyData(it, surveyTarget)
                    }
            }
        }
        return null
    }

    /**
     * Persists the rating before reporting it, with started set to false.
     */
    fun rateSurvey(surveyEntry: SurveyEntry, ratedResult: Int) {
        surveyEntry.rated = ratedResult
        saveEntry(surveyEntry)
        reportEntry(surveyEntry, false)
    }

    /**
     * Reads the whole history, puts this entry under its hash and writes the whole history back,
     * so new entries are inserted and existing ones overwritten.
     */
    fun saveEntry(surveyEntry: SurveyEntry) {
        val history = SurveyHistoryPrefs.getSurveyHistory()
        val entries = history.entries
        entries[surveyEntry.surveyHash] = surveyEntry

        // save to preferences
        SurveyHistoryPrefs.saveSurveyHistory(history)
    }

    fun reportEntry(surveyEntry: SurveyEntry, started: Boolean, exited: Boolean = false) {
        analyticsReporter.trackSurveyAnalytics(surveyEntry, started, exited)
    }

    fun markSequenceDone(surveyEntry: SurveyEntry) {
        surveyEntry.sequenceDone = true
        saveEntry(surveyEntry)
    }

    fun optOut(surveyEntry: SurveyEntry) {
        surveyEntry.optOut = true
        saveEntry(surveyEntry)
    }

    data class ScreenSurveyInfo(
        val surveyData: SurveyData,
        val surveyEntry: SurveyEntry
    )
}
