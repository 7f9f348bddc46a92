/*
 * Builds a short display address from an Android Address: the first address line, a place name and
 * the country, each on its own line, skipping any part that is null.
 */
package com.zensato.app.core.util;

import android.location.Address;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationUtils {
    public static String getLocationDisplayText(Address address) {
        List<String> addressFragments = new ArrayList<>();

        String streetAddress = address.getAddressLine(0);
        if (streetAddress != null) {
            addressFragments.add(streetAddress);
        }
        // The place name falls back from locality to sub-admin area to sub-locality, taking the
        // first one that is not null.
        String locality = address.getLocality() == null ?
                address.getSubAdminArea() == null ?
                        address.getSubLocality() :
                        address.getSubAdminArea() :
                address.getLocality();
        if (locality != null) {
            addressFragments.add(locality);
        }

        String countryName = address.getCountryName();
        if (countryName != null) {
            addressFragments.add(countryName);
        }

        // If no part was found, the result is an empty string.
        return TextUtils.join("\n", addressFragments);
    }
}
