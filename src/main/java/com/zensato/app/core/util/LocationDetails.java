/*
 * Mutable holder for one location's details, filled from a Location by setLocation or set field by
 * field through the setters. The getters for id text, notes, identifier and time zone text return
 * null for certain type values, so callers see only the fields that apply to that type.
 * getEffectiveAddress prefers the override address over the default one.
 */
package com.zensato.app.core.util;

import androidx.annotation.NonNull;

import com.zensato.app.core.client.data.GeoLocation;
import com.zensato.app.core.model.Location;

public class LocationDetails {

    public long numericId;
    public String name;
    public String notes;
    public String identifier;
    public String phoneNumber;
    public int timeZoneId;

    public int secondaryTimeZoneId;
    public int type;

    public Location location;

    // When no override address is set, getEffectiveAddress falls back to the default address.
    public GeoLocation overrideAddress;

    @NonNull
    public GeoLocation address = new GeoLocation();

    public void setNumericId(long p_numericId) {
        numericId = p_numericId;
    }

    /**
     * Null when type is 2 or the id is 0; e.g. id 15 with type 0 gives "15".
     */
    public String getIdText() {

        String idText = null;

        if (type != 2 && numericId != 0) {
            idText = String.valueOf(numericId);
        }

        return idText;
    }

    public GeoLocation getOverrideAddress() {
        return overrideAddress;
    }

    public GeoLocation getEffectiveAddress() {
        return overrideAddress == null ? address : overrideAddress;
    }
    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return (type == 0 || type == 1) ? null : notes;
    }

    @NonNull
    public GeoLocation getDefaultAddress() {
        return address;
    }

    public int getSecondaryTimeZoneId() {
        return secondaryTimeZoneId;
    }

    public String getIdentifier() {
        return type != 0 ? null : identifier;
    }

    /**
     * Null for time zone 0 or type 2, so 0 acts as unset.
     */
    public String getTimeZoneIdText() {
        return (timeZoneId == 0 || type == 2) ? null : String.valueOf(timeZoneId);
    }

    public int getType() {
        return type;
    }

    /**
     * Overwrites name, type, address, both time zone ids and notes from the Location, leaving
     * numericId, identifier and the override address unchanged; phoneNumber changes only for the
     * default location and otherwise keeps any earlier value.
     */
    public void setLocation(Location location) {

        this.location = location;

        name = location.getName();
        type = location.getType();
        address = new GeoLocation(location.getLatitude(), location.getLongitude(), location.getAddress(), location.getCountry());

        timeZoneId = location.getTimeZoneId();
        secondaryTimeZoneId = location.getTimeZoneId();

        notes = location.getNotes();

        if (location.isDefaultLocation()) {
            // Pick up the business phone number for the default location.
            phoneNumber = AppPrefs.getBusinessPrefs().getPhoneNumber();
        }
    }

    public void setOverrideAddress(GeoLocation address) {
        this.overrideAddress = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setTimeZoneId(int timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public void setSecondaryTimeZoneId(int p_timeZoneId) {
        this.secondaryTimeZoneId = p_timeZoneId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
