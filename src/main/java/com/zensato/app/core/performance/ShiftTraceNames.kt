package com.zensato.app.core.performance

class ShiftTraceNames {
    companion object {
        // Maps a shift filter index to the name used for its performance trace
        @JvmStatic
        fun getTraceName(screen: Int) : String {
            // Any index outside 0..6, including negatives, falls back to "all_shifts".
            return when (screen) {
                1 -> "open_shifts"
                2 -> "default_filter_shifts"
                3 -> "shifts_from_my_position"
                4 -> "shifts_from_my_location"
                0 -> "my_shifts"
                5 -> "custom_filter_shifts"
                6 -> "position_for_manage_shifts"
                else -> "all_shifts"
            }
        }
    }
}
