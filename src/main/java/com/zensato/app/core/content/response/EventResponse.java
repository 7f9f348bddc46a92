/*
 * Holds the event id that Gson reads from the "event" key; with no getter, only same-package code
 * or toString can expose it.
 */
package com.zensato.app.core.content.response;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class EventResponse {
    @SerializedName("event")
    String eventId;

    @NonNull
    @Override
    public String toString() {
        return "EventResponse{" +
                "eventId='" + eventId + '\'' +
                '}';
    }
}
