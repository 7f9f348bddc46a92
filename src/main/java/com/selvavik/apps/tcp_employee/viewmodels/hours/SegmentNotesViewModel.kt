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
     * Must be set before loadSegmentNotes; otherwise 0 is sent as the segment.
     */
    var segmentId: Long = 0

    data class UIState(
        val notesItem: ItemGroup,
        val showAddNote: Boolean,
        val title: String
    )

    private val uiState by lazy {
        MutableLiveData<UIState>()
    }
    private val text by lazy {
        MutableLiveData<String>()
    }
    private val loading by lazy {
        MutableLiveData<Boolean>()
    }


    fun getLoading(): MutableLiveData<Boolean> {
        return loading;
    }

    fun getText(): MutableLiveData<String> {
        return text;
    }

    fun getUiState(): MutableLiveData<UIState> {
        return uiState
    }

    fun loadSegmentNotes(context: Context) {
        loading.value = true
        // viewModelScope runs on the main thread, so LiveData.value can be assigned directly.
        viewModelScope.launch {
            // On error the previous uiState stays shown; only the message goes to text.
            hoursManager.getSegmentNotes(context, segmentId)
                .onSuccess { response ->
                    val items = ItemGroup()
                    // An empty notes list yields an empty group, not an error.
                    for (note in response.notes) {
                        items.addItem(SegmentNoteItem(note))
                    }
                    uiState.value = UIState(items, response.canAdd, response.title)
                    loading.value = false
                }
                .onError { error ->
                    text.value = error.joinedMessage;
                    loading.value = false
                }
        }
    }

    fun createAddNoteIntent(context: Context): Intent {
        return AddingActivity.newTextEdit(
            context,
            context.getString(ResourceIds.addNoteTitle),
            0,
            "", true
        );
    }

    fun saveNote(context: Context, text: String) {
        loading.value = true;
        viewModelScope.launch {
            // On success loading is left true; the reload sets it again and clears it when the
            // list arrives.
            hoursManager.addSegmentNote(context, text)
                .onSuccess {
                    // Reload the list so the saved note shows up
                    loadSegmentNotes(context)
                }
                .onError { error ->
                    this@SegmentNotesViewModel.text.value = error.joinedMessage;
                    loading.value = false
                }
        }
    }
}
