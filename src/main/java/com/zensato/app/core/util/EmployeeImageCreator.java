/*
 * Builds a letter-avatar image. The constructor prepares an anti-aliased white text paint and a
 * solid fill paint in the given color, then reduces the name to at most two uppercase initials
 * once. Each later call to draw fills the whole canvas with the background and centers those
 * initials, with the text size scaled to the canvas height, so one instance can paint canvases of
 * any size.
 */
package com.zensato.app.core.util;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

/**
 * Draws a colored background with the initials of a name centered on a canvas.
 * The initials are obtained in {@link EmployeeImageCreator#setLetterString(String)},
 * the background color is passed to {@link EmployeeImageCreator#EmployeeImageCreator(int, String)}.
 */
class EmployeeImageCreator {
    private Paint mBackgroundPaint;
    /**
     * Holds the derived initials; it stays null when the name is only whitespace, because no
     * branch of setLetterString matches that case, and draw then paints nothing, not even the
     * background.
     */
    private String mLetterString;
    private Paint mTextPaint;

    EmployeeImageCreator(int color, String letters) {
        init(color, letters);
    }

    private void init(int color, String letters) {
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);

        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(color);

        setLetterString(letters);
    }
    @SuppressLint("DefaultLocale")
    private void setLetterString(String letters) {
        if (TextUtils.isEmpty(letters)) {
            mLetterString = "";
            return;
        }
        // Splits on single spaces, so "Ann  Lee" gives ["Ann", "", "Lee"]; the empty middle part
        // is ignored. Examples: "ann lee" gives "AL", "Robert" gives "RO", "Al" gives "A", "x"
        // gives "X". A whitespace-only name trims to "", which splits to one empty part and
        // matches no branch.
        String[] parts = letters.trim().split(" ");
        if (parts.length == 0) {
            mLetterString = "";
        } else if (parts.length == 1 && parts[0].length() > 2) {
            mLetterString = parts[0].substring(0, 2).toUpperCase();
        } else if (parts.length == 1 && (parts[0].length() == 1 || parts[0].length() == 2)) {
            mLetterString = parts[0].substring(0, 1).toUpperCase();
        } else if (parts.length > 1) {
            mLetterString = "";
            if (!TextUtils.isEmpty(parts[0].trim())) {
                mLetterString = Character.valueOf(parts[0].charAt(0)).toString().toUpperCase();
            }
            if (!TextUtils.isEmpty(parts[parts.length - 1].trim())) {
                mLetterString += Character.valueOf(parts[parts.length - 1].charAt(0)).toString().toUpperCase();
            }
            mLetterString = mLetterString.trim();
        }
    }

    void draw(Canvas canvas) {
        if (mLetterString == null) {
            return;
        }
        // Text size is the height minus two 3.5ths of it, about 43% of the height; a 100 px canvas
        // gives 100 - 57.14 = 42.86 px.
        mTextPaint.setTextSize((float) (canvas.getHeight() - canvas.getHeight() / 3.5 * 2));
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mBackgroundPaint);
        Rect rect = new Rect();
        mTextPaint.getTextBounds(mLetterString, 0, mLetterString.length(), rect);
        float width = mTextPaint.measureText(mLetterString);
        float height = rect.height();
        // X subtracts half the advance width from the center. Y is the baseline, placed half the
        // glyph-bounds height below the center, so the glyphs sit vertically centered.
        canvas.drawText(mLetterString, (canvas.getWidth() / 2f) - width / 2, (canvas.getHeight() / 2f) + height / 2, mTextPaint); // Draw centered text
    }
}
