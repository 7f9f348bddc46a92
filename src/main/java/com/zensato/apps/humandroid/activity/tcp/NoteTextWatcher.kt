/*
 * Reruns MissedClockActivity.validateNote after every edit to the note, so the error and the
 * continue button follow the current text.
 */
package com.zensato.apps.humandroid.activity.tcp

import android.text.Editable
import android.text.TextWatcher
import com.zensato.app.tcp.state.state_results.clock_operation.MissedClockState
import com.zensato.apps.humandroid.databinding.ActivityMissedClockBinding

/**
 * Revalidates the missed clock note whenever its text changes.
 */
internal class NoteTextWatcher(private val missedClockState: MissedClockState,
                              private val binding: ActivityMissedClockBinding,
                              private val activity: MissedClockActivity) : TextWatcher {

    /**
     * Only afterTextChanged acts. The other two callbacks exist because TextWatcher requires them.
     */
    override fun afterTextChanged(s: Editable?) {
        MissedClockActivity.validateNote(missedClockState, binding, activity)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
