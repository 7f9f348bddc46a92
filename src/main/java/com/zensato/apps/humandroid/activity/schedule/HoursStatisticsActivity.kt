/*
 * Shows a bar chart with hour totals for the date range given in the launching intent. Setup
 * inflates the layout, sets up the chart and then asks ShiftsPresenter for per-day statistics. The
 * callback turns them into bar entries, a position-keyed map of marker data and the summary
 * totals, then clears the loading spinner after a short delay. Two flags from stored business
 * prefs control the layout: the time-clock flag adds an approved/pending bar beside each day, and
 * the break-rules flag stacks unpaid breaks on the shift bar and shows the summary panel. The
 * lateinit presenter and tracker must be injected before setUpView and trackAnalytic use them.
 */
package com.zensato.apps.humandroid.activity.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.databinding.ChartLayoutBinding
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.presenter.ShiftsPresenter.GraphHoursStats
import com.zensato.apps.humandroid.ui.UiUtils
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.chart.BarMarkerView
import com.zensato.apps.humandroid.ui.chart.DateValueFormatter
import com.zensato.apps.humandroid.ui.chart.DualLineXAxisRenderer
import com.zensato.apps.humandroid.ui.chart.HoursValueFormatter
import com.zensato.apps.humandroid.ui.chart.MarkerData
import com.selvavik.apps.common.extensions.getStringExtraOrEmpty
import com.selvavik.apps.common.extensions.showToast

/**
 * Statistics
 */
class HoursStatisticsActivity : BaseActivity() {

    companion object IntentFactory {
        /**
         * The extra keys written here must match the literal keys read back in setUpView and
         * trackAnalytic.
         */
        fun createIntent(context: Context, fromScreen: String, startTimeStamp: Long, endTimeStamp: Long): Intent =
            Intent(context, HoursStatisticsActivity::class.java).apply {
                putExtra("key:from_screen", fromScreen)
                putExtra("key:start_timestamp", startTimeStamp)
                putExtra("key:end_timestamp", endTimeStamp)
            }
    }

    // <editor-fold desc="Fields">

    /** Presenters **/
    lateinit var ktShiftsPresenter: ShiftsPresenter

    /** Controllers **/
    lateinit var analyticsReporter: AnalyticsTracker

    /** Data **/
    private var startTimestamp = 0L
    /**
     * Timestamps default to 0 and are replaced from the intent in setUpView before anything reads
     * them.
     */
    private var endTimestamp = 0L
    /**
     * Employee and business prefs are read from AppPrefs at construction, before onCreate runs.
     */
    private val employee: Employee = AppPrefs.getCurrentEmployee()
    private val businessPrefs: AdminBusinessResponse = AppPrefs.getBusinessPrefs()
    /**
     * The `!!` throws during construction if the stored time-clock setting is null.
     */
    private val isTimeClockEnabled: Boolean = businessPrefs.timeClockEnabled!!
    private val isBreakRulesEnabled: Boolean = businessPrefs.isBreakRulesEnabled

    /**
     * Assigned in setUpView; the delayed handlers and presenter callbacks also read it later.
     */
    private lateinit var binding: ChartLayoutBinding

    // </editor-fold>

    // <editor-fold desc="Overrides">

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setUpView also starts the asynchronous stats load, so the chart fills in after onCreate
        // returns.
        setUpView()
        trackAnalytic()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar's home arrow closes the screen rather than navigating up.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Populates the lateinit presenter and tracker fields from the application's component.
     */
    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    // </editor-fold>

    // <editor-fold desc="Private methods">

