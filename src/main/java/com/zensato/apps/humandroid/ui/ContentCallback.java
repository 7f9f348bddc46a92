/*
 * Declares a callback interface with two argument-free methods, one for success and one for
 * failure.
 */
package com.zensato.apps.humandroid.ui;

public interface ContentCallback {
    void onSuccess();
    void onFailure();
}
