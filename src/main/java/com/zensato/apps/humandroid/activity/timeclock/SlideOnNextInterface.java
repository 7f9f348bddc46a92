/*
 * Callbacks to advance to the next step, optionally carrying a photo id, or to report an error.
 */
package com.zensato.apps.humandroid.activity.timeclock;

public interface SlideOnNextInterface {

    void slideToNext();

    void slideToNextWithImageResponse(String photoId);

    void onError(String error);
}
