/*
 * Static setters that write a LocationPresenter into the presenter field and a PositionLoader into
 * the positionPresenter field of AddNewLocationActivity, so each dependency lands in its matching
 * public field.
 */
package com.zensato.apps.humandroid.activity.staff;

import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.PositionLoader;

public final class AddNewLocationInjector {

    public static void setLocationPresenter(AddNewLocationActivity addNewLocationActivity, LocationPresenter locationPresenter) {
        addNewLocationActivity.presenter = locationPresenter;
    }

    public static void setPositionPresenter(AddNewLocationActivity addNewLocationActivity, PositionLoader positionLoader) {
        addNewLocationActivity.positionPresenter = positionLoader;
    }
}
