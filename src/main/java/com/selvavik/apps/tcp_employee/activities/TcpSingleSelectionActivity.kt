/*
 * Lets the user pick one ObjectData from a list passed in the start intent and returns the chosen
 * id to the caller. createIntent packs the items, a title and the currently selected id; onCreate
 * unpacks them, gives the items to TcpSingleSelectionViewModel and shows the group it builds
 * around the preselected id. A pick from the ViewModel is written back as the activity result
 * before the screen closes.
 */
package com.selvavik.apps.tcp_employee.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.common.extensions.getParcelableArrayListExtraCompat
import com.selvavik.apps.tcp_employee.databinding.AppBarListBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.viewmodels.TcpSingleSelectionViewModel
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ObjectData
import com.xwray.groupie.GroupieAdapter

class TcpSingleSelectionActivity : BaseActivity() {
    private lateinit var binding: AppBarListBinding
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private lateinit var viewModel: TcpSingleSelectionViewModel

    companion object {
        private const val KEY_LIST_OF_ITEMS = "key_items"
        private const val KEY_TITLE_OF_LIST = "key_title"
        private const val KEY_SELECTED_ID = "key_selected_id"

        /**
         * The key constants are private, so this method is the only supported way to build the
         * start intent.
         */
        fun createIntent(
            context: Context,
            list: ArrayList<ObjectData>,
            title: String,
            selectedId: Int,
        ): Intent {
            val intent = Intent(context, TcpSingleSelectionActivity::class.java)
            intent.putExtra(KEY_LIST_OF_ITEMS, list)
            intent.putExtra(KEY_TITLE_OF_LIST, title)
            intent.putExtra(KEY_SELECTED_ID, selectedId)
            return intent
        }
    }

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppBarListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(binding.toolbar)
        title = ""
        viewModel = ViewModelProvider(
            this, humanityViewModelFactory
        )[TcpSingleSelectionViewModel::class.java.name, TcpSingleSelectionViewModel::class.java]
        val listOfItems =
            intent.getParcelableArrayListExtraCompat(KEY_LIST_OF_ITEMS, ObjectData::class.java)
        val title = intent.getStringExtra(KEY_TITLE_OF_LIST)
        // Falls back to -1 when no selected id was passed.
        val selectedId = intent.getIntExtra(KEY_SELECTED_ID, -1)
        binding.titleText.text = title
        // Throws if the intent carries no item list.
        viewModel.setItems(listOfItems!!)
        // preselect item and exit activity when it's selected
        viewModel.selectedIndexLiveData.observe(this) { id ->
            val intent = Intent().apply {
                // The result reuses the same key that carried the preselected id in the start
                // intent.
                putExtra(KEY_SELECTED_ID, id!!)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // All rows arrive as one group, so the adapter holds a single top-level item.
        viewModel.getRecyclerItems(selectedId).observe(this) { itemGroup ->
            val adapter = GroupieAdapter().apply {
                add(itemGroup)
            }
            binding.listView.adapter = adapter
        }
    }

    /**
     * The toolbar home button goes through the regular back path, so the screen closes without
     * calling setResult and the caller gets the default cancelled result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
