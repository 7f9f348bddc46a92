/*
 * Dashboard list row that lets the user rate the app with a star bar or put the prompt off. A
 * whole-star rating opens a dialog that cannot be cancelled: five stars offers the store page, and
 * lower ratings offer feedback by email or a plain close. The rating is then reported to the
 * analytics reporter, which has to be set before a rating arrives. Every dialog button ends in
 * dismissEverything, which turns the widget preference off and notifies the optional listener. The
 * dismiss button instead postpones the widget by three days, and on the third dismissal it turns
 * the widget off.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.RatingBar;

import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.databinding.DashboardRateUsItemBinding;
import com.xwray.groupie.Item;

public class DashboardRateUs extends Item<DashboardRateUsItemBinding> {

    /**
     * Callback the host supplies so it can drop this row once the widget is dismissed or
     * postponed; it is optional and null-checked before each call.
     */
    public interface DismissRateUsListener {
        void onDismiss();
    }

    /**
     * Dereferenced without a check in the rating listener, so setAnalyticsReporter must run before
     * the user can rate.
     */
    private AnalyticsReporter mAnalyticsReporter;
    private DismissRateUsListener mListener;

    public DashboardRateUs() {
    }

    @Override
    public void bind(DashboardRateUsItemBinding binding, int position) {
        // Layer 0 of the bar's progress drawable is tinted light gray and layers 1 and 2 take the
        // background colour; SRC_ATOP keeps the star shapes and changes only their colour.
        LayerDrawable stars = (LayerDrawable) binding.rating.getProgressDrawable();
        binding.rating.setNumStars(0);

        Context context = binding.getRoot().getContext();

        int color = ContextCompat.getColor(context, R.color.backgroundColor);
        stars.getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.light_gray),
                PorterDuff.Mode.SRC_ATOP);

        binding.rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A user touch off a whole star is rounded up and set back; dialogs and analytics
                // run for whole values, including the non-user change that setRating causes.
                if (fromUser && rating != (float) Math.ceil(rating)) {
                    ratingBar.setRating((float) Math.ceil(rating));
                    return;
                }

                // Example: a touch at 3.4 is set back as 4.0, the listener runs again with
                // fromUser false, and value becomes 4, which gives the improvement dialog; values
                // 0 to 2 fall to the default fix-it dialog.
                int value = (int) rating;

                switch (value) {
                    case 5:
                        fiveStarsClicked(context);
                        break;
                    case 3:
                    case 4:
                        showDialog(context, context.getString(R.string.something_to_improve), context.getString(R.string.yes));
                        break;
                    default: showDialog(context, context.getString(R.string.something_to_fix), context.getString(R.string.send_email));
                        break;
                }

                // Runs after the dialog is shown, once for every whole value that reaches the
                // switch.
                mAnalyticsReporter.appRated(value);
            }
        });

        binding.dismissDashboardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 24 * 3600 * 1000 * 3 is 259,200,000 ms, three days, which stays inside int range
                // before it is added to the long current time.
                PrefHelper.saveLong("prefs:postpone_show_rate_us_widget", System.currentTimeMillis() + (24 * 3600 * 1000 * 3));

                boolean isAlreadyPostponed = PrefHelper.isAlreadyPostponedRating();
                boolean isAlreadyPostponedAgain = PrefHelper.isAlreadyPostponedRatingAgain();

                // Each dismissal moves one step: the first sets the postponed flag, the second
                // also sets the again flag, and the third turns the widget off.
                if (!isAlreadyPostponed) {
                    //First time postpone
                    PrefHelper.putBoolean("prefs:already_postponed_rating", true);
                    PrefHelper.putBoolean("prefs:already_postponed_rating_again", false);
                } else if (!isAlreadyPostponedAgain) {
                    //Second time postpone
                    PrefHelper.putBoolean("prefs:already_postponed_rating", true);
                    PrefHelper.putBoolean("prefs:already_postponed_rating_again", true);
                } else {
                    //Third(last) time postpone
                    PrefHelper.putBoolean("prefs:show_rate_us_widget", false);
                }

                if (mListener != null) {
                    mListener.onDismiss();
                }
            }
        });
    }

    /**
     * Common end of every dialog button; unlike the timed postponement of the dismiss button, this
     * hides the widget for good.
     */
    private void dismissEverything() {
        PrefHelper.putBoolean("prefs:show_rate_us_widget", false);

        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    /**
     * Used for ratings below three and for three or four, with different texts; the positive
     * button opens the feedback email before hiding the widget, and the negative button only hides
     * it. setCancelable(false) means back or an outside touch cannot close it without a button.
     */
    private void showDialog(Context context, String message, String textPositive) {
        ContextThemeWrapper cw = new ContextThemeWrapper(context, R.style.AppCompatAlertDialogStyle);
        AlertDialog.Builder builder = new AlertDialog.Builder(cw);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton(textPositive, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        openEmail(context);
                        dialog.dismiss();
                        dismissEverything();
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();
                        dismissEverything();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void openEmail(Context context) {
        String[] recipients = {"mobile@feedback.example", "info@feedback.example"};
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to mail apps; the recipients
        // and subject go in as extras.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme Mobile App Feedback - Android");
        Intent intent = Intent.createChooser(emailIntent, null);

        // If no app can handle the chooser, nothing starts, but the positive button still hides
        // the widget afterwards.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Five-star path: asks the user to rate on the store, and both buttons end by hiding the
     * widget.
     */
    private void fiveStarsClicked(Context context) {
        ContextThemeWrapper cw = new ContextThemeWrapper(context, R.style.AppCompatAlertDialogStyle);
        AlertDialog.Builder builder = new AlertDialog.Builder(cw);
        builder.setMessage(context.getString(R.string.do_you_wanna_rate_us)).setCancelable(false)
                .setPositiveButton(context.getString(R.string.rate_app_on_the_store), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        try {
                            // The market: scheme needs a store app on the device; without one,
                            // ActivityNotFoundException switches to the web page address.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=YOUR_APP_ID")));
                        } catch (ActivityNotFoundException anfe) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")));
                        }

                        dialog.dismiss();
                        dismissEverything();
                    }
                })
                .setNegativeButton(context.getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();
                        dismissEverything();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void setAnalyticsReporter(AnalyticsReporter analyticsReporter) {
        mAnalyticsReporter = analyticsReporter;
    }

    public void setListener(DismissRateUsListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getLayout() {
        return R.layout.dashboard_rate_us_item;
    }
}
