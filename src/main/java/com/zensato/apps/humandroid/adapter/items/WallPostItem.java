/*
 * Shows one wall post in a Groupie list and wires up its actions. The constructor captures the
 * post, its author, a listener and, once only, the business settings and the current employee from
 * preferences. bind uses these to fill the text and avatar, decide whether the reply and delete
 * icons appear, and start the matching screen or callback on a tap. selectMessage only raises a
 * flag, which the next bind turns into a highlighted background.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.WallPost;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.app.core.util.StringUtil;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.NewMessageActivity;
import com.zensato.apps.humandroid.adapter.AdapterItemListener;
import com.zensato.apps.humandroid.databinding.WallPostItemViewBinding;
import com.zensato.apps.humandroid.presenter.WallPresenter;
import com.zensato.apps.humandroid.ui.ColorPalette;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

import javax.inject.Inject;

public class WallPostItem extends Item<WallPostItemViewBinding> {

    @Inject
    WallPresenter mWallPresenter;

    private WallPost mWallPost;
    private EmployeeItem mEmployeeItem;
    private boolean mLocked;
    private int mWallPostRepliesSize;
    private AdapterItemListener<EmployeeItem> mListener;
    private AdminBusinessResponse mResponse;
    private Employee mCurrent;
    /**
     * Set by selectMessage and never cleared in this class, so a selected item stays highlighted
     * on every later bind.
     */
    private boolean mIsSelected;

    public WallPostItem(@NonNull WallPost wallPost, EmployeeItem employeeItem, boolean locked, @NonNull AdapterItemListener<EmployeeItem> listener) {
        this.mWallPost = wallPost;
        this.mEmployeeItem = employeeItem;
        this.mLocked = locked;
        this.mWallPostRepliesSize = 0;
        this.mListener = listener;
        // The business settings and the current employee are read once here, so bind keeps using
        // these snapshots even if the preferences change later.
        this.mResponse = PrefHelper.getBusinessPrefs();
        this.mCurrent = PrefHelper.getCurrentEmployee();
        this.mIsSelected = false;
    }

    public WallPost getWallPost() {
        return mWallPost;
    }

    public EmployeeItem getEmployeeItem() {
        return mEmployeeItem;
    }

    public boolean isLocked() {
        return mLocked;
    }

    public void setWallPostRepliesSize(int wallPostRepliesSize) {
        this.mWallPostRepliesSize = wallPostRepliesSize;
    }

    public int getWallPostRepliesSize() {
        return mWallPostRepliesSize;
    }

    @Override
    public void bind(@NonNull WallPostItemViewBinding binding, int position) {
        final Context context = binding.getRoot().getContext();

        UiHelper.loadImageWithPlaceholder(
                context,
                mEmployeeItem.getImageUrl(),
                mEmployeeItem.getEmployee().getEmployeeFirstLastName(),
                binding.employeeImage,
                ColorPalette.getColorForId(context, mEmployeeItem.getFirstPositionColor())
        );

        binding.messageTime.setText(DateViewUtils.formatMonthDayTime(context, mWallPost.getPostTS()));
        binding.employeeName.setText(mEmployeeItem == null ? "" : mEmployeeItem.getEmployee().getDisplayFirstLast());

        // An empty title or body hides its view with GONE so it takes no space; the text is still
        // set from the HTML-formatted value.
        binding.messageTitle.setVisibility(TextUtils.isEmpty(mWallPost.getTitleFormatted()) ? View.GONE : View.VISIBLE);
        binding.messageTitle.setText(StringUtil.getFromHtml(mWallPost.getTitleFormatted()));

        binding.messageText.setVisibility(TextUtils.isEmpty(mWallPost.getPostFormatted()) ? View.GONE : View.VISIBLE);
        binding.messageText.setText(StringUtil.getFromHtml(mWallPost.getPostFormatted()));
        // Lets links in the rendered HTML body respond to taps.
        binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());

        // INVISIBLE rather than GONE keeps the lock icon's space, so the row does not shift
        // between sticky and normal posts.
        binding.lockImage.setVisibility(mWallPost.getSticky() ? View.VISIBLE : View.INVISIBLE);

        // Replying is offered only when the business setting allows staff comments. The tap opens
        // NewMessageActivity in reply mode, with the post's title and id as extras.
        if (!mResponse.getStaffLeaveComments()) {
            binding.replyImage.setVisibility(View.GONE);
        } else {
            binding.replyImage.setVisibility(View.VISIBLE);
            binding.replyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, NewMessageActivity.class);
                    intent.putExtra("key_is_reply", true);
                    intent.putExtra("key_message_title", mWallPost.getTitleFormatted());
                    intent.putExtra("key_message_id", mWallPost.getId());
                    context.startActivity(intent);
                }
            });


        }

        // Delete is shown when the post has no author item, when the current employee may modify
        // or supervise, or when the current employee wrote the post.
        if (mEmployeeItem == null || Employee.checkModifyOrSupervise(mCurrent) || mEmployeeItem.getEmployee().equals(mCurrent)) {
            binding.deleteImage.setVisibility(View.VISIBLE);
            // The else branch keeps the reply icon's own layout params in its tag. Restoring them
            // here matters because a recycled view may still carry the end-aligned params set for
            // an earlier post.
            if (binding.replyImage.getTag() instanceof RelativeLayout.LayoutParams) {
                binding.replyImage.setLayoutParams((RelativeLayout.LayoutParams) binding.replyImage.getTag());
            }
            binding.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  // The delete request goes to the hosting context only if it implements the
                  // delete listener, passing the post id and false; otherwise the tap does
                  // nothing.
                  if (context instanceof WallPresenter.DeleteMessageListener) {
                      ((WallPresenter.DeleteMessageListener) context).deleteMessage(mWallPost.getId(), false);
                  }
                }
            });
        } else {
            binding.deleteImage.setVisibility(View.GONE);
            // Saving the params only while the tag is empty keeps the layout's original params in
            // the tag, not the replacement set below on an earlier bind.
            if (binding.replyImage.getTag() == null) {
                binding.replyImage.setTag(binding.replyImage.getLayoutParams());
            }

            // Without the delete icon, the reply icon moves to the parent's end with an 8dp end
            // margin; at a density of 2.0 that margin is 16 pixels.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            lp.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics()));
            binding.replyImage.setLayoutParams(lp);
        }

        binding.employeeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClicked(mEmployeeItem);
            }
        });

        // The background follows the flag set by selectMessage; setting the flag changes nothing
        // on screen until the item is bound again.
        binding.wallPost.setBackgroundColor(ContextCompat.getColor(context,
                mIsSelected ? R.color.action_required_orange : R.color.white));
    }

    public long getWallPostId() {
        return mWallPost.getId();
    }

    @Override
    public int getLayout() {
        return R.layout.wall_post_item_view;
    }

    public void selectMessage() {
        this.mIsSelected = true;
    }
}
