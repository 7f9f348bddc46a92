/*
 * Stateless static helpers shared by activities and view code. They hide the soft keyboard when a
 * touch lands outside a focused field, and build simple message, info and option dialogs. They
 * also switch views between content, empty and loading-shimmer states, fill in the splash screen's
 * version text and logo, and format epoch-second timestamps in the phone's time zone. Several
 * helpers are @JvmStatic so Java callers can use them without going through Companion.
 */
package com.zensato.apps.humandroid.ui

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Rect
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.shimmer.ShimmerFrameLayout
import com.zensato.app.core.database.repository.EmployeePositionRepository
import com.zensato.app.core.database.repository.PositionRepository
import com.zensato.app.core.extensions.applyFirstPositionColor
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Position
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.use_cases.trade_release.TradeRowViewFactory
import com.selvavik.apps.common.logging.Logger

import java.math.BigDecimal
import java.math.RoundingMode
import java.sql.SQLException
import java.text.SimpleDateFormat
import java.util.TimeZone

class UiUtils {
    companion object {
        /**
         * Single-field form of hideKeyboardOutsideTouch.
         */
        @JvmStatic
        fun handleOutsideTouch(activity: Activity, event: MotionEvent?, editField: EditText) {
            hideKeyboardOutsideTouch(activity, event, listOf(editField))
        }

        /**
         * Acts only on ACTION_DOWN, so a null event or a move or up event does nothing. Each
         * focused field whose visible rectangle does not contain the touch's raw coordinates loses
         * focus, and the keyboard is hidden for it.
         */
        fun hideKeyboardOutsideTouch(activity: Activity, event: MotionEvent?, editFields: List<EditText>) {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                for (editField in editFields) {
                    if (editField.isFocused) {
                        val outRect = Rect()
                        editField.getGlobalVisibleRect(outRect)
                        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            editField.clearFocus()
                            hideKeyboard(activity, editField)
                        }
                    }
                }
            }
        }

        /**
         * Differs from createInfoDialog only in using ActionDialog's OK-action setup instead of
         * its dismiss-action setup.
         */
        fun createMessageDialog(context: Context, message: String): AlertDialog {
            return ActionDialog { setMessageWithOkAction(context, message) }.create(context)
        }

        /**
         * message is used as the title. A tapped option goes to listener, and Cancel only
         * dismisses the dialog.
         */
        fun createOptionsDialog(context: Context, options: Array<out String>, message: String, listener: DialogInterface.OnClickListener): AlertDialog {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(message)
                    .setItems(options, listener)
                    .setNegativeButton(
                            context.getString(R.string.cancel),
                            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
            return builder.create()
        }

        fun createInfoDialog(context: Context, message: String): AlertDialog {
            return ActionDialog { setMessageWithDismissAction(context, message) }.create(context)
        }

        /**
         * Does nothing when either activity or view is null. Flags 0 hides the keyboard
         * unconditionally.
         */
        fun hideKeyboard(activity: Activity?, view: View?) {
            if (activity == null) return
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (view == null) return
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * An empty list gives "", a single position gives its name, and a non-null name is
         * required there or !! throws. Three positions give R.string.x_positions formatted with 3.
         */
        fun formatPositionNames(context: Context, positions: List<Position>): String {
            if (positions.isEmpty()) return ""
            return if (positions.size == 1) {
                positions[0].name!!
            } else {
                String.format(context.getString(R.string.x_positions), positions.size)
            }
        }

        /**
         * Rounds half-up to two places, then returns Double.toString, so trailing zeros drop: 2.5f
         * gives "2.5", not "2.50". The float is widened exactly, so rounding works on its binary
         * value.
         */
        fun formatTwoDecimals(value: Float) =
            BigDecimal(value.toDouble()).setScale(2, RoundingMode.HALF_UP).toDouble().toString()

        @JvmStatic
        fun createTradeReleaseView(context: Context, permissionHandler: PermissionsManager, text: String, layoutWidth: Int) =
                TradeRowViewFactory(permissionHandler).createView(context, text, layoutWidth)

        /**
         * Both groups must already have a LayoutTransition, or the first two lines throw. Returns
         * true when the empty view is shown (elementCount 0) and false when the content is shown.
         */
        fun showEmptyState(content: ViewGroup, emptyView: ViewGroup, elementCount: Int): Boolean {
            emptyView.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            content.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

            return if (elementCount == 0) {
                content.visibility = View.GONE
                emptyView.visibility = View.VISIBLE

                true
            } else {
                emptyView.visibility = View.GONE
                content.visibility = View.VISIBLE
                false
            }
        }

        /**
         * infoText must hold a format slot for the version name. A missing or empty version, or a
         * lookup failure, hides the version text but keeps its layout space. When useNewSplash is
         * true, the progress bar and logo are left untouched.
         */
        fun bindVersionInfo(context: Context, appVersion: TextView, infoText: String, logo: ImageView, progress: ProgressBar, useNewSplash: Boolean = false) {
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val version = pInfo.versionName
                if (!TextUtils.isEmpty(version)) {
                    appVersion.text = String.format(infoText, version)
                } else {
                    appVersion.visibility = View.INVISIBLE
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.logException(e)
                appVersion.visibility = View.INVISIBLE
            }
            if (!useNewSplash) {
                progress.visibility = View.GONE
                // Masks uiMode so only the night bits are compared, because the other bits hold
                // the UI mode type.
                val isDarkMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                val id = if (isDarkMode) R.drawable.splash_activity_layer_list_dark else R.drawable.splash_activity_layer_list_light

                Glide.with(context)
                        .load(id)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(logo)
            }
        }

        /**
         * Colours the item by the first position assigned to its employee; with none it gets 0.
         */
        @JvmStatic
        @Throws(SQLException::class)
        fun setEmployeePositionColor(employeeItem: EmployeeItem, employeePositionRepository: EmployeePositionRepository, positionRepository: PositionRepository) {
            employeeItem.applyFirstPositionColor(
                employeePositionRepository.getEmployeeAssignedPositions(employeeItem.employee.id, positionRepository))
        }

        /**
         * Status 0 means the card's data is still loading: the shimmer runs in place of the content
         * and false is returned, so the caller binds nothing yet. Any other status stops the
         * shimmer, shows the content and returns true.
         */
        @JvmStatic
        fun loadShimmerOrShake(content: View, emptyView: View, shimmer: ShimmerFrameLayout, status: Int): Boolean {
            // Hidden in both branches, so the empty view never shows alongside the shimmer or the
            // content.
            emptyView.visibility = View.GONE
            return if (status == 0) {
                content.visibility = View.GONE
                shimmer.visibility = View.VISIBLE
                shimmer.startShimmer()
                false
            } else {
                shimmer.stopShimmer()
                shimmer.visibility = View.GONE
                content.visibility = View.VISIBLE
                true
            }
        }

        /**
         * Month name of tstamp (seconds) in the zone at timeZoneIndex of TimeZoneIds.ZONE_IDS.
         */
        @JvmStatic
        fun getMonthNameFormat(timeZoneIndex: Int, tstamp: Long): String =
            DateViewUtils.formatTimeForZone(timeZoneIndex, DateViewUtils.monthFormat, tstamp)

        /**
         * Time of day of tstamp (seconds) in the phone's zone, in the phone's 12/24-hour setting.
         */
        @JvmStatic
        fun getTimeFormattedInPhoneTimezone(context: Context, tstamp: Long): String {
            val format = if (DateViewUtils.is24HourFormat(context)) DateViewUtils.createTime24Format() else DateViewUtils.createTimeFormat()
            return inPhoneTimezone(format, tstamp)
        }

        /**
         * Day, month and year of tstamp (seconds) in the phone's zone.
         */
        @JvmStatic
        fun getDayMonthYearFormattedInPhoneTimezone(tstamp: Long): String =
            inPhoneTimezone(DateViewUtils.createDayMonthYearFormat(), tstamp)

        /**
         * Overwrites the zone of the format passed in, then multiplies seconds by 1000.
         * DateFormat.format accepts a Number as epoch milliseconds, so tstamp 60 formats 60000 ms
         * after the epoch.
         */
        private fun inPhoneTimezone(format: SimpleDateFormat, tstamp: Long): String {
            format.timeZone = TimeZone.getDefault()
            return format.format(tstamp * 1000)
        }
    }
}
