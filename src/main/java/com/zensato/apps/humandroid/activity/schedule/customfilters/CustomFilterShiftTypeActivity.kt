/*
 * Shows shift-type choices and returns the tapped type to the caller. The view model builds a
 * single section from the type in the intent and a ValueCallback. That callback ends the activity
 * with the chosen type under the same extra key it was launched with. Up navigation returns
 * RESULT_CANCELED with no data.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.ActivityCustomFilterShiftTypeBinding
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.shifts.ShiftTypeFilterViewModel
import com.zensato.apps.humandroid.ui.ValueCallback
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

class CustomFilterShiftTypeActivity : BaseActivity() {

    companion object Launcher {
        fun createIntent(
            context: Context,
            shiftType: Int
        ): Intent {
            return Intent(context, CustomFilterShiftTypeActivity::class.java).apply {
                putExtra("key:shift_type", shiftType)
            }
        }
    }

    private lateinit var binding: ActivityCustomFilterShiftTypeBinding
    private lateinit var customFilterShiftTypeViewModel: ShiftTypeFilterViewModel

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomFilterShiftTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // The view model is keyed by this class name, so the provider returns the instance already
        // stored for this owner, for example after a configuration change, instead of creating
        // another.
        customFilterShiftTypeViewModel = ViewModelProvider(
            this, humanityViewModelFactory
        )[CustomFilterShiftTypeActivity::class.java.name, ShiftTypeFilterViewModel::class.java]

        // Falls back to 0 when the caller supplied no type.
        val selectedType = intent.getIntExtra("key:shift_type", 0)

        val section = customFilterShiftTypeViewModel.buildShiftTypeItems(
            this,
            selectedType,
            object : ValueCallback<Int> {
                // Any choice the view model reports ends the screen at once; there is no separate
                // save step.
                override fun onRejected(selectedShiftType: Int) {
                    finishWithShiftType(selectedShiftType)
                }
            }
        )
        // The adapter holds only the one section built above.
        val adapter: GroupAdapter<GroupieViewHolder> = GroupieAdapter()
        adapter.add(section)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun finishWithShiftType(shiftType: Int) {
        // Reuses "key:shift_type" so the caller reads the result under the same key it launched
        // with.
        val intent = Intent().apply {
            putExtra("key:shift_type", shiftType)
        }
        setResult(AppCompatActivity.RESULT_OK, intent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(AppCompatActivity.RESULT_CANCELED)
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
