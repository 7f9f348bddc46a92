/*
 * Fetches the notes for one segment through HoursManager and wraps each note in a SegmentNoteItem
 * inside an ItemGroup. It then publishes the group, with the add permission and the title, as a
 * UIState in LiveData. Set segmentId before calling loadSegmentNotes, because the request reads it
 * when it runs. Each request sets the loading flag true at its start and false when it ends, and
 * errors go to the text LiveData. After a successful save, saveNote reloads the list, so the
 * loading flag stays true until that reload finishes.
 */
package com.selvavik.apps.tcp_employee.viewmodels.hours

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.tcp_employee.activities.AddingActivity
import com.selvavik.apps.tcp_employee.adapter.items.ItemGroup
import com.selvavik.apps.tcp_employee.adapter.items.hours.SegmentNoteItem
import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee_core.manager.HoursManager
import kotlinx.coroutines.launch

class SegmentNotesViewModel(private val hoursManager: HoursManager) : ViewModel() {

    /**
     * Starts at 0 and is read fresh on each load, so changing it only affects later loads.
     */
    var segmentId: Long = 0

    data class UIState(
        val notesItem: ItemGroup,
        val showAddNote: Boolean,
        val title: String
    )

    private val uiStateData by lazy {
        MutableLiveData<UIState>()
    }
    private val textData by lazy {
        MutableLiveData<String>()
    }
    private val loadingData by lazy {
        MutableLiveData<Boolean>()
    }


    fun getLoading(): MutableLiveData<Boolean> {
        return loadingData;
    }

    fun getText(): MutableLiveData<String> {
        return textData;
    }

    fun getUiState(): MutableLiveData<UIState> {
        return uiStateData
    }

    fun loadSegmentNotes(context: Context) {
        loadingData.value = true
        viewModelScope.launch {
            hoursManager.getSegmentNotes(context, segmentId)
                .onSuccess { response ->
                    val items = ItemGroup()
                    // An empty notes list still produces a UIState, holding an empty ItemGroup.
                    for (note in response.notes) {
                        items.addItem(SegmentNoteItem(note))
                    }
                    // The response's canAdd flag becomes showAddNote, and the title is passed
                    // through unchanged.
                    uiStateData.value = UIState(items, response.canAdd, response.title)
                    loadingData.value = false
                }
                .onError { error ->
                    textData.value = error.joinedMessage;
                    loadingData.value = false
                }
        }
    }

    fun createAddNoteIntent(context: Context): Intent {
        return AddingActivity.newIntent(
            context,
            context.getString(ResourceIds.addNoteTitle),
            0,
            "", true
        );
    }

    fun saveNote(context: Context, text: String) {
        loadingData.value = true;
        viewModelScope.launch {
            hoursManager.saveNote(context, text)
                .onSuccess {
                    // Reload the list so the saved note shows up
                    loadSegmentNotes(context)
                }
                .onError { error ->
                    textData.value = error.joinedMessage;
                    loadingData.value = false
                }
        }
    }
}
