/*
 * Callbacks a clock step page uses to advance, hand over a note, or report errors.
 */
package com.zensato.apps.humandroid.activity.timeclock;

public interface TimeClockStepListener {
	void onNextPressed();
	void onNoteSaved(String note);
	void onError(String msg);
}
