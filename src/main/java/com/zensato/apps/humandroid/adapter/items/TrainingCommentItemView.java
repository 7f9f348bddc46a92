/*
 * Renders one training comment in a Groupie list. The caller fills the item through its two
 * setters. bind then copies the commenter's display name, the comment text and its formatted
 * creation time into the layout's views, and loads the commenter's avatar.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import androidx.annotation.NonNull;

import com.zensato.app.core.deserialization.training.TrainingComment;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.TrainingCommentItemViewBinding;
import com.zensato.apps.humandroid.ui.ColorPalette;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

public class TrainingCommentItemView extends Item<TrainingCommentItemViewBinding> {
    private TrainingComment mTrainingComment;

    private EmployeeItem mEmployee;

    public TrainingCommentItemView() {
    }

    /**
     * Both the comment and the employee must be set before the item is bound, because each is
     * dereferenced here without a check.
     */
    @Override
    public void bind(@NonNull TrainingCommentItemViewBinding binding, int position) {
        Context context = binding.getRoot().getContext();

        binding.usernameCommenter.setText(mEmployee.getEmployee().getDisplayFirstLast());
        binding.commentText.setText(mTrainingComment.getText());
        binding.commentTime.setText(DateViewUtils.formatMonthDayTime(context, mTrainingComment.getCreated()));

        // The avatar falls back to a placeholder built from the employee's first and last name,
        // tinted with the palette color for their first position.
        UiHelper.loadImageWithPlaceholder(
                context,
                mEmployee.getImageUrl(),
                mEmployee.getEmployee().getEmployeeFirstLastName(),
                binding.commenterAvatar,
                ColorPalette.getColorForId(context, mEmployee.getFirstPositionColor())
        );
    }

    @Override
    public int getLayout() {
        return R.layout.training_comment_item_view;
    }

    public TrainingComment getTrainingComment() {
        return mTrainingComment;
    }

    public void setTrainingComment(TrainingComment trainingComment) {
        this.mTrainingComment = trainingComment;
    }

    public EmployeeItem getEmployee() {
        return mEmployee;
    }

    public void setEmployee(EmployeeItem employee) {
        this.mEmployee = employee;
    }
}
