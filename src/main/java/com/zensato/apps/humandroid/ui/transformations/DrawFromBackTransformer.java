package com.zensato.apps.humandroid.ui.transformations;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

public class DrawFromBackTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = .75f;

    @Override
    public void transformPage(View view, float position) {

        int pageWidth = view.getWidth();

        // NaN fails every test below, so such a page is left unchanged.
        if (position < -1 || position > 1) { // [-Infinity,-1) or (1,+Infinity]
            // This page is way off-screen.
            view.setAlpha(0);

        } else if (position <= 0) { // [-1,0]
            view.setAlpha(position + 1);
            // Cancels the leftward slide so the outgoing page stays in place while it fades and
            // shrinks. For example, position -0.5 gives alpha 0.5 and scale 0.875.
            view.setTranslationX(pageWidth * -position);
            // Counteract the default slide transition
            view.setScaleX(MIN_SCALE + (.25f * (1 - Math.abs(position))));
            view.setScaleY(MIN_SCALE + (.25f * (1 - Math.abs(position))));

        } else if ((double) position > 0.5 && position <= 1) { // (0.5,1]
            // This page is moving off to the right. Hide it as it goes
            view.setAlpha(0);
            // Holds the page in place while it stays fully hidden.
            view.setTranslationX(pageWidth * -position);
        } else if ((double) position > 0.3 && (double) position <= 0.5){
            view.setAlpha(1);

            // Adds to the pager's own offset, so the page sits at twice its slide distance. For
            // example, position 0.4 sits 0.8 widths right.
            view.setTranslationX(pageWidth * position);

            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        } else if ((double) position <= 0.3) {
            // this page is nearing the center, so keep scaling up
            view.setAlpha(1);

            view.setTranslationX(pageWidth * position);

            // Only (0, 0.3] reaches here. The extra scale grows as position falls, reaching the
            // 0.25 cap at 0.05, so the full scale of 1.0 holds from 0.05 down.
            float scale = (float) (0.3 - (double) position);
            scale = scale >= .25f ? .25f : scale;

            view.setScaleX(MIN_SCALE + scale);
            view.setScaleY(MIN_SCALE + scale);
        }
    }
}
