package com.zensato.apps.humandroid.activity.timeclock;

/**
 * A screen hosting the clock photo step: told when the photo is uploaded, with the upload's id,
 * or when the employee goes on without a photo.
 */
public interface TimeClockPictureHost {

    void onPictureReady(String reason);

    void onSkipPicture();
}
