/*
 * Declares every analytics call the app can make, so callers can hold one type and send events
 * without knowing the backend. In this package, FirebaseHelper and NewRelicHelper both implement
 * it with the same event names and property keys.
 */
package com.zensato.apps.humandroid.analytics

/**
 * Events for the metrics tracking software
 */
interface MetricEvents {

    /**
     * Both implementations keep these ids for later events, and groupId is sent under the key
     * role; only the Firebase version also registers the user id with its library.
     */
    fun setUser(userId: Long, groupId: Long)

    /**
     * The id given here is reported as company_id on later events.
     */
    fun setStore(id: Long)

    fun appOpened()

    fun createAccount()

    fun signUpFirstStep(duration: Long, button: String, industryName: String)

    fun signUpSecondStep(duration: Long, button: String, industryName: String)

    fun signUpFinal(duration: Long, button: String)

    fun addNewPosition(duration: Long, button: String)

    fun addNewEmployee(duration: Long, button: String)

    fun addNewShift(duration: Long, button: String)

    fun userActive(version: String)

    fun trialEnded()

    /**
     * Both implementations set the cached ids back to 0, so later events carry 0 until setUser and
     * setStore are called again.
     */
    fun clearUserData()

    fun timeClocksSummaryOpened()

    fun ratingInitialized(occurrence: Int)

    fun shiftOpened(from: String, assignee: String, daysAhead: String)

    fun userRated(rating: Int, openCount: Int, days: Float)

    fun userLogout(type: Int, daysAhead: String)

    fun monthViewTapped(action: String, tab: String)

    fun submitAvailability(type: Boolean, isHourly: Boolean, daysAhead: String)

    fun pushReceived(firebaseId: String, type: Int)

    fun editNewBreaks(action: String, breakType: String)

    fun filterEvents(
        oldFilter: String,
        newFilter: String,
        selectedPositions: Int,
        fromDiffLocations: Int,
        settingsState: String
    )
}
