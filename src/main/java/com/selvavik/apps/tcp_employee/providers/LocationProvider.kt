/*
 * Obtains the device position for a clock operation and reports the outcome as a ResultState,
 * keeping the position in a companion field shared by all instances. fetchGeoPositionData runs on
 * the IO dispatcher. When no position is required, it stores a default GeoPositionData and
 * succeeds. Otherwise it checks both location permissions, then whether location services are on,
 * then asks the fused location client for one high-accuracy fix. Each result object is built on
 * the main dispatcher. geoPosition throws while nothing is stored, and hasLastGeoPosition reports
 * whether it would.
 */
package com.selvavik.apps.tcp_employee.providers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.viewmodels.result.AppErrorResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.selvavik.apps.tcp_employee_core.content.request.clock_operation.GeoPositionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class LocationProvider {

  companion object {
    /**
     * Shared across every LocationProvider, so a fetch through one instance is visible to
     * geoPosition and hasLastGeoPosition on any other.
     */
    private var lastGeoPosition: GeoPositionData? = null
    val geoPosition: GeoPositionData get() = lastGeoPosition!!
  }

  suspend fun fetchGeoPositionData(context: Context, requiresGeoPositionData: Boolean): ResultState {
    return withContext(Dispatchers.IO) {
      if (requiresGeoPositionData) {
        val token = CancellationTokenSource().token
        when {
          // Both fine and coarse must be granted; missing either yields status 1 and clears the
          // stored position.
          ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED -> {

            lastGeoPosition = null
            withContext(Dispatchers.Main) {
              LocationStatus().apply {
                status = 1
              }
            }
          }

          // Unlike the permission branch, this one leaves any previously stored position in place.
          !isLocationEnabled(context) -> {
            withContext(Dispatchers.Main) {
              LocationStatus().apply {
                status = 2
              }
            }
          }

          else -> {
            // The context must be an Activity. Any other kind throws ClassCastException here,
            // outside the try below.
            val currentLocation = LocationServices
              .getFusedLocationProviderClient(context as Activity)
              .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, token)
            try {
              // A null location from the task makes the property reads throw, and the catch turns
              // that into the 1002 error.
              val location = currentLocation.await()
              // Accuracy is truncated to whole meters, so 12.7 is stored as 12.
              lastGeoPosition = GeoPositionData(
                location.latitude, location.longitude, location.accuracy.toInt()
              )
              withContext(Dispatchers.Main) { SuccessResult(Unit) }
            } catch (e: Throwable) {
              lastGeoPosition = null
              withContext(Dispatchers.Main) {
                AppErrorResult(AppError(1002, e.message ?: ""))
              }
            }
          }
        }
      } else {
        // A default position is stored even here, so hasLastGeoPosition reports true and
        // geoPosition does not throw.
        lastGeoPosition = GeoPositionData()
        withContext(Dispatchers.Main) { SuccessResult(Unit) }
      }
    }
  }

  fun hasLastGeoPosition(): Boolean = lastGeoPosition != null
  private fun isLocationEnabled(context: Context): Boolean = LocationManagerCompat.isLocationEnabled(
    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
  fun clearLastGeoPosition() { lastGeoPosition = null }

  // status 1: location permissions missing, 2: location services disabled
  inner class LocationStatus: ResultState() { var status: Int = 0 }
}
