/*
 * Callback interface whose single method, onChangedLeave, takes no arguments.
 */
package com.zensato.apps.humandroid.fragment.leaves;

public interface ChangeLeavesListener {
    void onChangedLeave();
}
