/*
 * Lets the user pick a break at clock-out and returns the chosen id to the caller. The launch
 * intent carries the break list, a title and the current break id. The breaks go to the view
 * model, which supplies one Groupie item for the current id. When selectedBreakId emits, the id is
 * put into the result under KEY_BREAK_ID with RESULT_OK, and the activity finishes.
 */
package com.zensato.apps.humandroid.activity.tcp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import com.zensato.app.common.extensions.getParcelableArrayListCompat
import com.zensato.app.tcp.state.state_results.clock_operation.ClockOperationBreak
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.TcpBreakOnClockOutBinding
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.tcp.BreakOnClockOutViewModel2
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

class TcpBreakOnClockOutSelectionActivity: BaseActivity() {

    @Inject lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var binding: TcpBreakOnClockOutBinding
    private lateinit var viewModel: BreakOnClockOutViewModel2

    override fun inject() {
        HumanityApplication.from(this).getAppComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TcpBreakOnClockOutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.toolbar
        setupToolbar(toolbar)

        // Keyed by the view model's class name, so the instance survives configuration changes of
        // this activity.
        viewModel = ViewModelProvider(this, humanityViewModelFactory)[
            BreakOnClockOutViewModel2::class.java.name,
            BreakOnClockOutViewModel2::class.java
        ]

        val breaks = intent.getParcelableArrayListCompat(KEY_BRAKE_LIST)
        val title = intent.getStringExtra(KEY_TITLE)
        // Falls back to -1 when the extra is missing; createIntent always sets it.
        val breakId = intent.getIntExtra(KEY_BREAK_ID, -1)

        binding.titleText.text = title

        // The breaks are set before breakItemFor is observed, so that item is built from this
        // list.
        viewModel.setBreaks(breaks)

        // The first selection ends the activity with RESULT_OK; a null id would throw because of
        // the `!!`.
        viewModel.selectedBreakId().observe(this) { id ->
            val data = Intent()
            data.putExtra(KEY_BREAK_ID, id!!)
            setResult(RESULT_OK, data)
            finish()
        }

        // Each emission builds a fresh adapter holding exactly one item, replacing whatever the
        // list showed before.
        viewModel.breakItemFor(breakId).observe(this) { breakItem ->
            val adapter2: GroupAdapter<GroupieViewHolder> = GroupieAdapter()
            adapter2.add(breakItem)
            binding.recyclerView.adapter = adapter2
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Home goes through the back dispatcher, so it is handled the same way as a system
                // back press and sets no result here.
                onBackPressedDispatcher.onBackPressed()
                true
            } else -> super.onOptionsItemSelected(item)
        }
    }

    companion object IntentBuilder {

        /**
         * Public because the same key carries the current id in and the chosen id back out to the
         * caller.
         */
        const val KEY_BREAK_ID = "key_break_id"

        private const val KEY_TITLE = "key_title"
        private const val KEY_BRAKE_LIST = "key_break_list"

        /**
         * For example, createIntent(context, breaks, "Break", 3) opens the screen with item 3
         * shown, and a selection of 5 returns extra KEY_BREAK_ID = 5.
         */
        fun createIntent(context: Context, breaks: ArrayList<ClockOperationBreak>, title: String, breakId: Int): Intent {
            return Intent(context, TcpBreakOnClockOutSelectionActivity::class.java).apply {
                putExtra(KEY_BRAKE_LIST, breaks)
                putExtra(KEY_TITLE, title)
                putExtra(KEY_BREAK_ID, breakId)
            }
        }
    }
}
