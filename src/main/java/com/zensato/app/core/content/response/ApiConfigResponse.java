/*
 * Gson target that holds the color sets from a config reply.
 */
package com.zensato.app.core.content.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Data container to receive color map
 */

public class ApiConfigResponse {

    /**
     * Filled from the "newcolorsets" key, where each long id maps to a list of strings; it stays
     * null when the key is absent.
     */
    @SerializedName("newcolorsets")
    private Map<Long, List<String>> colorMap;

    public ApiConfigResponse() {

    }

    public Map<Long, List<String>> getColorMap() {
        return colorMap;
    }

    @Override
    public String toString() {
        return "ApiConfigResponse{" +
                "colorMap=" + colorMap +
                '}';
    }
}
