/*
 * Callback interface with one method, showSnickers, that receives a message string.
 */
package com.zensato.apps.humandroid.fragment.leaves;

public interface FABMoverListener {
    void showSnickers(String message);
}
