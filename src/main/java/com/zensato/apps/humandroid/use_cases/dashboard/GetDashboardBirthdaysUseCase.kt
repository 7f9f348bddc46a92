/*
 * Fetches the dashboard birthdays and returns an error result with the joined message if the fetch
 * fails. Otherwise, on the IO dispatcher, it pairs each birthday with an employee item built from
 * the database. The items are sorted by month and then day and returned in a success result.
 */
package com.zensato.apps.humandroid.use_cases.dashboard

import android.content.Context
import android.util.LongSparseArray
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.manager.DashboardManager
import com.zensato.app.core.model.Birthday
import com.zensato.apps.humandroid.adapter.items.dashboard.BirthdayItem
import com.zensato.apps.humandroid.ui.item_factories.EmployeeItemFactory
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.valueOrNull
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDashboardBirthdaysUseCase(
    private val persistence: DatabaseManager,
    private val dashboardManager: DashboardManager
) {
    suspend operator fun invoke(context: Context): ResultState {
        val result = dashboardManager.getDashboardBirthdays(context)
        val error = result.errorOrNull()
        if (error != null) {
            return ErrorMessageResult(error.joinedMessage)
        }

        // A result with no error is taken to hold a value; if that value is null, the !! throws.
        val rawBirthdays = result.valueOrNull()!! as List<Birthday>
        return withContext(Dispatchers.IO) {
            val employeeIdList = ArrayList<Long>()
            // If an id repeats, the list keeps both entries while the sparse array keeps only the
            // later birthday, so both items share that birthday.
            val birthdayMap = LongSparseArray<Birthday>()
            for (bday in rawBirthdays) {
                employeeIdList.add(bday.id)
                birthdayMap.append(bday.id, bday)
            }
            // The factory is built once for all collected ids and is then queried for each id
            // below.
            val factory = EmployeeItemFactory.createForEmployees(
                1,
                persistence,
                employeeIdList,
                true,
                false
            )
            val birthdayItems = ArrayList<BirthdayItem>()
            for (employeeId in employeeIdList) {
                val birthday = birthdayMap.get(employeeId)
                if (birthday != null) {
                    val item = factory.buildItem(context, employeeId, null).employeeItem
                    birthdayItems.add(BirthdayItem(item, birthday))
                }
            }
            // The year is ignored, so month 3 day 25 sorts before month 4 day 2 whatever the birth
            // years.
            birthdayItems.sortWith(BirthdayMonthDayComparator)
            val result = ArrayList<BirthdayItem>(birthdayItems)

            // The success result built here becomes the value of both withContext blocks, and so
            // the value that invoke returns.
            withContext(Dispatchers.Main) {
                SuccessResult(result)
            }
        }
    }

    /**
     * Compares by month first and falls back to the day only when the months are equal. For
     * example, month 5 day 9 against month 5 day 12 gives a negative result.
     */
    object BirthdayMonthDayComparator : Comparator<BirthdayItem> {
        override fun compare(b1: BirthdayItem, b2: BirthdayItem): Int {
            return b1.getBirthday().birth_month.compareTo(b2.getBirthday().birth_month)
                .takeIf { it != 0 }
                ?: b1.getBirthday().birth_day.compareTo(b2.getBirthday().birth_day)
        }
    }
}
