/*
 * Displays one row of a time-clock approval list from text the caller formats in advance. Setters
 * store the in/out, duration, hours and break strings, and setTimeClock builds the colored status.
 * setHoursText must run before setTimeClock, because the hours text is joined into statusText at
 * that moment; otherwise " null" is appended. When removing is set, bind plays a removal animation
 * instead of filling the row and then reports onRemoved. The approve button asks the listener to
 * flip the entry's approval.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.TimeClock;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.DrawableIds;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.databinding.TimeClockRowBinding;
import com.xwray.groupie.viewbinding.BindableItem;

public class TimeClockRowItem extends BindableItem<TimeClockRowBinding> {

    /**
     * onRemoved fires after the removal animation ends. onApprovalChanged carries the requested
     * new approval state and the row's adapter position at bind time.
     */
    public interface TimeClockListener {
        void onRemoved(long timeClockId);
        void onApprovalChanged(long employeeId, String timeClockId, boolean approve, int position);
    }

    public TimeClockListener listener;
    public EmployeeItem employeeItem;
    public Position position;
    public TimeClock timeClock;
    /**
     * Plain status word; statusText is this word in color followed by " " and the hours text.
     */
    public String statusLabel;
    public String timeInText;
    public String timeOutText;
    public String durationText;
    public String hoursText;
    public String breakText;
    public Spannable statusText;
    /**
     * When true, bind runs only the removal animation branch and sets none of the row's text.
     */
    public boolean removing;
    /**
     * Dims the row to half opacity.
     */
    public boolean statusChanged;

    @Override
    public int getLayout() {
        return StringIds.item_time_clock_row;
    }

    @Override
    public void bind(TimeClockRowBinding binding, int itemPosition) {
        Context context = binding.getRoot().getContext();

        if (removing) {
            // The cast to ObjectAnimator is needed to set an evaluator. ArgbEvaluator makes the
            // animated ints blend as ARGB colors.
            ObjectAnimator animator = (ObjectAnimator) AnimatorInflater
                    .loadAnimator(context, DrawableIds.item_removal);
            animator.setTarget(binding.getRoot());
            animator.setEvaluator(new ArgbEvaluator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // Status controls are hidden while the row fades out.
                    binding.warningIcon.setVisibility(View.GONE);
                    binding.approveButton.setVisibility(View.GONE);
                    binding.statusColor.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animator.cancel();

                    if (listener != null) {
                        // Reports the time clock id so the owner can drop the row. Nothing is
                        // reported when no listener is set.
                        listener.onRemoved(timeClock.getId());
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) { }

                @Override
                public void onAnimationRepeat(Animator animator) { }
            });
            animator.start();
        } else {
            // A row whose approval changed under a filter that no longer matches it stays, dimmed.
            binding.getRoot().setAlpha(statusChanged ? 0.5f : 1f);
            binding.timeIn.setText(timeInText);
            binding.timeOut.setText(timeOutText);
            binding.duration.setText(durationText);

            binding.positionName.setText(
                    position == null ? context.getString(ResourceIds.no_position) : position.getName());

            if (timeClock.hasWarning()) {
                binding.warningIcon.setVisibility(View.VISIBLE);
            } else {
                binding.warningIcon.setVisibility(View.GONE);
            }

            int color;
            // Only finished entries can be approved or unapproved, so the button is hidden while
            // the out stamp is 0.
            if (timeClock.getOutTStamp() == 0) {
                color = ContextCompat.getColor(context, ColorIds.clocked_in);
                binding.approveButton.setVisibility(View.GONE);
            } else {
                binding.approveButton.setVisibility(View.VISIBLE);
                // An approved entry offers "unapprove", and an unapproved one offers "approve".
                if (timeClock.isTimeClockApproved()) {
                    color = ContextCompat.getColor(context, ColorIds.approved);
                    binding.approveButton.setTextColor(ContextCompat.getColor(context, ColorIds.approved_button_text));
                    binding.approveButton.setText(context.getString(ResourceIds.unapprove));
                } else {
                    color = ContextCompat.getColor(context, ColorIds.not_approved);
                    binding.approveButton.setTextColor(ContextCompat.getColor(context, ColorIds.accent));
                    binding.approveButton.setText(context.getString(ResourceIds.approve));
                }
            }

            if (!TextUtils.isEmpty(breakText) && timeClock.getOutTStamp() != 0) {
                binding.breakContainer.setVisibility(View.VISIBLE);
                binding.breakTime.setText(breakText);
            } else {
                binding.breakContainer.setVisibility(View.GONE);
            }

            binding.status.setText(statusText);
            binding.statusColor.setVisibility(View.VISIBLE);
            binding.statusColor.setBackgroundColor(color);
            binding.employeeName.setText(employeeItem.getEmployee().getDisplayFirstLast());
            // The listener is attached on each bind, so itemPosition is the position at bind time.
            // It requests the opposite of the current flag: an approved entry sends approve=false.
            // The id is sent as a string.
            binding.approveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onApprovalChanged(timeClock.getEmployeeId(), String
                                        .valueOf(timeClock.getId()),
                                !timeClock.isTimeClockApproved(), itemPosition);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public TimeClockRowBinding initializeViewBinding(@NonNull View view) {
        return TimeClockRowBinding.bind(view);
    }

    public TimeClock getTimeClock() {
        return timeClock;
    }

    public void setTimeClock(Context context, TimeClock timeClock) {
        this.timeClock = timeClock;

        int color;
        // The color picked here tints only the label part of statusText. bind chooses the strip
        // color on its own.
        if (timeClock.getOutTStamp() == 0) {
            color = ContextCompat.getColor(context, ColorIds.clocked_in);
            statusLabel = context.getString(ResourceIds.clocked_in);
        } else {
            if (timeClock.isTimeClockApproved()) {
                color = ContextCompat.getColor(context, ColorIds.accent);
                statusLabel = context.getString(ResourceIds.approved);
            } else {
                color = ContextCompat.getColor(context, ColorIds.not_approved);
                statusLabel = context.getString(ResourceIds.not_approved);
            }
        }

        // With label "Approved" (8 characters) and hours "7.5", the text is "Approved 7.5" and
        // characters 0 to 7 are colored.
        statusText = buildColoredText(statusLabel, " " + hoursText, color);
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public EmployeeItem getEmployeeItem() {
        return employeeItem;
    }

    public void setEmployeeItem(EmployeeItem employeeItem) {
        this.employeeItem = employeeItem;
    }

    public void setTimeInText(String timeInText) {
        this.timeInText = timeInText;
    }

    public void setTimeOutText(String timeOutText) {
        this.timeOutText = timeOutText;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public void setHoursText(String hoursText) {
        this.hoursText = hoursText;
    }

    public void setBreakText(String breakText) {
        this.breakText = breakText;
    }

    public void setRemoving(boolean removing) {
        this.removing = removing;
    }

    public void setStatusChanged(boolean statusChanged) {
        this.statusChanged = statusChanged;
    }

    public void setListener(TimeClockListener listener) {
        this.listener = listener;
    }

    /**
     * The span covers [0, firstText.length()). SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
     * either edge from taking the color.
     */
    public final Spannable buildColoredText(String firstText, String secondText, @ColorInt int color) {
        Spannable spannable = new SpannableString(firstText + secondText);
        spannable.setSpan(new ForegroundColorSpan(color), 0, firstText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
