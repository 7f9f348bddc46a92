/*
 * Two callbacks for a dialog's buttons. The positive one is a Kotlin suspend function that gets
 * the position, text and JSON answers.
 */
package com.calrelor.surveymonkeyandroidsdk.listener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONObject;

/**
 * For Dialog button actions
 */

public interface DialogButtonClickListener {
    public Object onPositiveButtonClick(int position, String text, JSONObject[] answersForSelection, Continuation<? super Unit> $completion);
    public void onNegativeButtonClick();

}
