/*
 * Holds the geocoding reply as Gson maps it: a results list, where each result has a formatted
 * address, a geometry whose location holds latitude and longitude, and a list of address
 * components. The components are not exposed directly; getCountryShort searches them for the
 * country entry. A key that is absent from the JSON leaves its field null, or 0.0 for the
 * coordinates.
 */
package com.zensato.app.core.content.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply of the geocoding service: the places found for an address, best match first.
 */
public class GoogleMapsResponse {

    /**
     * Null when the reply has no results key, so callers must check it before iterating.
     */
    @SerializedName("results")
    private List<Results> results;

    public List<Results> getResults() {
        return results;
    }

    public static class Results {
        @SerializedName("formatted_address")
        private String formattedAddress;

        @SerializedName("geometry")
        private Geometry geometry;

        @SerializedName("address_components")
        private List<AddressComponent> addressComponents;

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public Geometry getGeometry() {
            return geometry;
        }

        /**
         * The short name of the component typed "country", or null when there is none.
         */
        public String getCountryShort() {
            // Returns the first component whose types include "country" and skips components that
            // have no types. For the components [{types:[locality]}, {short_name:"DE",
            // types:[country, political]}] the result is "DE".
            if (addressComponents != null) {
                for (AddressComponent component : addressComponents) {
                    if (component.types != null && component.types.contains("country")) {
                        return component.shortName;
                    }
                }
            }
            return null;
        }
    }

    public static class Geometry {
        @SerializedName("location")
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {
        /**
         * These are primitive doubles, so a location that lacks lat or lng reads as 0.0 rather
         * than null.
         */
        @SerializedName("lat")
        private double latitude;

        @SerializedName("lng")
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    /**
     * Package-private with no accessors, so only getCountryShort reads it; Gson fills the fields
     * by reflection regardless of their access.
     */
    static class AddressComponent {
        @SerializedName("short_name")
        String shortName;

        @SerializedName("types")
        List<String> types;
    }
}
