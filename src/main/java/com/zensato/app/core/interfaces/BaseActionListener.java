/*
 * Callback reporting an action's success, or failure with an error message.
 */
package com.zensato.app.core.interfaces;

public interface BaseActionListener {

    void onActionSuccess();

    void onError(String error);
}
