/*
 * Renders one time-clock entry in a manager's list as a Groupie item. The caller fills it through
 * setters with preformatted day, date, time and duration strings, the TimeClock, its Position and
 * the StaffItem, and bind copies these into the row. Status is worked out from the clock twice:
 * once in setTimeClock to build the colored label span, and again in bind for the side strip and
 * the approve or unapprove button. A clock with no out time counts as in progress and shows no
 * button; otherwise the button flips approval through the ManageApproveTimeClock listener. Marking
 * the item deleted makes bind play a background animation and then ask the listener to remove it.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.TimeClock;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.TimeclockManageItemViewBinding;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

public class ManageTimeClockItem extends Item<TimeclockManageItemViewBinding> {
    private TimeClock mTimeClock;
    private Position mPosition;

    private String mDay;
    private String mDateString;
    private String mClockTime;
    private String mClockDuration;

    private String mStatusString;
    private Spannable mStatusSpan;

    private StaffItem mStaffItem;
    private ManageApproveTimeClock mListener;

    /**
     * When true, bind skips the normal content and runs the removal animation instead; the flag is
     * only read at bind time, so the row must be rebound for it to take effect.
     */
    private boolean mIsDeleted;

    /**
     * onManageAction receives the clock id as a string together with the desired new approval
     * state, while removeItem receives the id as a long once the delete animation ends.
     */
    public interface ManageApproveTimeClock {
        void onManageAction(long employeeId, String timeClockId, boolean shouldApprove, int position);
        void removeItem(long timeClockId);
    }

    /**
     * setTimeClock and setStaffItem must have been called first, since both are dereferenced
     * without null checks in the normal branch.
     */
    @Override
    public void bind(final TimeclockManageItemViewBinding viewBinding, final int position) {
        final Context context = viewBinding.getRoot().getContext();
        if(mIsDeleted) {
            ObjectAnimator anim = (ObjectAnimator)AnimatorInflater.loadAnimator(
                    context, R.animator.background_animation);

            // The inflated animator is pointed at the row root and given an ArgbEvaluator so its
            // values blend as colors rather than as plain integers.
            anim.setTarget(viewBinding.getRoot());
            anim.setEvaluator(new ArgbEvaluator());
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The warning, the action button and the status strip are hidden at animation
                    // start, so only the fading row remains and approve cannot be tapped on an
                    // entry being removed.
                    viewBinding.warningImage.setVisibility(View.GONE);
                    viewBinding.oneButtonToRuleThemAll.setVisibility(View.GONE);
                    viewBinding.statusColor.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removal happens only after the animation finishes; without a listener the
                    // row stays on screen with its controls hidden.
                    animation.cancel();
                    if(mListener != null) mListener.removeItem(mTimeClock.getId());
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            anim.start();
        } else {
            viewBinding.itemContent.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

            viewBinding.dayText.setText(mDay);
            viewBinding.timeclockDate.setText(mDateString);
            viewBinding.timeclockTime.setText(mClockTime);

            viewBinding.position.setText(mPosition == null ?
                                         context.getString(R.string.no_position_text) :
                                         mPosition.getName());

            if(mTimeClock.hasWarning()) {
                viewBinding.warningImage.setVisibility(View.VISIBLE);
            } else {
                viewBinding.warningImage.setVisibility(View.GONE);
            }

            int statusColor;

            // An out timestamp of zero means the shift is still open: the strip uses the primary
            // color and the button panel is hidden, because there is nothing to approve yet.
            if(mTimeClock.getOutTStamp() == 0) {
                statusColor = ContextCompat.getColor(context, R.color.colorPrimary);
                viewBinding.buttonPanel.setVisibility(View.GONE);

            } else {
                viewBinding.buttonPanel.setVisibility(View.VISIBLE);
                // The panel shows the color of the action, not of the state: an approved clock
                // gets a red Unapprove button and a green strip, while a pending one gets a green
                // Approve button and an orange strip.
                if(mTimeClock.isTimeClockApproved()) {
                    statusColor = ContextCompat.getColor(context, R.color.button_green);
                    DateViewUtils.setBackgroundColor(
                            viewBinding.buttonPanel,
                            ContextCompat.getColor(context, R.color.button_red)
                    );
                    viewBinding.oneButtonToRuleThemAll.setText(context.getString(R.string.unapprove_label));
                } else {
                    statusColor = ContextCompat.getColor(context, R.color.button_orange);
                    DateViewUtils.setBackgroundColor(
                            viewBinding.buttonPanel,
                            ContextCompat.getColor(context, R.color.button_green)
                    );
                    viewBinding.oneButtonToRuleThemAll.setText(context.getString(R.string.approve_label));
                }
            }

            // The label span was built in setTimeClock, so a status change on the same TimeClock
            // object does not show here until setTimeClock runs again.
            viewBinding.timeclockStatus.setText(mStatusSpan);

            viewBinding.statusColor.setVisibility(View.VISIBLE);
            viewBinding.statusColor.setBackgroundColor(statusColor);

            viewBinding.employeeName.setText(mStaffItem.getEmployeeItem().getEmployee().getDisplayFirstLast());

            viewBinding.oneButtonToRuleThemAll.setVisibility(View.VISIBLE);
            viewBinding.oneButtonToRuleThemAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Sends the opposite of the current approval, so a pending clock sends
                        // true; the id becomes a string by concatenation, and position is the
                        // adapter position captured when this row was bound.
                        mListener.onManageAction(
                                mTimeClock.getEmployeeId(),
                                mTimeClock.getId() + "",
                                !mTimeClock.isTimeClockApproved(),
                                position
                        );
                    }
                }
            });
        }
    }

    /**
     * Joins status and duration, then colors and bolds only the status part; for example, a
     * 7-character status gets characters 0 to 7 styled while the duration that follows stays
     * plain.
     */
    private Spannable getStatusSpan(String status, String duration, int color) {
        Spannable span = new SpannableString(status + duration);
        span.setSpan(new ForegroundColorSpan(color), 0, status.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, status.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    @Override
    public int getLayout() {
        return R.layout.timeclock_manage_item_view;
    }

    public TimeClock getTimeClock() {
        return mTimeClock;
    }

    /**
     * setClockDuration must be called before this, because the duration is copied into the span
     * here; if it is unset the label ends in " null", and later duration changes are not picked
     * up.
     */
    public void setTimeClock(Context context, TimeClock timeClock) {
        mTimeClock = timeClock;
        int statusColor;
        if(timeClock.getOutTStamp() == 0) {
            statusColor = ContextCompat.getColor(context, R.color.colorPrimary);
            mStatusString = context.getString(R.string.in_progress);
        } else {
            if (timeClock.isTimeClockApproved()) {
                statusColor = ContextCompat.getColor(context, R.color.button_green);
                mStatusString = context.getString(R.string.time_clock_approved);

            } else {
                statusColor = ContextCompat.getColor(context, R.color.button_orange);
                mStatusString = context.getString(R.string.time_clock_pending);
            }
        }

        mStatusSpan = getStatusSpan(mStatusString, " " + mClockDuration, statusColor);
    }

    public Position getPosition() {
        return mPosition;
    }

    public void setPosition(Position position) {
        mPosition = position;
    }

    public StaffItem getStaffItem() {
        return mStaffItem;
    }

    public void setStaffItem(StaffItem staffItem) {
        mStaffItem = staffItem;
    }

    public String getDay() {
        return mDay;
    }

    public void setDay(String day) {
        mDay = day;
    }

    public String getDateString() {
        return mDateString;
    }

    public void setDateString(String dateString) {
        mDateString = dateString;
    }

    public String getClockTime() {
        return mClockTime;
    }

    public void setClockTime(String clockTime) {
        mClockTime = clockTime;
    }

    public void setListener(ManageApproveTimeClock listener) {
        mListener = listener;
    }

    public boolean isDeleted() {
        return mIsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        mIsDeleted = isDeleted;
    }

    public String getClockDuration() {
        return mClockDuration;
    }

    public void setClockDuration(String clockDuration) {
        mClockDuration = clockDuration;
    }
}
