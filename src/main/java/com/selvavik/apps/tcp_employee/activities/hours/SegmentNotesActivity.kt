/*
 * Lists the notes of one segment, whose id arrives as an intent extra set by createIntent.
 * onCreate inflates the layout and gets the view model from the injected factory. It then sets
 * segmentId, attaches observers and starts the load, in that order. Each UI state rebuilds the
 * list and wires the add button to launch a note editor for a result. The returned text is saved
 * through the view model, and RESULT_OK tells this activity's own caller that the notes changed.
 */
package com.selvavik.apps.tcp_employee.activities.hours

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.common.extensions.getStringExtraOrEmpty
import com.selvavik.apps.common.extensions.handleResultData
import com.selvavik.apps.common.extensions.setFabEnabled
import com.selvavik.apps.common.extensions.setVisible
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.tcp_employee.activities.BaseActivity
import com.selvavik.apps.tcp_employee.databinding.CoordinatorListBinding2
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.disableRefresh
import com.selvavik.apps.tcp_employee.viewmodels.hours.SegmentNotesViewModel
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject

class SegmentNotesActivity : BaseActivity() {

    companion object {
        /**
         * createIntent writes this key and onCreate reads it, so both must use the same key for
         * the id to arrive.
         */
        private const val EXTRA_SEGMENT_ID = "key:segment_id"

        fun createIntent(context: Context, segmentId: Long): Intent {
            val intent = Intent(context, SegmentNotesActivity::class.java)
            intent.putExtra(EXTRA_SEGMENT_ID, segmentId)
            return intent
        }
    }

    /**
     * This fills humanityViewModelFactory, which onCreate reads. Because the field is lateinit,
     * reading it before injection throws.
     */
    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    private lateinit var binding: CoordinatorListBinding2

    private lateinit var viewModel: SegmentNotesViewModel

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CoordinatorListBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.includedBinding.toolbar
        setupToolbar(toolbar)
        title = ""

        // Pull-to-refresh is off, so the layout only shows loading through isRefreshing.
        binding.refreshLayout.disableRefresh()

        // The key is this class name, so within this owner the provider hands back the same view
        // model instance each time.
        viewModel = ViewModelProvider(this, humanityViewModelFactory)
            .get(SegmentNotesActivity::class.java.name, SegmentNotesViewModel::class.java)

        // A missing extra gives segment id 0. The id is set before loadSegmentNotes runs so the
        // load sees it.
        viewModel.segmentId = intent.getLongExtra(EXTRA_SEGMENT_ID, 0)

        observeViewModel()


        viewModel.loadSegmentNotes(this)
    }

    private fun observeViewModel() {

        // Each new state builds a new adapter and a new click listener instead of updating the old
        // ones.
        viewModel.getUiState().observe(this) { notesState ->

            val adapter = GroupieAdapter()
            adapter.add(notesState.notesItem)

            binding.recyclerView.adapter = adapter

            // For example, itemCount 0 hides the list and shows titleText, while 3 shows the list
            // and hides the title.
            val showItems = notesState.notesItem.itemCount > 0
            binding.recyclerView.setVisible(showItems)
            binding.titleText.setVisible(!showItems)

            binding.addButton.setVisible(notesState.showAddNote)

            binding.addButton.setOnClickListener {

                val intent = viewModel.createAddNoteIntent(this)
                resultLauncher.launch(intent)
            }

            binding.includedBinding.title.text = notesState.title
        }

        viewModel.getText().observe(this) {

            showToast(it)
        }

        // While loading, the spinner runs and the add button is disabled, so no note can be added
        // in the middle of a load.
        viewModel.getLoading().observe(this) {
            binding.refreshLayout.isRefreshing = it
            binding.addButton.setFabEnabled(!it)
        }
    }

    /**
     * This is registered in a field initializer, which runs during construction and before the
     * activity starts, as registerForActivityResult requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        handleResult(result)
    }

    private fun handleResult(result: ActivityResult) {

        // The block reads the note text from "extra:text", which is empty if absent, and saves it
        // against this segment. RESULT_OK is only set when the block runs.
        result.handleResultData {

            val text = it.getStringExtraOrEmpty("extra:text")
            viewModel.saveNote(this, text)
            setResult(RESULT_OK)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) : Boolean {

        // The toolbar's home button closes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

}
