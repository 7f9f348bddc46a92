/*
 * Static setters that write a LocationPresenter into presenter and a PositionLoader into
 * positionPresenter of LocationDetailsActivity. That activity calls them from onResume, its swipe
 * refresh and loadPositions.
 */
package com.zensato.apps.humandroid.activity.staff;

import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.PositionLoader;

public final class LocationDetailsInjector {

    public static void setLocationPresenter(LocationDetailsActivity locationDetailsActivity, LocationPresenter locationPresenter) {
        locationDetailsActivity.presenter = locationPresenter;
    }

    public static void setPositionPresenter(LocationDetailsActivity locationDetailsActivity, PositionLoader positionLoader) {
        locationDetailsActivity.positionPresenter = positionLoader;
    }
}