    private fun setUpView() {
        binding = ChartLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar(binding.toolbar)
        DateViewUtils.setRefreshColors(binding.refreshLayout)
        // Pull-to-refresh is turned off, but the spinner is shown until the load finishes or
        // fails.
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.isRefreshing = true

        // Setup date
        startTimestamp = intent.getLongExtra("key:start_timestamp", 0)
        // A missing extra leaves the range starting or ending at epoch 0.
        endTimestamp = intent.getLongExtra("key:end_timestamp", 0)
        binding.totalText.text = DateViewUtils.formatDateRange(startTimestamp, endTimestamp)

        DateViewUtils.applyCardElevation(this, binding.panel)

        val barWidth: Float
        val barMargin: Float

        // Each day takes two x units. With the time clock on, two 0.75-wide bars plus a 0.5 group
        // gap fill 2 × 0.75 + 0.5 = 2 units. With it off, a single bar 1 unit wide is used.
        if (isTimeClockEnabled) {
            binding.chartContainer.visibility = View.VISIBLE
            barWidth = 0.75f
            barMargin = 0.25f
        } else {
            binding.chartContainer.visibility = View.GONE
            barWidth = 1f
            barMargin = 0.5f
        }

        // Setup summary view
        val visibility = if (isBreakRulesEnabled) View.VISIBLE else View.GONE
        // The footer, its divider and the summary panel appear only when break rules apply, since
        // they show the break figures.
        binding.footer.visibility = visibility
        binding.footerDivider.visibility = visibility
        binding.panel.visibility = visibility

        // Config colors
        val gridColor = ContextCompat.getColor(this, ColorIds.chartGrid)
        val firstBarColor = ContextCompat.getColor(this, ColorIds.shiftHours)
        DateViewUtils.setBackgroundColor(binding.overlayView, firstBarColor)

        val secondBarColor = ContextCompat.getColor(this, ColorIds.unpaidBreaks)
        DateViewUtils.setBackgroundColor(binding.bottomDivider, secondBarColor)

        val firstBarColor2 = ContextCompat.getColor(this, ColorIds.approvedHours)
        DateViewUtils.setBackgroundColor(binding.divider, firstBarColor2)

        val secondBarColor2 = ContextCompat.getColor(this, ColorIds.pendingHours)
        DateViewUtils.setBackgroundColor(binding.separator, secondBarColor2)

        // Index order matters: putStackEntries picks a colour by the position of a value in its
        // data array, so shift hours and approved hours come first.
        val firstColors = listOf(firstBarColor, secondBarColor)
        val secondColors = listOf(firstBarColor2, secondBarColor2)

        // Config chart
        binding.chart.setNoDataText("")

        binding.chart.axisLeft.let { yAxisLeft ->
            yAxisLeft.axisMinimum = 0f
            yAxisLeft.axisLineColor = gridColor
            yAxisLeft.setDrawGridLines(false)
            yAxisLeft.setDrawLabels(false)
        }

        binding.chart.axisRight.let { yAxisRight ->
            yAxisRight.axisMinimum = 0f
            yAxisRight.textSize = 12f
            yAxisRight.axisLineColor = gridColor
            yAxisRight.gridColor = gridColor
            yAxisRight.textColor = ContextCompat.getColor(this, ColorIds.chartText)
            yAxisRight.valueFormatter = HoursValueFormatter()
        }

        binding.chart.xAxis.let { xAxis ->
            xAxis.setCenterAxisLabels(true)
            xAxis.position = XAxis.XAxisPosition.BOTH_SIDED
            // An axis from 0 to 14 with a granularity of 2 gives seven two-unit slots, one per
            // entry index 0 to 6.
            xAxis.granularity = 2f
            xAxis.axisMinimum = 0f
            xAxis.axisMaximum = 14f
            xAxis.textSize = 12f
            xAxis.axisLineColor = gridColor
            xAxis.setDrawGridLines(true)
            xAxis.enableGridDashedLine(15f, 15f, 15f)
            xAxis.gridColor = gridColor
            xAxis.textColor = ContextCompat.getColor(this, ColorIds.chartText)
            // Labels are derived from the x value together with the range start, so the x
            // positions must stay on the two-units-per-day layout.
            xAxis.valueFormatter = DateValueFormatter(employee, startTimestamp)
        }

        // The custom renderer draws x labels using the right axis transformer, which is the axis
        // that shows hour values.
        val xAxisRenderer = DualLineXAxisRenderer(
            binding.chart.viewPortHandler,
            binding.chart.xAxis,
            binding.chart.getTransformer(YAxis.AxisDependency.RIGHT),
        )
        binding.chart.setXAxisRenderer(xAxisRenderer)
        binding.chart.legend.isEnabled = false
        // This extra bottom space leaves room for the renderer's two label lines.
        binding.chart.setExtraBottomOffset(32f)
        binding.chart.description.isEnabled = false
        binding.chart.setScaleEnabled(false)

        // Set data
        ktShiftsPresenter.loadHoursStats(this, startTimestamp, endTimestamp, object : ListCallback<GraphHoursStats> {
            override fun onLoaded(entities: MutableList<GraphHoursStats>) {
                // The response may arrive after the activity is gone, so the view is not touched
                // then.
                if (isActivityDestroyed()) return

                val firstBarEntries = arrayListOf<BarEntry>()
                val secondBarEntries = arrayListOf<BarEntry>()
                // Maps a marker x position to its values, keyed by stack index, with -1 for a
                // single unstacked value.
                val indicators = mutableMapOf<Float, MutableMap<Int, MarkerData>>()

                var shiftHoursTotal = 0f
                var breakDurationTotal = 0f
                var approvedHoursTotal = 0f
                var pendingHoursTotal = 0f

                entities.asSequence().forEachIndexed { index, stats ->
                    val positionFirstBar: Float
                    val positionSecondBar: Float

                    // Example for day index 1 with the time clock on: the first bar is at 2.25 and
                    // its marker key is 2.25 + 0.375 = 2.625. The second bar is at 3.0 and its
                    // marker key is 3.375. With the time clock off: first = 2 + 1 = 3.0 and key =
                    // 3.0 + 0.5 − 0.5 = 3.0.
                    if (isTimeClockEnabled) {
                        positionFirstBar = index * 2f + barMargin
                        positionSecondBar = positionFirstBar + barWidth / 2
                    } else {
                        positionFirstBar = index * 2f + barWidth
                        positionSecondBar = positionFirstBar + barWidth / 2 - barMargin
                    }

                    shiftHoursTotal += stats.shiftHours

                    if (isBreakRulesEnabled) {
                        breakDurationTotal += stats.unpaidBreaks

                        // This is a stacked entry, with shift hours at the bottom and unpaid
                        // breaks on top.
                        val data = floatArrayOf(stats.shiftHours, stats.unpaidBreaks)
                        firstBarEntries.add(BarEntry(positionFirstBar, data))
                        putStackEntries(data, indicators, firstColors, positionSecondBar)
                    } else {
                        firstBarEntries.add(BarEntry(positionFirstBar, stats.shiftHours))
                        indicators[positionSecondBar] = mutableMapOf(-1 to MarkerData(stats.shiftHours, firstBarColor))
                    }

                    if (isTimeClockEnabled) {
                        approvedHoursTotal += stats.approvedHours
                        pendingHoursTotal += stats.pendingHours

                        val data = floatArrayOf(stats.approvedHours, stats.pendingHours)
                        secondBarEntries.add(BarEntry(positionFirstBar + barWidth, data))
                        putStackEntries(data, indicators, secondColors, positionSecondBar + barWidth)
                    }
                }

                // breakDurationTotal stays 0 when break rules are off, so the first total then
                // equals the shift hours alone.
                binding.labelText.text = UiUtils.formatTwoDecimals(shiftHoursTotal + breakDurationTotal)
                binding.captionText.text = UiUtils.formatTwoDecimals(shiftHoursTotal)
                binding.summaryText.text = UiUtils.formatTwoDecimals(breakDurationTotal)

                if (isTimeClockEnabled) {
                    binding.amountText.text = UiUtils.formatTwoDecimals(approvedHoursTotal + pendingHoursTotal)
                    binding.headerText.text = UiUtils.formatTwoDecimals(approvedHoursTotal)
                    binding.valueText.text = UiUtils.formatTwoDecimals(pendingHoursTotal)
                }

                val barDataSet1 = BarDataSet(firstBarEntries, "")
                    .apply {
                        setDrawValues(false)
                        // Two colours cover the two stack segments, and one colour suffices for
                        // plain bars.
                        if (isBreakRulesEnabled) {
                            colors = firstColors
                        } else {
                            colors = listOf(
                                firstBarColor,
                            )
                        }
                    }
                val barData = if (isTimeClockEnabled) {
                    val barDataSet2 = BarDataSet(secondBarEntries, "")
                        .apply {
                            setDrawValues(false)
                            colors = secondColors
                        }
                    BarData(barDataSet1, barDataSet2)
                } else {
                    BarData(barDataSet1)
                }
                barData.let {
                    // The bar width must be set before groupBars, which uses it to lay out each
                    // group.
                    it.barWidth = barWidth
                    binding.chart.data = it
                    if (isTimeClockEnabled) {
                        // groupBars runs only when there are two data sets. It starts at x 0 with
                        // a group gap of 0.5 and no gap between bars, so each group spans 2 units.
                        it.groupBars(0f, barMargin * 2, 0f)
                    }
                }

                // The marker view gets the indicators map built above, keyed by the marker
                // positions computed in the loop.
                val markerView = BarMarkerView(this@HoursStatisticsActivity, indicators)
                binding.chart.marker = markerView
                // Redraws with the new data, marker and renderer.
                binding.chart.invalidate()

                // Hide the refresh indicator after the chart has been updated
                Handler(Looper.getMainLooper()).postDelayed({
                    hideRefreshIndicatorDelayed()
                }, 350)
            }

            override fun onError(message: String) {
                if (isActivityDestroyed()) return

                // On failure the spinner is cleared after the same delay, and the message is shown
                // as a toast.
                Handler(Looper.getMainLooper()).postDelayed({
                    hideRefreshIndicator()
                }, 350)
                this@HoursStatisticsActivity.showToast(message)
            }
        })
    }

