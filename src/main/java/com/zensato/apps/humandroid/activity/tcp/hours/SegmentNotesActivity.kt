/*
 * Shows the notes of one segment and lets the user add a new one. Callers build the launch intent
 * with createIntent, which stores the segment ID that onCreate reads back and hands to
 * SegmentNotesViewModel before observing its state, error and loading LiveData and calling attach.
 * Each state update rebuilds the notes list, swaps between list and empty view, and shows the add
 * button. Tapping that button launches the intent the view model supplies; the returned text is
 * passed to addNote and this screen's result is set to RESULT_OK.
 */
package com.zensato.apps.humandroid.activity.tcp.hours

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zensato.app.common.extensions.handleResult
import com.zensato.app.common.extensions.getTextExtra
import com.zensato.app.common.extensions.setVisible
import com.zensato.app.common.extensions.setViewEnabled
import com.zensato.app.common.extensions.showToast
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.ActivitySegmentNotesBinding
import com.zensato.apps.humandroid.ui.ViewUtils
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.hours.SegmentNotesViewModel
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject

class SegmentNotesActivity : BaseActivity() {

    private lateinit var binding: ActivitySegmentNotesBinding

    private lateinit var viewModel: SegmentNotesViewModel

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    /**
     * The factory must be set here before onCreate builds the view model, since reading the
     * lateinit property earlier would throw.
     */
    override fun injectDependencies() {
        HumanityApplication.from(this).appComponent().inject(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySegmentNotesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.appBar.toolbar)

        binding.appBar.title.text = getString(R.string.segment_notes_title)

        ViewUtils.setupRefresh(binding.swipeRefresh)
        // Pull-to-refresh stays disabled, so the spinner only moves when RefreshHandler sets
        // isRefreshing from the loading LiveData.
        binding.swipeRefresh.isEnabled = false

        // Keyed by this class name, the view model lives in this activity's store and is reused
        // across configuration changes.
        viewModel = ViewModelProvider(
            this, humanityViewModelFactory
        )[SegmentNotesActivity::class.java.name, SegmentNotesViewModel::class.java]

        // Set segment ID from intent
        val segmentId = intent.getLongExtra(KEY_SEGMENT_ID, 0L)
        // If the extra is missing, 0L is passed on as the segment ID.
        viewModel.setSegmentId(segmentId)

        observeViewModel()

        viewModel.attach(this)
    }

    private fun observeViewModel() {
        viewModel.state.observe(this, LiveDataObserver(SegmentStateRenderer()::renderState))
        viewModel.error.observe(this, LiveDataObserver(ErrorMessageHandler()::showError))
        viewModel.loading.observe(this, LiveDataObserver(RefreshHandler()::setLoading))
    }

    /**
     * Registered in a property initializer, so the launcher exists before the activity starts,
     * which registerForActivityResult requires.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        handleActivityResult(result)
    }

    private fun handleActivityResult(result: ActivityResult) {
        result.handleResult(ResultHandler(this)::handleResultIntent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val KEY_SEGMENT_ID = "key:segment_id"

        /**
         * Writes the same KEY_SEGMENT_ID extra that onCreate reads back.
         */
        fun createIntent(context: Context, segmentId: Long): Intent {
            return Intent(context, SegmentNotesActivity::class.java).also {
                it.putExtra(KEY_SEGMENT_ID, segmentId)
            }
        }
    }

    // Adapts a function to a LiveData Observer.
    private class LiveDataObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            function(value)
        }
    }

    private inner class SegmentStateRenderer {
        fun renderState(state: SegmentNotesViewModel.SegmentNotesState) {
            // A fresh adapter is built on every state, replacing the list's previous contents
            // entirely.
            val notesAdapter = GroupieAdapter().apply {
                add(state.notesSection)
            }

            binding.notes.adapter = notesAdapter

            // A section with 0 items hides the list and shows emptyNotes; 1 or more does the
            // reverse.
            val hasNotes = state.notesSection.itemCount > 0

            binding.notes.setVisible(hasNotes)
            binding.emptyNotes.setVisible(!hasNotes)

            binding.newSegmentNote.setVisible(state.canAddNote)
            // The listener is set again on every render, so only the latest one is kept.
            binding.newSegmentNote.setOnClickListener { onAddNoteClick(it) }
        }

        private fun onAddNoteClick(it: View) {
            val intent = viewModel.newNoteIntent(this@SegmentNotesActivity)
            activityLauncher.launch(intent)
        }
    }

    private inner class ErrorMessageHandler {
        fun showError(message: String) {
            showToast(message)
        }
    }

    private inner class RefreshHandler {
        fun setLoading(isLoading: Boolean) {
            binding.swipeRefresh.isRefreshing = isLoading
            // Blocks adding a note while loading runs, and re-enables the button when it ends.
            binding.newSegmentNote.setViewEnabled(!isLoading)
        }
    }

    /**
     * As a nested class it can still reach the activity's private viewModel through the activity
     * reference.
     */
    class ResultHandler(private val activity: SegmentNotesActivity) {
        fun handleResultIntent(it: Intent) {
            val text = it.getTextExtra("extra:text")
            activity.viewModel.addNote(activity, text)

            // Reports RESULT_OK to whoever started this screen once a note has been added.
            activity.setResult(Activity.RESULT_OK)
        }
    }
}
