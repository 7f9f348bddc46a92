package com.zensato.apps.humandroid.ui;

import android.content.Context;
import androidx.core.content.ContextCompat;

import com.zensato.apps.humandroid.R;

public class ColorPalette {
    public static int getColorForId(Context context, long id) {
        int[] colors = context.getResources().getIntArray(R.array.new_color_palette);
        // Ids are 1-based: id 1 maps to colors[0]. Id 0, negative ids and ids past the end of the
        // array fall back to colorPrimary.
        if ((id - 1L) < colors.length && (id - 1L) > -1L) {
            return colors[(int) id - 1];
        } else {
            return ContextCompat.getColor(context, R.color.colorPrimary);
        }
    }

    /**
     * For the int colour ids that employee items carry; Kotlin callers do not widen them to long.
     */
    public static int getColorForId(Context context, int id) {
        return getColorForId(context, (long) id);
    }
}
