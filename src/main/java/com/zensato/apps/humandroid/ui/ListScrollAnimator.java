/*
 * Contract for objects that can animate themselves in and out.
 */
package com.zensato.apps.humandroid.ui;

public interface ListScrollAnimator {
    void animateIn();

    void animateOut();
}
