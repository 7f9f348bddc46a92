/*
 * Builds grid cell data for shifts. For each shift it produces the formatted times, a background
 * that is either filled with the position color or outlined in it, an icon and text color chosen
 * for readability, and, for open shifts, a filled-over-slots label with its own color pair. The
 * constructor loads the positions of all given shifts and the allowed position ids once, and
 * createItem reads only those. If loading fails, positions stay empty and the permission checker
 * gets an empty allowed set.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.LongSparseArray
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.use_cases.grid.TimeLabelFormatter
import com.zensato.apps.humandroid.use_cases.shifts.PublishablePositionChecker
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException

class GridShiftItemFactory(persistence: DatabaseManager, permissionHandler: PermissionsManager, shifts: List<Shift>) : ItemFactory<Shift, GridShiftItemData>() {

    /**
     * Keyed by position id and filled only for positions of shifts passed to the constructor.
     */
    private var positionsById = LongSparseArray<Position>()
    private var allowedPositionIds = HashSet<Long>()
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    private val timeFormatter = TimeLabelFormatter(currentEmployee)
    private val shifts: List<Shift>
    private val shiftPermissionChecker: PublishablePositionChecker

    init {
        this.shifts = shifts

        try {

            // Shifts that share a position add the same id more than once.
            val positionIds: MutableList<Long> = ArrayList(shifts.size)
            for (shift in shifts) {
                positionIds.add(shift.position)
            }
            positionsById = persistence.positionRepository.mapByIds(positionIds)

            allowedPositionIds = LocationNameResolver.getAllowedPositionIds(persistence, permissionHandler)
        } catch (e: SQLException) {
            Logger.logException(e)
        }

        // Created after the try block, so it exists even when loading failed.
        shiftPermissionChecker = PublishablePositionChecker(permissionHandler, allowedPositionIds)
    }

    override fun createItem(context: Context, id: Long, shift: Shift): GridShiftItemData {

        val startTime = timeFormatter.formatTime(context, shift.startTStampMillis)
        val endTime = timeFormatter.formatTime(context, shift.endTSTampMilis)
        val position = positionsById.get(shift.position)
        // A shift with no loaded position gets color id 0, which is still passed to ColorResolver.
        val colorId = position?.color ?: 0L
        val color = ColorResolver.resolveColor(context, colorId)
        val isPublishable = shiftPermissionChecker(shift)


        // A non-publishable shift gets a filled background tinted with the position color, and a
        // publishable shift gets an outlined one. mutate() stops the tint or stroke from reaching
        // other drawables that share the same resource state.
        var background: Drawable? = if(!isPublishable) {
            ContextCompat.getDrawable(context, StyleIds.shift_background)?.mutate()?.apply { setTint(color) }
        }
        else{
            ContextCompat.getDrawable(context, StyleIds.shift_background_outlined)?.mutate()
        }

        var primary = ContextCompat.getColor(context, ColorIds.shift_text_contrast)
        var second = ContextCompat.getColor(context, ColorIds.shift_text)

        val primaryColorStateList: ColorStateList = ColorStateList.valueOf(primary)
        val secondaryColorStateList: ColorStateList = ColorStateList.valueOf(second)

        var swap = false
        // Switch to the alternate text color when the default one is hard to read on the position color
        val iconAndTextColor = if (!isPublishable && ColorUtils.calculateContrast(second, color) < 4.5) {
            swap = true
            primary
        } else second

        // The stroke is 3 pixels wide and drawn in the position color. It is applied only when the
        // drawable really is a GradientDrawable.
        if (isPublishable && background is GradientDrawable){
            background.setStroke(3, color)
        }

        val openData = if(shift.isOpenShift) {
            // For example, 2 working and 5 open slots gives "2/5".
            val openShiftsText = String.format(
                "%d/%d",
                shift.working,
                shift.openSlots
            )
            val textColorStateList: ColorStateList
            // In both branches, the first color passed to GridOpenData equals iconAndTextColor and
            // the text uses the other color. With swap, that is primary with the secondary list.
            // Without swap, the two values are exchanged so second comes first, and the text uses
            // the original primary list.
            if (swap) {
                textColorStateList = secondaryColorStateList
            } else {
                // The color state lists were built before this exchange, so they still hold the
                // original colors.
                val previousPrimary = primary
                primary = second
                second = previousPrimary
                textColorStateList = primaryColorStateList
            }

            GridOpenData(openShiftsText, primary, second, textColorStateList)
        }
        else{
            null
        }

        return GridShiftItemData(id, shift, startTime, endTime, background, iconAndTextColor, openData)

    }
}
