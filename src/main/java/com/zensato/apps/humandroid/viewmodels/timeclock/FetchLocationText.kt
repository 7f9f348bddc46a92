/*
 * Turns a clock location's coordinates into one address line through Android's Geocoder, falling
 * back to the view model's default text when none comes back and to an empty string on an I/O
 * error.
 */
package com.zensato.apps.humandroid.viewmodels.timeclock

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.zensato.app.core.model.TimeClock
import com.selvavik.apps.common.logging.Logger
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FetchLocationText(
  private val context: Context,
  private val location: TimeClock.TimeClockLocation,
  private val viewModel: TimeClockDetailsViewModel
) {
  suspend operator fun invoke(): String {
    return try {
      // Addresses are requested in US English whatever the device locale.
      val decoder = Geocoder(context, Locale.US)
      val latitude = location.latitude.toDouble()
      val longitude = location.longitude.toDouble()
      // At most one result is asked for, and only its first address line is used.
      val address: List<Address>? = decoder.getFromLocation(latitude, longitude, 1)
      // Falls back to the view model's default text when no address was found
      withContext(Dispatchers.Main) {
        if (address != null && address.isNotEmpty()) {
          address[0].getAddressLine(0)
        } else {
          viewModel.callGetDefaultLocationText(context)
        }
      }
    } catch (e: IOException) {
      Logger.logException(e)
      Logger.logError(e.message)
      // Only IOException is caught here; other exceptions, such as Geocoder rejecting out-of-range
      // coordinates, reach the caller.
      withContext(Dispatchers.Main) { "" }
    }
  }
}