    /**
     * Used by the error path; it checks again because it runs 350 ms after being posted.
     */
    private fun hideRefreshIndicator() {
        if (isActivityDestroyed()) return

        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Used by the success path, with the same destroyed check as hideRefreshIndicator.
     */
    private fun hideRefreshIndicatorDelayed() {
        if (isActivityDestroyed()) return

        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Records marker values for one bar at positionSX, skipping zero and negative values. When
     * several values are positive, each is added under the next free key and coloured by that
     * key's index; [6, 1] gives keys 0 and 1. When only one is positive, it is stored under its
     * original array index; [0, 3] gives key 1 with colors[1]. When none is positive, nothing is
     * stored.
     */
    private fun putStackEntries(
        data: FloatArray,
        indicators: MutableMap<Float, MutableMap<Int, MarkerData>>,
        colors: List<Int>,
        positionSX: Float,
    ) {
        val filteredData = data.filter { it > 0f }
        if (filteredData.isNotEmpty()) {
            if (filteredData.size > 1) {
                filteredData.forEach { value ->
                    val map = indicators[positionSX] ?: mutableMapOf()
                    map[map.size] = MarkerData(value, colors[map.size])
                    indicators[positionSX] = map
                }
            } else {
                val activeIndex = data.indexOfFirst { it > 0f }
                // The color is determined by the index of the only positive value in the data array
                val color = if (activeIndex >= 0) {
                    colors[activeIndex]
                } else {
                    ContextCompat.getColor(this, ColorIds.markerDefault)
                }
                // This replaces any map already at this position, so each position holds one entry
                // in the single-value case.
                indicators[positionSX] = mutableMapOf(activeIndex to MarkerData(data[activeIndex], color))
            }
        }
    }

    /**
     * A missing from_screen extra is reported as an empty string.
     */
    private fun trackAnalytic() {
        val fromScreen = intent.getStringExtraOrEmpty("key:from_screen")
        analyticsReporter.trackScheduledVsWorked(fromScreen)
    }

    // </editor-fold>
}
