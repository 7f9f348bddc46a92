/*
 * Runs a survey as a pass-through screen. onCreate picks the hash and, on the first creation only,
 * starts the survey screen for a result. onActivityResult then reports the entry and closes this
 * screen. The SurveyEntry is read from the intent on every creation, so a recreated screen still
 * has it when the result arrives.
 */
package com.zensato.apps.humandroid.activity.survey

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.calrelor.surveymonkeyandroidsdk.manager.SurveyManager
import com.calrelor.surveymonkeyandroidsdk.repository.SurveyRepositoryImpl
import com.zensato.app.core.client.preferences.survey.SurveyEntry
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.analytics.survey.SurveyHandler
import com.zensato.apps.humandroid.monkey.MeAndMyMonkeyActivity_ViewBinding
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Opens a survey through the survey SDK (SurveyManager, then its feedback screen): the survey of
 * a prompted SurveyEntry, or the one an announcement links by its hash. When the survey screen
 * comes back, a prompted entry is reported as started, and as exited unless the survey was sent;
 * then this screen closes.
 */
class MeAndMyMonkeyActivity : BaseActivity() {

    @Inject
    lateinit var surveyHandler: SurveyHandler

    private var surveyEntry: SurveyEntry? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_me_and_my_monkey)
        MeAndMyMonkeyActivity_ViewBinding(this)
        setupToolbar(mToolbar)

        surveyEntry = intent.getParcelableExtra(EXTRA_SURVEY_ENTRY)
        // The entry's own hash wins. The plain hash extra is used only when no entry was passed or
        // the entry's hash is null.
        val hash = surveyEntry?.surveyHash ?: intent.getStringExtra(EXTRA_SURVEY_HASH)
        // There is nothing to open, so the screen closes at once and the survey screen is never
        // started.
        if (hash.isNullOrEmpty()) {
            finish()
            return
        }
        // First creation only: after recreation the result of the survey screen started earlier
        // still comes back here under REQUEST_SURVEY.
        if (savedInstanceState == null) {
            // The coroutine is tied to this screen's lifecycle and is cancelled when the screen is
            // destroyed.
            lifecycleScope.launch {
                SurveyManager(SurveyRepositoryImpl())
                    .startSMFeedbackActivityForResult(this@MeAndMyMonkeyActivity, REQUEST_SURVEY, hash)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code leave the screen open.
        if (requestCode != REQUEST_SURVEY) return
        // For the third argument, RESULT_OK gives false, and a cancel or any other code gives
        // true. When only a hash was passed, surveyEntry is null and nothing is reported, but the
        // screen still closes.
        surveyEntry?.let { surveyHandler.reportEntry(it, true, resultCode != RESULT_OK) }
        finish()
    }

    companion object {
        private const val REQUEST_SURVEY = 1
        private const val EXTRA_SURVEY_ENTRY = "extra:survey_entry"
        private const val EXTRA_SURVEY_HASH = "extra:survey_hash"

        @JvmStatic
        fun createIntent(context: Context, surveyEntry: SurveyEntry): Intent =
            Intent(context, MeAndMyMonkeyActivity::class.java).putExtra(EXTRA_SURVEY_ENTRY, surveyEntry)

        @JvmStatic
        fun intentFor(context: Context, hash: String): Intent =
            Intent(context, MeAndMyMonkeyActivity::class.java).putExtra(EXTRA_SURVEY_HASH, hash)

        @JvmStatic
        fun startActivity(context: Context, hash: String) {
            context.startActivity(intentFor(context, hash))
        }
    }
}
