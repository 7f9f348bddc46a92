/*
 * Displays one training comment with the author's name, the comment text and its creation date. It
 * also loads the author's photo, using a placeholder built from the name and tinted with the
 * author's first position color. Both comment and employeeItem must be set before bind, which
 * reads them without null checks.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zensato.app.core.deserialization.training.TrainingComment;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.databinding.TrainingCommentBinding;
import com.zensato.apps.humandroid.ui.ColorResolver;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.viewbinding.BindableItem;

public class TrainingCommentItem extends BindableItem<TrainingCommentBinding> {

    public TrainingComment comment;
    public EmployeeItem employeeItem;

    @Override
    public int getLayout() {
        return StringIds.item_training_comment;
    }

    @Override
    public void bind(TrainingCommentBinding binding, int i) {
        final Context context = binding.getRoot().getContext();

        binding.employeeName.setText(employeeItem.getEmployee().getDisplayFirstLast());
        binding.commentText.setText(comment.getText());

        String dateText = DateViewUtils.formatDateTime(context, comment.getCreated());
        binding.commentDate.setText(dateText);

        // The placeholder takes the first/last name and the color resolved from the employee's
        // first position color, so an author without a photo still gets a distinct avatar.
        UiHelper.loadImageWithPlaceholder(context, employeeItem.getImageUrl(),
                employeeItem.getEmployee().getEmployeeFirstLastName(), binding.employeeImage,
                ColorResolver.resolveColor(context, employeeItem.getFirstPositionColor()));
    }

    @NonNull
    @Override
    public TrainingCommentBinding initializeViewBinding(@NonNull View view) {
        return TrainingCommentBinding.bind(view);
    }

    public void setComment(TrainingComment comment) {
        this.comment = comment;
    }

    public EmployeeItem getEmployeeItem() {
        return employeeItem;
    }

    public void setEmployeeItem(EmployeeItem employeeItem) {
        this.employeeItem = employeeItem;
    }
}
