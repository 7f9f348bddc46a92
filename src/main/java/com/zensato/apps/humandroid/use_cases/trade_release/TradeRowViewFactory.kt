/*
 * Builds the progress row for a trade, using a layout with four step rows, each with an icon and a
 * text, plus a details message. The second and fourth rows are shown only when the permission
 * manager's position resolver reports isManagerConfirmBefore or isManagerConfirmAfter. The first
 * step is always styled as completed. rowType then decides which further visible steps also get
 * the completed icon and colour.
 */
package com.zensato.apps.humandroid.use_cases.trade_release

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.LayoutIds
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.ViewIds

class TradeRowViewFactory(
    private val permissionHandler: PermissionsManager
) {

    fun createView(context: Context, detailText: String, rowType: Int): View {
        // The resolver is read once, and its two flags decide whether the second and fourth rows
        // are shown.
        val adminLevelResolver = permissionHandler.positionResolver
        val view = LayoutInflater.from(context).inflate(LayoutIds.tradeRow, null)

        // The outer item container is forced visible whatever its default is in the layout.
        view.requireViewById<LinearLayout>(ViewIds.layoutRowItem).visibility = View.VISIBLE

        val firstRow = view.requireViewById<LinearLayout>(ViewIds.layoutRow)
        firstRow.visibility = View.VISIBLE
        val firstIcon = view.requireViewById<ImageView>(ViewIds.layoutRowIcon)
        val firstText = view.requireViewById<TextView>(ViewIds.layoutRowText)

        val secondRow = view.requireViewById<LinearLayout>(ViewIds.approveRow)
        secondRow.visibility =
            if (adminLevelResolver.isManagerConfirmBefore) View.VISIBLE else View.GONE
        val secondRowIcon = view.requireViewById<ImageView>(ViewIds.approveRowIcon)
        val secondRowText = view.requireViewById<TextView>(ViewIds.approveRowText)

        val thirdRow = view.requireViewById<LinearLayout>(ViewIds.statusRow)
        val thirdRowIcon = view.requireViewById<ImageView>(ViewIds.statusRowIcon)
        val thirdRowText = view.requireViewById<TextView>(ViewIds.statusRowText)
        thirdRow.visibility = View.VISIBLE

        val fourthRow = view.requireViewById<LinearLayout>(ViewIds.levelTwoApproveRow)
        fourthRow.visibility =
            if (adminLevelResolver.isManagerConfirmAfter) View.VISIBLE else View.GONE
        val fourthRowIcon = view.requireViewById<ImageView>(ViewIds.levelTwoApproveRowIcon)
        val fourthRowText = view.requireViewById<TextView>(ViewIds.levelTwoApproveRowText)
        fourthRowIcon.visibility = View.VISIBLE

        // The detail text is set for every rowType, before any step styling.
        view.requireViewById<TextView>(ViewIds.adminDetailsTextMessage).text = detailText

        firstIcon.setImageResource(StyleIds.stepCompletedIcon)
        // This is the step-completed colour, held as grey. Every step marked completed below gets
        // it on its text, together with stepCompletedIcon.
        val grey = ContextCompat.getColor(context, ColorIds.stepCompletedColor)
        firstText.setTextColor(grey)

        // Each case marks a leading set of steps. 2 leaves only the first. 3 and 5 add the
        // approval row. 4 adds approval and status. 7 marks all four. Any other value, such as 6,
        // leaves only the first row marked.
        when (rowType) {
            2    -> {} // Only the first row is marked
            3    -> {
                // Hidden optional rows are skipped, so only steps the user can see change style.
                // For example, rowType 4 with isManagerConfirmBefore false marks only rows one and
                // three.
                if (secondRow.visibility == View.VISIBLE) {
                    secondRowIcon.setImageResource(
                        StyleIds.stepCompletedIcon
                    )
                    secondRowText.setTextColor(grey)
                }
            }

            4    -> {
                if (secondRow.visibility == View.VISIBLE) {
                    secondRowIcon.setImageResource(
                        StyleIds.stepCompletedIcon
                    )
                    secondRowText.setTextColor(grey)
                }
                // The status row is always visible, so it is marked without a visibility check.
                thirdRowIcon.setImageResource(StyleIds.stepCompletedIcon)
                thirdRowText.setTextColor(grey)
            }

            5    -> {
                if (secondRow.visibility == View.VISIBLE) {
                    secondRowIcon.setImageResource(
                        StyleIds.stepCompletedIcon
                    )
                    secondRowText.setTextColor(grey)
                }
            }

            7    -> {
                if (secondRow.visibility == View.VISIBLE) {
                    secondRowIcon.setImageResource(
                        StyleIds.stepCompletedIcon
                    )
                    secondRowText.setTextColor(grey)
                }
                thirdRowIcon.setImageResource(StyleIds.stepCompletedIcon)
                thirdRowText.setTextColor(grey)
                // The second-level approval row is marked only when isManagerConfirmAfter made it
                // visible. Its icon visibility set earlier does not show it while the row itself
                // is gone.
                if (fourthRow.visibility == View.VISIBLE) {
                    fourthRowIcon.setImageResource(
                        StyleIds.stepCompletedIcon
                    )
                    fourthRowText.setTextColor(grey)
                }
            }

            else -> {}
        }

        return view
    }
}
