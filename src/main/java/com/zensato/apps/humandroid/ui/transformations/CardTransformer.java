package com.zensato.apps.humandroid.ui.transformations;

import android.annotation.SuppressLint;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {
    private final float scalingStart;

    public CardTransformer(float scalePercent) {
        // Shrink per page of offset. For example, scalePercent 0.8 gives scalingStart 0.2, so the
        // scale is 0.9 at position 0.5 and 0.8 at position 1.
        scalingStart = 1 - scalePercent;
    }

    /**
     * Apply a property transformation to the given page.
     *
     * @param page     Apply the transformation to this page
     * @param position Position of page relative to the current front-and-center
     *                 position of the pager. 0 is front and center. 1 is one full
     *                 page position to the right, and -1 is one page position to the left.
     */
    @SuppressLint("NewApi")
    @Override
    public void transformPage(View page, float position) {
        // Pages left of centre are not touched here and keep whatever alpha, scale and translation
        // they last had.
        if (position >= 0) {
            int pageWidth = page.getWidth();

            // scalingPercent will range from scalePercent to 1.0
            float scalingPercent = 1 - (scalingStart * position);
            // alphaPercent will range from 0.0ish to 1.0
            float alphaPercent = 1 - position;

            // page become gradually more see-through
            page.setAlpha(alphaPercent);

            // scale content in the view
            page.setScaleX(scalingPercent);
            page.setScaleY(scalingPercent);

            // position of the view
            page.setTranslationX((alphaPercent * pageWidth - pageWidth));
        }
    }
}
