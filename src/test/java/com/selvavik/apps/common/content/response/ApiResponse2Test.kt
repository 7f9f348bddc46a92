/*
 * Checks that ApiResponse2 runs only the branch that matches Success or Error, and passes the same
 * instance along the chain. It also checks how AppError joins its detail messages and answers code
 * lookups. The chained calls run inside runBlocking.
 */
package com.selvavik.apps.common.content.response

import android.app.Application
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.DetailedError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The result envelope every manager returns, and the error it carries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiResponse2Test {

    @Test
    fun onlyTheMatchingBranchRunsAndTheResultIsPassedOn() = runBlocking {
        val seen = mutableListOf<String>()
        val success: ApiResponse2<Int> = ApiResponse2.Success(5)
        val error: ApiResponse2<Int> = ApiResponse2.Error(AppError(7, "Shift is locked"))

        // onSuccess and onError return the response itself, which is what the assertSame below
        // checks.
        val chained = success.onSuccess { seen += "value $it" }.onError { seen += "error" }
        // On an Error, the onSuccess block is skipped and onError gets the AppError with its
        // joined message.
        error.onSuccess { seen += "value" }.onError { seen += "error ${it.joinedMessage}" }

        assertSame(success, chained)
        assertEquals(listOf("value 5", "error Shift is locked"), seen)
        assertEquals(5, success.valueOrNull())
        assertNull(error.valueOrNull())
        assertNull(success.asFailure())
        // asFailure is null for a Success. For an Error, its errorOrNull holds the original
        // message.
        assertEquals("Shift is locked", error.asFailure()!!.errorOrNull()!!.joinedMessage)
    }

    @Test
    fun alsoIfSuccessSkipsTheBlockOnErrorAndKeepsTheError() = runBlocking {
        val cause = AppError("No network")
        var ran = false
        // The block does not run on an Error, and the result still holds the very same AppError.
        val result = ApiResponse2.Error<Int>(cause).alsoIfSuccess { ran = true }
        assertEquals(false, ran)
        assertSame(cause, result.errorOrNull())
    }

    @Test
    fun anErrorJoinsItsDetailsLineByLineAndKnowsItsCodes() {
        // Detail messages are joined with a newline in list order.
        val error = AppError(listOf(DetailedError(3, "Too early"), DetailedError(9, "Outside the location")))
        assertEquals("Too early\nOutside the location", error.joinedMessage)
        assertTrue(error.hasErrorCode(9))
        assertEquals(false, error.hasErrorCode(4))
        // An error built from a plain message answers true for code -1.
        assertTrue(AppError("Plain").hasErrorCode(-1))
    }
}
