/*
 * Pairs a full image URL with a map from each BitmapUtils.ImageSize to the URL of that sized
 * variant.
 */
package com.zensato.app.core.content.response;

import androidx.annotation.NonNull;

import com.zensato.app.core.util.BitmapUtils;

import java.util.HashMap;

public class ImageResponse {

    String fullUrl;
    HashMap<BitmapUtils.ImageSize, String> imageMaps;

    /**
     * Keeps the caller's map reference rather than a copy, so later changes to that map show
     * through getImageMaps. fullUrl has no getter and appears only in toString.
     */
    public ImageResponse(String url, HashMap<BitmapUtils.ImageSize, String> imageMaps) {
        this.fullUrl = url;
        this.imageMaps = imageMaps;
    }

    public HashMap<BitmapUtils.ImageSize, String> getImageMaps() {
        return imageMaps;
    }

    @NonNull
    @Override
    public String toString() {
        return "ImageResponse{" +
                "fullUrl='" + fullUrl + '\'' +
                ", imageMaps=" + imageMaps +
                '}';
    }
}
