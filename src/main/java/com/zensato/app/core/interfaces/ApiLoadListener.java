/*
 * Callback for a load with no data: success or error message.
 */
package com.zensato.app.core.interfaces;

public interface ApiLoadListener {

    void onDataLoaded();

    void onError(String message);
}
