/*
 * Shows an editor for one notification type's email, SMS and push choices, filled in from intent
 * extras, with a coloured line listing the channels currently in use. Saving checks connectivity,
 * builds a JSON body that sets this type in each channel map and repeats the three global channel
 * flags it received, then submits it through the injected presenter. While the request runs, the
 * saving flag blocks back navigation. On success the checkbox states and name go back to the
 * caller as the result; on error the save button comes back with the message shown.
 */
package com.zensato.apps.humandroid.notifications

import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.zensato.app.core.interfaces.VoidCallback
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.NetworkUtil
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.BaseActivity
import com.zensato.apps.humandroid.databinding.NotificationDialogBinding
import com.zensato.apps.humandroid.presenter.EmployeePresenter
import org.json.JSONObject
import javax.inject.Inject

class NotificationDialogActivity : BaseActivity() {
    @Inject
    lateinit var staffPresenter: EmployeePresenter
    lateinit var binding: NotificationDialogBinding

    private var settingsName: String? = null

    /**
     * The global flags are never shown or edited here; they are copied unchanged into the saved
     * body as 1 or 0.
     */
    private var globalSms = false
    private var globalEmail = false
    private var globalPush = false
    /**
     * Set from submission until either callback runs; onBackPressed ignores back while it is true.
     */
    private var saving = false

    override fun injectDependencies() {
        HumanityApplication.getInstance(this).appComponent.inject(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NotificationDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.apply {
            globalEmail = getBooleanExtra(KEY_IS_GLOBAL_EMAIL, false)
            globalSms = getBooleanExtra(KEY_IS_GLOBAL_SMS, false)
            globalPush = getBooleanExtra(KEY_IS_GLOBAL_PUSH, false)
            settingsName = getStringExtra(KEY_SETTINGS_NAME)

            val isEmail = getBooleanExtra(KEY_IS_EMAIL, false)
            val isSms = getBooleanExtra(KEY_IS_SMS, false)
            val isPush = getBooleanExtra(KEY_IS_PUSH, false)

            binding.emailCheck.isChecked = isEmail
            binding.smsCheck.isChecked = isSms
            binding.pushCheck.isChecked = isPush
            binding.nameInput.setText(getStringExtra(KEY_NOTIFICATION_NAME))

            var disablePush = false
            // For these two setting names push is never offered: it is left out of the description
            // and the push note and divider are hidden, although pushCheck still reflects the
            // extra.
            if (settingsName == "m_future_availability_request" || settingsName == "m_weekly_availability_request") {
                disablePush = true
            }

            val enabledList = mutableListOf<String>()

            // Channels are listed in the order push, SMS, email; with push and email on and the
            // store pref enabled the text ends in the push string, then ", ", then the email
            // string.
            if (isPush && !disablePush && AppPrefs.isPushNotificationStoreEnabled()) {
                enabledList.add(getString(R.string.push_notification))
            }

            if (isSms) {
                enabledList.add(getString(R.string.sms))
            }

            if (isEmail) {
                enabledList.add(getString(R.string.email))
            }

            if (disablePush || !AppPrefs.isPushNotificationStoreEnabled()) {
                binding.pushNote.visibility = View.GONE
                binding.pushNoteDivider.visibility = View.GONE
            }

            if (enabledList.size > 0) {
                val currentlyText = TextUtils.join(", ", enabledList)
                val desc = getString(R.string.currently_you_receive_this_notification_via)
                // The span starts one past the description to skip the joining space, so only the
                // channel list is coloured; with a 40-character description it covers index 41 to
                // the end.
                val length = desc.length
                val spannable = SpannableString("$desc $currentlyText")
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            this@NotificationDialogActivity,
                            R.color.food_for_thought_blue
                        )
                    ),
                    length + 1,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.descriptionText.text = spannable
            } else {
                // With no channels enabled the coloured list is replaced by a single fixed
                // message.
                binding.descriptionText.text = getText(R.string.you_will_no_longer_receive_notifications_of_this_type)
            }
        }

