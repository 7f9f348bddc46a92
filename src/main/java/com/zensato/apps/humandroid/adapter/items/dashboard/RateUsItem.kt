/*
 * A dashboard rating card whose star bar drives a chain of dialogs, plus a button that postpones
 * the card. bind wires the rating bar to onRatingChanged and the action button to onPostponeClick.
 * A rating opens showRateDialog or showDialog. Their buttons open the store listing, the feedback
 * mail chooser or nothing, and each button ends in dismiss, which turns the widget preference off
 * and tells the DismissListener. All state lives in AppPrefs under string keys.
 */
package com.zensato.apps.humandroid.adapter.items.dashboard

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.databinding.RatingCardBinding
import com.xwray.groupie.viewbinding.BindableItem
import kotlin.math.ceil

/**
 * Item class for the rating module
 */
class RateUsItem(val analyticsReporter: AnalyticsTracker, val listener : DismissListener) : BindableItem<RatingCardBinding>() {

    interface DismissListener {
        fun onDismiss()
    }

    private fun onRatingChanged(item: RateUsItem, context: Context, ratingBar1: RatingBar, rating: Float, fromUser: Boolean) {
        // A user change off a whole star is rounded up; the resulting programmatic change is handled below
        if (fromUser && rating != ceil(rating.toDouble()).toFloat()) {
            // For example, 3.5 becomes 4.0. Setting the bar here calls the change listener again
            // with fromUser false, and that second pass opens the dialog, so returning avoids
            // handling the rating twice.
            ratingBar1.rating = ceil(rating.toDouble()).toFloat()
            return
        }

        // The rating is truncated to an int. 3 and 4 open the feedback dialog, 5 opens the store
        // dialog, and anything else opens the low-rating feedback dialog. Every whole-star
        // change is tracked with that int.
        val rateInt = rating.toInt()
        var message: String? = null
        var buttonText: String? = null
        when (rateInt) {
            3, 4 -> {
                message = context.getString(R.string.rating_suggest_feedback_text)
                buttonText = context.getString(R.string.rating_suggest_feedback_positive_button)
                item.showDialog(context, message, buttonText)
            }

            5 -> item.showRateDialog(context)

            else -> {
                message = context.getString(R.string.rating_suggest_feedback_text_for_low_rating)
                buttonText = context.getString(R.string.rating_suggest_feedback_positive_button_low_rating)
                item.showDialog(context, message, buttonText)
            }
        }
        item.analyticsReporter.trackAppRated(rateInt)
    }

    private fun onPostponeClick(item: RateUsItem, view: View) {
        // The card is hidden until now plus 3 * 24 * 3600 * 1000 = 259,200,000 ms, which is three
        // days. The product still fits in an Int before it is added to the Long time.
        AppPrefs.saveLong("prefs:postpone_show_rate_us_widget", (System.currentTimeMillis() + (3 * 24 * 3600 * 1000)))

        // After the second postponement the Rate Us widget is turned off.
        val alreadyPostponed = AppPrefs.isAlreadyPostponedRating()
        val alreadyPostponedAnotherTime = AppPrefs.isAlreadyPostponedRatingAgain()
        // Traced through the flags: the first postponement sets only the first flag, the second
        // sets the second flag, and the third call finds both true and turns the widget off. Each
        // call also stores a new postpone time.
        if (!alreadyPostponed) {
            AppPrefs.saveBoolean("prefs:already_postponed_rating", true)
            AppPrefs.saveBoolean("prefs:already_postponed_rating_again", false)
        } else {
            if (!alreadyPostponedAnotherTime) {
                AppPrefs.saveBoolean("prefs:already_postponed_rating", true)
                AppPrefs.saveBoolean("prefs:already_postponed_rating_again", true)

            } else {
                AppPrefs.saveBoolean("prefs:show_rate_us_widget", false)
            }
        }
        // The listener is told on every postponement, so the host removes the card even when the
        // widget stays enabled.
        item.listener.onDismiss()
    }

    private fun onRateClick(context: Context, item: RateUsItem, di: DialogInterface, i: Int) {
        val appName = context.packageName
        // The market scheme goes to an installed store app. When no activity handles it, the web
        // listing is tried instead, and that second start is not wrapped in a catch.
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appName")
                )
            )
        }

        // The dialog is closed before dismiss clears the widget preference and notifies the
        // listener.
        di.dismiss()
        item.dismiss()
    }

    private fun onLaterClick(item: RateUsItem, di: DialogInterface, i: Int) {
        di.dismiss()
        item.dismiss()
    }

    private fun onFeedbackClick(item: RateUsItem, context: Context, di: DialogInterface, i: Int) {
        item.sendFeedbackEmail(context)
        di.dismiss()
        item.dismiss()
    }

    private fun onCancelClick(item: RateUsItem, di: DialogInterface, i: Int) {
        di.dismiss()
        item.dismiss()
    }

    override fun getLayout(): Int {
        return R.layout.rating_card
    }

    override fun bind(
        viewBinding: RatingCardBinding,
        position: Int
    ) {
        viewBinding.ratingBar.numStars = 0

        val context = viewBinding.root.context
        // The lambda captures the bound view's context, which the dialogs later use.
        viewBinding.ratingBar.setOnRatingBarChangeListener { bar, rating, fromUser ->
            onRatingChanged(this, context, bar, rating, fromUser)
        }
        viewBinding.actionButton.setOnClickListener { view -> onPostponeClick(this, view) }
    }

    fun dismiss(){
        // The widget is disabled for good here, unlike a postponement, which only sets a time.
        AppPrefs.saveBoolean("prefs:show_rate_us_widget", false)
        listener.onDismiss()
    }

    fun showRateDialog(context: Context){
        // ContextThemeWrapper applies AlertDialogTheme to the dialog without changing the caller's
        // context.
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.AlertDialogTheme))

        builder.setMessage(context.getString(R.string.dialog_rate_us))
            .setCancelable(false)
            .setPositiveButton(context.getString(R.string.rate)
            ) { di, i -> onRateClick(context, this, di, i) }
            .setNegativeButton(context.getString(R.string.later)
            ) { di, i -> onLaterClick(this, di, i) }
        val dialog = builder.create()
        dialog.show()
    }

    override fun initializeViewBinding(
        view: View
    ): RatingCardBinding {
        return RatingCardBinding.bind(view)
    }

    fun sendFeedbackEmail(context: Context) {
        val address = arrayOf("mobile@feedback.example", "info@feedback.example")

        val intent = Intent(Intent.ACTION_SENDTO)
        // The empty mailto data limits the chooser to mail apps; recipients and subject travel as
        // extras.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, address)
        intent.putExtra(Intent.EXTRA_SUBJECT, "Example Mobile App Feedback - Android")

        val chooser = Intent.createChooser(intent, null)

        // With no app able to send, nothing starts and no error is raised, yet onFeedbackClick
        // still dismisses the card.
        if (chooser.resolveActivity(context.packageManager) != null) {
            context.startActivity(chooser)
        }
    }

    fun showDialog(context: Context, message: String, buttonText: String) {
        val builder = AlertDialog.Builder(ContextThemeWrapper(context, R.style.AlertDialogTheme))

        builder.setMessage(message)
            .setCancelable(false)
            .setPositiveButton(buttonText
            ) { di, i -> onFeedbackClick(this, context, di, i) }
            .setNegativeButton(context.getString(R.string.no)
            ) { di, i -> onCancelClick(this, di, i) }
        val dialog = builder.create()
        dialog.show()
    }
}
