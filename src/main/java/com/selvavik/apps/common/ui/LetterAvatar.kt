/*
 * Paints a solid coloured square with one or two white uppercase initials centred on it, as a
 * placeholder for a profile image. The constructor builds both paints and derives the initials
 * once. After that, draw can be called on any canvas, and it sizes the text from that canvas's
 * height each time.
 */
package com.selvavik.apps.common.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import java.util.Locale

/**
 * A class for placeholder drawables of user profile images
 */
class LetterAvatar(color: Int, firstName: String) {

    private lateinit var backgroundPaint: Paint
    private lateinit var textPaint: Paint

    /**
     * Null only until computeInitials runs from init. An empty string still draws the background,
     * just with no text.
     */
    private var initials: String? = null

    init {
        initPaints(color, firstName)
    }

    fun draw(canvas: Canvas) {
        val initials = initials ?: return

        // Text size is height - 2 * (height / 3.5), about three sevenths of the height; e.g. a 168
        // px canvas gives 168 - 96 = 72 px.
        textPaint.textSize = (canvas.height - (canvas.height / 3.5) * 2).toFloat()

        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), backgroundPaint)
        val bounds = Rect()
        textPaint.getTextBounds(initials, 0, initials.length, bounds)

        val textLeft = textPaint.measureText(initials)
        val textHeight = bounds.height()

        // x centres the measured text width; y puts the baseline half the glyph bounds height
        // below the middle, so the glyphs sit roughly centred vertically.
        canvas.drawText(
            initials,
            (canvas.width / 2.0f) - (textLeft / 2.0f),
            (canvas.height / 2.0f) + (textHeight / 2.0f),
            textPaint
        )
    }

    /**
     * Initialize the paints used for the drawable
     */
    private fun initPaints(color: Int, name: String) {
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.WHITE
        }

        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            this.color = color
        }

        computeInitials(name)
    }

    /**
     * Calculate the initials to show
     */
    private fun computeInitials(name: String) {
        if (TextUtils.isEmpty(name)) {
            initials = ""
        } else {
            // Splits on single spaces after trimming, so repeated inner spaces give empty words
            // that the checks below skip; e.g. "anne marie smith" becomes "AS", "maria" becomes
            // "MA", and "Jo" becomes "J".
            val words = name.trim { it <= ' ' }.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (words.isEmpty()) {
                initials = ""
            } else if (words.size == 1 && words[0].length > 2) {
                initials = words[0].substring(0, 2).uppercase(Locale.getDefault())
            } else if (words.size == 1 && (words[0].length == 1 || words[0].length == 2)) {
                initials = words[0].substring(0, 1).uppercase(Locale.getDefault())
            } else if (words.size > 1) {
                initials = ""
                if (!TextUtils.isEmpty(words[0].trim { it <= ' ' })) {
                    initials += words[0][0].toString().uppercase(Locale.getDefault())
                }

                if (!TextUtils.isEmpty(words[words.size - 1].trim { it <= ' ' })) {
                    initials += words[words.size - 1][0].toString().uppercase(Locale.getDefault())
                }
                initials = initials!!.trim { it <= ' ' }
            }
        }
    }
}