        binding.saveButton.setOnClickListener { saveSettings() }
    }

    private fun saveSettings() {
        // When offline the button stays enabled and nothing is sent, so the user can retry.
        if (!NetworkUtil.isOnline(this)) {
            binding.errorText.text = getString(R.string.networkNotAvailable)
            binding.errorText.visibility = View.VISIBLE
            return
        } else {
            binding.errorText.text = ""
            binding.errorText.visibility = View.INVISIBLE
        }

        // Disabling the button before the request prevents a second submission while one is
        // pending.
        binding.saveButton.isEnabled = false
        binding.saveButton.isClickable = false
        saving = true

        val json = JSONObject()
        val email = JSONObject()
        // Each channel object maps the setting name to 2 when checked and -1 otherwise, e.g. email
        // checked and SMS not gives {"email":{name:2},"sms":{name:-1},...}.
        email.put(this.settingsName, if (binding.emailCheck.isChecked) 2 else -1)

        val sms = JSONObject()
        sms.put(this.settingsName, if (binding.smsCheck.isChecked) 2 else -1)

        val push = JSONObject()
        push.put(this.settingsName, if (binding.pushCheck.isChecked) 2 else -1)

        val notification = JSONObject()
        notification.put("email", email)
        notification.put("sms", sms)
        notification.put("mobile_push", push)

        notification.put("channel_email", if (globalEmail) 1 else 0)
        notification.put("channel_sms", if (globalSms) 1 else 0)
        notification.put("channel_mobile_push", if (globalPush) 1 else 0)

        json.put("notifications", notification)

        // The progress view's drawable is cast to Animatable below, so it must implement that
        // interface or the cast throws.
        binding.saveButton.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE

        // Start animation
        val animation = binding.progress.drawable as Animatable
        animation.start()

        staffPresenter.submitJsonData(json, object : VoidCallback {
            override fun onSuccess() {
                // The flag is cleared before the destroyed check so it never stays set.
                saving = false

                if (isActivityDestroyed) {
                    return
                }

                // The result carries the final checkbox states and the name text; the caller uses
                // the name to find the row to update.
                val data = Intent()
                data.putExtra(KEY_IS_EMAIL, binding.emailCheck.isChecked)
                data.putExtra(KEY_IS_SMS, binding.smsCheck.isChecked)
                data.putExtra(KEY_IS_PUSH, binding.pushCheck.isChecked)
                data.putExtra(KEY_NOTIFICATION_NAME, binding.nameInput.text)

                setResult(RESULT_OK, data)
                finish()
            }

            override fun onError(error: String) {
                saving = false

                if (isActivityDestroyed) {
                    return
                }

                // Restores the pre-save state: progress hidden, error shown, button visible,
                // relabelled and clickable again.
                binding.progress.visibility = View.GONE

                binding.errorText.text = error
                binding.errorText.visibility = View.VISIBLE
                binding.saveButton.visibility = View.VISIBLE
                binding.saveButton.text = getText(R.string.save)
                binding.saveButton.isEnabled = true
                binding.saveButton.isClickable = true
            }
        })
    }

    override fun onBackPressed() {
        // Do nothing.
        if (saving) {
            return
        }

        // Finishing without setResult leaves the caller with RESULT_CANCELED.
        finish()
    }

    /**
     * Extra keys shared with NotificationSettingsActivity for both the launch intent and the
     * result intent.
     */
    companion object {
        internal const val KEY_IS_EMAIL = "key_is_email"
        internal const val KEY_IS_SMS = "key_is_sms"
        internal const val KEY_IS_GLOBAL_EMAIL = "key_is_global_email"
        internal const val KEY_IS_GLOBAL_SMS = "key_is_global_sms"
        internal const val KEY_IS_GLOBAL_PUSH = "key_is_global_push"
        internal const val KEY_IS_PUSH = "key_is_push"
        internal const val KEY_SETTINGS_NAME = "key_settings_name"
        internal const val KEY_NOTIFICATION_NAME = "key_notification_name"
    }
}
