package com.zensato.app.core.model

/** A model class which acts as a wrapper to list of Birthdays.
 * Example JSON:
 * {
 *      "birthdays": [...]
 * }
 * */
data class AllBirthdays(
    // List of birthdays
    var birthdays : ArrayList<Birthday>
): CoreModel()
