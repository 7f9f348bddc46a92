/*
 * Static setter that writes a LocationPresenter into the presenter field of LocateAddressActivity.
 */
package com.zensato.apps.humandroid.activity.staff;

import com.zensato.apps.humandroid.presenter.LocationPresenter;

public final class LocateAddressInjector {

    public static void setLocationPresenter(LocateAddressActivity locateAddressActivity, LocationPresenter locationPresenter) {
        locateAddressActivity.presenter = locationPresenter;
    }
}
