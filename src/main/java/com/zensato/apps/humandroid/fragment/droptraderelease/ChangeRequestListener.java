/*
 * Callback a host implements to reload one changed request by its id.
 */
package com.zensato.apps.humandroid.fragment.droptraderelease;

public interface ChangeRequestListener {

    void reloadData(long requestId);
}
