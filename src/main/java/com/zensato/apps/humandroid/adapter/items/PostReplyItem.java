/*
 * Shows a single reply under a wall post, built from the reply, its author's EmployeeItem and a
 * listener. bind loads the author avatar with a name-based placeholder tinted by position color,
 * then shows the time, the name and the comment with tappable links. It also decides whether a
 * delete control appears, based on the signed-in employee read at construction. Tapping the avatar
 * opens staff details when settings allow, and selectMessage highlights the row on its next bind.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.content.Intent;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.PostReply;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.app.core.util.SettingsUtil;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity;
import com.zensato.apps.humandroid.adapter.AdapterItemListener;
import com.zensato.apps.humandroid.databinding.PostReplyItemViewBinding;
import com.zensato.apps.humandroid.presenter.WallPresenter;
import com.zensato.apps.humandroid.ui.ColorPalette;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

public class PostReplyItem extends Item<PostReplyItemViewBinding> {
    private PostReply mPostReply;
    private EmployeeItem mEmployeeItem;
    private Employee mCurrent;
    private AdapterItemListener<EmployeeItem> mListener;
    private boolean mIsSelected;

    public PostReplyItem(PostReply postReply,
                         EmployeeItem employee,
                         AdapterItemListener<EmployeeItem> listener) {
        mPostReply = postReply;
        mEmployeeItem = employee;
        mListener = listener;
        // The current employee is read once here, so a later change of signed-in employee does not
        // affect the rights check in bind.
        mCurrent = PrefHelper.getCurrentEmployee();
        mIsSelected = false;
    }

    public PostReply getPostReply() {
        return mPostReply;
    }

    public EmployeeItem getEmployeeItem() {
        return mEmployeeItem;
    }

    @Override
    public void bind(final PostReplyItemViewBinding viewBinding, int position) {
        final Context context = viewBinding.getRoot().getContext();
        UiHelper.loadImageWithPlaceholder(
                context,
                mEmployeeItem.getImageUrl(),
                mEmployeeItem.getEmployee().getEmployeeFirstLastName(),
                viewBinding.employeeImage,
                ColorPalette.getColorForId(context, mEmployeeItem.getFirstPositionColor())
        );

        viewBinding.messageTime.setText(
                DateViewUtils.formatMonthDayTime(context, mPostReply.getReplyTS())
        );

        viewBinding.employeeName.setText(
                mEmployeeItem == null?
                    "" :
                    mEmployeeItem.getEmployee().getDisplayFirstLast()
        );

        viewBinding.commentText.setText(mPostReply.getCommentFormatted());
        // LinkMovementMethod makes links inside the formatted comment respond to taps.
        viewBinding.commentText.setMovementMethod(LinkMovementMethod.getInstance());

        // Delete is hidden only when there is an author item, the current employee can neither
        // modify nor supervise, and the author is someone else; a supervisor, the author, or a
        // reply with no author item all see it.
        if(mEmployeeItem != null &&
           !Employee.checkModifyOrSupervise(mCurrent) &&
           !mEmployeeItem.getEmployee().equals(mCurrent)) {
            viewBinding.deleteImage.setVisibility(View.GONE);
        } else {
            viewBinding.deleteImage.setVisibility(View.VISIBLE);
            viewBinding.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion is handed to the hosting context only if it implements
                    // DeleteMessageListener, which receives the reply id along with true.
                    if(context instanceof WallPresenter.DeleteMessageListener) {
                        ((WallPresenter.DeleteMessageListener)context).deleteMessage(mPostReply.getId(), true);
                    }
                }
            });
        }

        viewBinding.employeeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens details only for a known author that settings allow; an empty placeholder
                // item shows a snackbar instead of launching a screen with no data.
                if(mEmployeeItem != null && SettingsUtil.canOpenEmployeeDetails(mEmployeeItem.getEmployee())) {
                    if(mEmployeeItem.isEmptyItem()) {
                        Snackbar.make(viewBinding.getRoot(), context.getString(R.string.no_data_for_employee), Snackbar.LENGTH_LONG).show();
                        return;
                    }

                    Intent intent = StaffDetailsActivity.newIntent(context, mEmployeeItem.getEmployee().getId());
                    context.startActivity(intent);
                }
            }
        });

        // The orange highlight comes from mIsSelected, which only selectMessage sets, so a
        // selected row stays highlighted for the life of this item.
        viewBinding.postReply.setBackgroundColor(
                ContextCompat.getColor(
                        context,
                        mIsSelected ? R.color.action_required_orange : R.color.white
                )
        );
    }

    public long getPosReplytId() {
        return mPostReply.getId();
    }

    /**
     * Only flips the flag; the caller must rebind or notify the adapter for the highlight to
     * appear.
     */
    public void selectMessage() {
        mIsSelected = true;
    }

    @Override
    public int getLayout() {
        return R.layout.post_reply_item_view;
    }
}
