/*
 * Renders one dashboard announcement card from a VersionResponse.Announcement and handles its
 * dismiss and action buttons. Dismissal goes through dismissIfNotPinned, which records the id in
 * PrefHelper and notifies the DismissListener, and which does nothing for pinned announcements.
 * The button's link decides where a tap leads: the store listing, WhatsNewActivity,
 * MeAndMyMonkeyActivity, or any app able to view the URL. setAnnouncement must be called before
 * bind or getAnnouncementId, since both dereference it.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.zensato.app.core.deserialization.VersionResponse;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.whatsnew.WhatsNewActivity;
import com.zensato.apps.humandroid.databinding.DashboardAnnouncementBinding;
import com.zensato.apps.humandroid.activity.survey.MeAndMyMonkeyActivity;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

public class DashboardAnnouncement extends Item<DashboardAnnouncementBinding> {

    private VersionResponse.Announcement mAnnouncement;

    /**
     * Opened when a button link equals the keyword in STORE.
     */
    private static final String STORE_LINK =
            "https://play.google.com/store/apps/details?id=com.zensato.apps.humanityV3";
    private static final String STORE = "store";
    private static final String WHATS_NEW = "whatsnew";
    private static final String HASH = "hash:";

    private DismissListener mDismissListener;

    @Override
    public void bind(final DashboardAnnouncementBinding viewBinding, int position) {

        viewBinding.announcementTitle.setText(mAnnouncement.getTItle());
        viewBinding.announcementText.setText(mAnnouncement.getMessage());
        viewBinding.dismissDashboardItem.setVisibility(mAnnouncement.isButtonDismiss() ?
                View.VISIBLE : View.INVISIBLE);

        // Pinned announcements never show the dismiss control, whatever isButtonDismiss says.
        if (mAnnouncement.isPinned()) {
            viewBinding.dismissDashboardItem.setVisibility(View.INVISIBLE);
        }

        viewBinding.dismissDashboardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissIfNotPinned();
            }
        });

        final Context context = viewBinding.getRoot().getContext();

        int buttonType = mAnnouncement.getButtonType();
        int bgColor;

        // Types 1 to 3 pick green, orange and red panels; 0 and any unknown value fall from
        // default into case 0 and use the plain background colour.
        switch (buttonType) {

            case 1: // Green
                bgColor = ContextCompat.getColor(context, R.color.button_green);
                DateViewUtils.setBackgroundColor(viewBinding.buttonPanel, bgColor);
                break;
            case 2: // Orange
                bgColor = ContextCompat.getColor(context, R.color.button_orange);
                DateViewUtils.setBackgroundColor(viewBinding.buttonPanel, bgColor);
                break;
            case 3: // Red
                bgColor = ContextCompat.getColor(context, R.color.button_red_new);
                DateViewUtils.setBackgroundColor(viewBinding.buttonPanel, bgColor);
                break;
            default:
            case 0: // None
                bgColor = ContextCompat.getColor(context, R.color.backgroundColor);
                DateViewUtils.setBackgroundColor(viewBinding.buttonPanel, bgColor);
                break;
        }

        // With no hex the icon takes the background colour; otherwise Color.parseColor reads it,
        // and it throws IllegalArgumentException for a string it cannot parse.
        if (TextUtils.isEmpty(mAnnouncement.getColorHex())) {
            int color = ContextCompat.getColor(context, R.color.backgroundColor);
            viewBinding.icon.setColorFilter(color);
        } else {

            int colorValue = Color.parseColor(mAnnouncement.getColorHex());
            viewBinding.icon.setColorFilter(colorValue);
        }

        // The button appears only when it has text and either a link or type 3; a type 3 button
        // with no link only dismisses on tap.
        if (!TextUtils.isEmpty(mAnnouncement.getButtonText()) &&
                (mAnnouncement.getButtonType() == 3 ||
                        !TextUtils.isEmpty(mAnnouncement.getButtonLink()))) {

            viewBinding.buttonPanel.setVisibility(View.VISIBLE);
            viewBinding.actionButton.setText(mAnnouncement.getButtonText());
            viewBinding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal is requested before the link is followed, so the card is recorded
                    // as dismissed even if no app opens the link. Later dismissIfNotPinned calls
                    // on the same tap repeat the same write and callback.
                    dismissIfNotPinned();

                    if (!TextUtils.isEmpty(mAnnouncement.getButtonLink())) {
                        String url = mAnnouncement.getButtonLink();

                        // The "store" keyword becomes STORE_LINK and then goes on to the generic
                        // view path below.
                        if (STORE.equals(url)) {
                            url = STORE_LINK;
                        }

                        // "whatsnew" opens WhatsNewActivity through
                        // typeThreeButtonActionSuperClassified and returns early, skipping the
                        // generic view path.
                        if (WHATS_NEW.equals(url)) {
                            typeThreeButtonActionSuperClassified(context);
                            if (mAnnouncement.isButtonDismiss()) {
                                dismissIfNotPinned();
                            }
                            return;
                        }

                        // Links containing "hash:" open the monkey screen with the text after "hash:"
                        if (url.contains(HASH)) {
                            // The token starts after the first "hash:" anywhere in the link. For
                            // example, "hash:abc" gives "abc".
                            String token = url.substring(url.indexOf(HASH) + HASH.length());
                            MeAndMyMonkeyActivity.startActivity(context, token);

                            if (mAnnouncement.isButtonDismiss()) {
                                dismissIfNotPinned();
                            }
                            return;
                        }

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse
                                (url));

                        Intent chooserIntent = Intent.createChooser(intent, context.getString(R
                                .string.open_with));

                        // resolveActivity is checked on the plain intent rather than the chooser,
                        // because a chooser always resolves; when nothing handles the URL a
                        // Snackbar is shown instead.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(chooserIntent);
                        } else {
                            Snackbar.make(viewBinding.getRoot(), context.getString(R.string
                                    .no_application_that_can_open_this), Snackbar
                                    .LENGTH_LONG).show();
                        }

                    }
                    if (mAnnouncement.isButtonDismiss()) {
                        dismissIfNotPinned();
                    }
                }
            });
        } else {
            viewBinding.buttonPanel.setVisibility(View.GONE);
        }
    }

    private void typeThreeButtonActionSuperClassified(Context context) {
        dismissIfNotPinned();
        Intent intent = new Intent(context, WhatsNewActivity.class);
        context.startActivity(intent);
    }

    /**
     * The preference key is "prefs:dismissed_announcement" followed by the id, so id 42 gives
     * "prefs:dismissed_announcement42". Pinned announcements skip both the write and the listener.
     */
    private void dismissIfNotPinned() {
        if (!mAnnouncement.isPinned()) {
            PrefHelper.putBoolean("prefs:dismissed_announcement" + mAnnouncement.getId(), true);

            if (mDismissListener != null) {
                mDismissListener.onDismiss(mAnnouncement.getId());
            }
        }
    }

    public void setAnnouncement(VersionResponse.Announcement announcement) {
        mAnnouncement = announcement;
    }

    public void setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    public long getAnnouncementId() {
        return mAnnouncement.getId();
    }

    @Override
    public int getLayout() {
        return R.layout.dashboard_announcement;
    }

    public interface DismissListener {
        void onDismiss(long announcementId);
    }
}
