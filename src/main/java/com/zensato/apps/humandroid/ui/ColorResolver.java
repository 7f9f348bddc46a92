package com.zensato.apps.humandroid.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.LayoutIds;

/**
 * Utility class to get color from Position ID
 */
public class ColorResolver {
    /**
     * Position ids start at 1, so id 1 maps to index 0 of the color array. Id 0, negative ids and
     * ids past the array fall back to the default color.
     */
    public static int resolveColor(Context context, long positionID) {
        int positionsColor;
        // shift by one to map the id onto a zero-based array index
        long positionColorIndex = positionID - 1;

        int[] availablePositionColors = context.getResources().getIntArray(LayoutIds.position_colors);

        // The bounds are checked on the long before the int cast, so a large id cannot wrap into a
        // valid index.
        if (positionColorIndex < availablePositionColors.length && positionColorIndex > -1) {
            positionsColor = availablePositionColors[(int) positionColorIndex];
        } else {
            // the id has no entry in the color array, fall back to the default color
            positionsColor = ContextCompat.getColor(context, ColorIds.default_position_color);
        }

        return positionsColor;
    }

    /**
     * For the int colour ids that employee items carry; Kotlin callers do not widen them to long.
     */
    public static int resolveColor(Context context, int positionID) {
        return resolveColor(context, (long) positionID);
    }
}
