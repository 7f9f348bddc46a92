/*
 * Shows and styles the shift-detail action buttons and forwards their clicks to one listener.
 * bindActions is the entry point: it hides everything, shows publish for publish mode 1, and then
 * builds either the request buttons for an active request state or the trade/release button for
 * the trade state. Both layouts reuse the same buttons and the same center bar, setting their
 * text, colors, elevation and click handlers on each bind. Clicks go to the listener given to
 * setListener and are dropped while no listener is set.
 */
package com.zensato.apps.humandroid.ui.custom_views.shift_details_actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.ShiftRequest
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.ShiftDetailsActionsBinding
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.zensato.apps.humandroid.use_cases.shifts.requests.TimeRangeFormatter

class ShiftDetailsActionsView(
    context: Context,
    attrs: AttributeSet
): LinearLayout(context, attrs) {

    /**
     * Inflated and attached to this LinearLayout as the property initializes; it is declared above
     * init, so every binding field exists by the time resetActions runs.
     */
    private val binding: ShiftDetailsActionsBinding =
        ShiftDetailsActionsBinding
            .inflate(
                LayoutInflater.from(context),
                this,
                true
            )

    /**
     * Null until setListener is called; every click handler uses a safe call, so earlier clicks do
     * nothing.
     */
    private var listener: ShiftDetailsActionsListener? = null

    init {
        // Everything starts hidden, so nothing appears until bindActions or bindRequestActions
        // runs.
        resetActions()
    }

    /**
     * Showing the button also reattaches its click handler; hiding it leaves any earlier handler
     * attached.
     */
    private fun setPublishLayout(visible: Boolean) {
        if (visible) {
            binding.publishButton.setVisibility(VISIBLE)
            binding.publishButton.setOnClickListener(::onPublishClicked)
        } else {
            binding.publishButton.setVisibility(GONE)
        }
    }

    /**
     * Builds the trade-state button from the employee DTR. With a DTR, the button reads trade or
     * release depending on dtr.isTrade, sits raised above a flat highlighted center bar, and calls
     * onTrade. Without one, it reads the request label, the center bar is raised on a neutral
     * background, and a click calls onRelease. The let block returns the text color chosen in each
     * branch, and that color is applied after the branch.
     */
    private fun setTradeReleaseLayout(dtr: DTRObject?) {
        binding.shiftWorkingActions.setVisibility(VISIBLE)

        val tradeReleaseButton = binding.cantWorkButton
        val buttonHolder = binding.buttonHolder

        tradeReleaseButton.let {
            val colorId = if (dtr != null) {
                if (dtr.isTrade) it.setText(context.getString(R.string.tradeLabel)) else it.setText(context.getString(R.string.releaseLabel))
                it.setStrokeColorResource(R.color.neutralSurface)
                ViewCompat.setElevation(it, 2f)
                buttonHolder.setBackgroundColor(ContextCompat.getColor(context, R.color.highlightSurface))
                ViewCompat.setElevation(buttonHolder, 0f)
                it.setOnClickListener(::onTradeButtonClicked)
                R.color.onAccentText
            } else {
                it.setText(context.getString(R.string.requestLabel))
                it.setStrokeColorResource(R.color.releaseAccent)
                buttonHolder.setBackgroundColor(ContextCompat.getColor(context, R.color.neutralSurface))
                ViewCompat.setElevation(buttonHolder, 2f)
                it.setOnClickListener(::onReleaseButtonClicked)
                R.color.releaseAccent
            }
            it.setTextColor(ContextCompat.getColor(context, colorId))
            it.setVisibility(VISIBLE)
        }
    }

    fun disableActions() {
        setActionsEnabled(false)
    }

    fun enableActions() {
        setActionsEnabled(true)
    }

    /**
     * Sets all four buttons together, whether or not they are visible; bindActions ends every bind
     * by calling this with true.
     */
    fun setActionsEnabled(enabled: Boolean) {
        binding.cantWorkButton.setEnabled(enabled)
        binding.openShift.setEnabled(enabled)
        binding.partialShift.setEnabled(enabled)
        binding.publishButton.setEnabled(enabled)
    }

    /**
     * Changes only visibility; texts, colors and click handlers stay as they were until the next
     * bind overwrites the ones it uses.
     */
    fun resetActions() {
        binding.cantWorkButton.setVisibility(GONE)
        binding.shiftWorkingActions.setVisibility(GONE)
        binding.requestActions.setVisibility(GONE)
        binding.publishButton.setVisibility(GONE)
    }

    /**
     * Unlike resetActions, this leaves shiftWorkingActions and the publish button visible.
     */
    fun hideActionButtons() {
        binding.cantWorkButton.setVisibility(GONE)
        binding.requestActions.setVisibility(GONE)
    }

    /**
     * Shows the request group and fills it either from an existing request or, when there is none,
     * from what the configuration allows.
     */
    fun bindRequestActions(
        context: Context,
        request: ShiftRequest?,
        requestConfiguration: RequestConfiguration,
    ) {
        binding.requestActions.setVisibility(VISIBLE)
        binding.run {
            val leftTop = openShift
            val leftBottom = partialShift
            val centerBar = buttonHolder
            val centerBottom = shiftWorkingActions

            // With an existing request, only the top button remains, labeled by the request kind;
            // the partial button is hidden whatever the configuration says.
            if (request != null) {
                leftBottom.setVisibility(GONE)

                // A request that is neither full nor partial gets an empty label. For a partial
                // request, the start and end timestamps are formatted as a range and inserted into
                // the partialRequestFormat string.
                val requestButtonText = when {
                    request.isFullRequest -> context.getString(R.string.fullRequestLabel)

                    request.isPartialRequest -> {
                        val formattedTime =
                            TimeRangeFormatter().formatTimeRange(context, request.startTimeTS, request.endTimeTS)
                        val format = context.getString(R.string.partialRequestFormat)
                        String.format(format, formattedTime)
                    }

                    else -> ""
                }

                // An accent-filled raised button over a flat highlighted bar, the reverse of the
                // styling used when there is no request.
                leftTop.run {
                    setText(requestButtonText)
                    setStrokeColorResource(R.color.requestAccent)
                    ViewCompat.setElevation(leftTop, 2f)
                    setTextColor(ContextCompat.getColor(context, R.color.onAccentText))
                    setBackgroundColor(ContextCompat.getColor(context, R.color.requestAccent))
                }
                centerBar.setBackgroundColor(ContextCompat.getColor(context, R.color.highlightSurface))
                ViewCompat.setElevation(centerBar, 0f)
                leftTop.setVisibility(VISIBLE)
            } else {
                // Per the state table: state 3 shows only this button, state 1 only the top
                // button, and state 2 both.
                leftBottom.setVisibility(
                    if (requestConfiguration.isPartialAllowed) VISIBLE
                    else GONE
                )

                // The elevation is set back to 0 here because an earlier bind with a request
                // raises this button to 2f.
                if (requestConfiguration.isCantWorkAllowed) {
                    leftTop.run {
                        setVisibility(VISIBLE)
                        setText(R.string.pick_up)
                        setStrokeColorResource(R.color.cantWorkAccent)
                        ViewCompat.setElevation(leftTop, 0f)
                        setTextColor(ContextCompat.getColor(context, R.color.cantWorkText))
                        setBackgroundColor(ContextCompat.getColor(context, R.color.cantWorkAccent))
                    }
                } else {
                    leftTop.setVisibility(GONE)
                }

                centerBar.setBackgroundColor(ContextCompat.getColor(context, R.color.neutralSurface))
                ViewCompat.setElevation(centerBar, 2f)
            }

            // shiftWorkingActions is shown in both branches, as setTradeReleaseLayout also does.
            centerBottom.setVisibility(VISIBLE)
            // The top button always routes to onOpenShift, whether it shows the request label or
            // the pick-up label.
            leftTop.setOnClickListener(::onOpenShiftClicked)
            // Attached even when the partial button is hidden; it can only fire once the button is
            // shown.
            leftBottom.setOnClickListener(::onPartialShiftClicked)
        }
    }

    /**
     * Performs a full rebind: it resets first so buttons from a previous state do not linger, then
     * sets up publish, then at most one of the request or trade layouts.
     */
    fun bindActions(
        context: Context,
        actionsViewConfiguration: ShiftActionsViewConfiguration,
        additionalShiftData: ShiftsPresenter.AdditionalShiftData
    ) {
        resetActions()
        // Any mode other than 1, including the default 0, keeps publish hidden.
        setPublishLayout(actionsViewConfiguration.publishConfiguration.mode == 1)

        actionsViewConfiguration
            .requestConfiguration
            .let { config ->
                when {
                    // isActive is checked first. State 4 falls through to isTrade, and state 0 or
                    // an unknown state leaves at most the publish button showing.
                    config.isActive -> bindRequestActions(
                        context,
                        additionalShiftData.shiftRequest,
                        config
                    )

                    config.isTrade -> setTradeReleaseLayout(additionalShiftData.employeeDtr)
                }
            }

        // Re-enables buttons that a caller may have turned off with disableActions before this
        // rebind.
        enableActions()
    }

    fun setListener(listener: ShiftDetailsActionsListener) {
        this.listener = listener
    }

    // region Click events receivers
    private fun onOpenShiftClicked(view: View) {
        listener?.apply {
            onOpenShift()
        }
    }

    private fun onPartialShiftClicked(view: View) {
        listener?.onPartialShift()
    }

    private fun onPublishClicked(view: View) {
        listener?.onPublish()
    }

    private fun onTradeButtonClicked(view: View) {
        listener?.apply {
            onTrade()
        }
    }

    private fun onReleaseButtonClicked(view: View) {
        listener?.apply {
            onRelease()
        }
    }
    // endregion
}
