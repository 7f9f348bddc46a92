/*
 * Shows the first post of the RecyclerItem passed to setMessages on the dashboard. As with the
 * other dashboard cards, status moves from 0 to 1 when data is set, and bind defers to
 * UiUtils.loadShimmerOrShake before doing anything else. With no entries, only the empty-list
 * message and the title view stay visible. Otherwise the first entry, if it is a WallPostItem,
 * fills the avatar, author name, time, title and body. The see-more button hands off to
 * BottomNavigationMainActivity.openMessages when the view's context is that activity.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.util.StringUtil;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity;
import com.zensato.apps.humandroid.databinding.DashboardMessageWallBinding;
import com.zensato.apps.humandroid.ui.ColorPalette;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

/**
 * This item represents the message wall message on the dashboard
 *
 */
public class DashboardMessageWall extends Item<DashboardMessageWallBinding> {

    /**
     * Stays 0 until setMessages is called, then becomes 1.
     */
    private int status = 0;
    private RecyclerItem mMessages;

    @Override
    public void bind(final DashboardMessageWallBinding viewBinding, int position) {
        if (!UiUtils.loadShimmerOrShake(viewBinding.content, viewBinding.emptyView,
                viewBinding.shimmerViewContainer, status)) return;

        final Context ctx = viewBinding.getRoot().getContext();

        viewBinding.seeMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In any host other than BottomNavigationMainActivity the tap does nothing.
                if (ctx instanceof BottomNavigationMainActivity) {
                    ((BottomNavigationMainActivity) ctx).openMessages(-1, false);
                }
            }
        });

        // With zero entries the header and body are hidden, but the title view is set visible
        // alongside the empty-list message.
        if (mMessages.getItemCount() == 0) {

            viewBinding.emptyListMessage.setVisibility(View.VISIBLE);
            viewBinding.messageHeader.setVisibility(View.GONE);
            viewBinding.message.setVisibility(View.GONE);
            viewBinding.messageTitle.setVisibility(View.VISIBLE);

        } else {
            viewBinding.emptyListMessage.setVisibility(View.GONE);

            viewBinding.messageHeader.setVisibility(View.VISIBLE);

            // Only the first entry is used. If it is not a WallPostItem, the header is made
            // visible but none of its fields are set in this bind.
            Item item = mMessages.getItem(0);
            if (item instanceof WallPostItem) {
                WallPostItem wallPostItem = (WallPostItem) item;

                EmployeeItem employeeItem = wallPostItem.getEmployeeItem();
                // If there is an employee object in the item returned string will be employee first and last name else employee no info
                UiHelper.loadImageWithPlaceholder(
                        ctx,
                        employeeItem.getImageUrl(),
                        employeeItem.getEmployee() != null ? employeeItem.getEmployee().getEmployeeFirstLastName() : ctx.getString(R.string.employee_no_info),
                        viewBinding.employeeAvatar,
                        ColorPalette.getColorForId(ctx, employeeItem.getFirstPositionColor()));

                // A missing employee falls back to the same no-info string that the avatar call
                // receives.
                viewBinding.employeeName.setText(employeeItem.getEmployee() != null ? employeeItem.getEmployee().getDisplayFirstLast() : ctx.getString(R.string.employee_no_info));
                viewBinding.messageTime.setText(DateViewUtils.formatMonthDayTime(ctx, wallPostItem.getWallPost().getPostTS()));
                String title = wallPostItem.getWallPost().getTitleFormatted();
                // TextUtils.isEmpty covers both null and "", so a post without a title or without
                // a body hides that row instead of leaving it blank.
                viewBinding.messageTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                viewBinding.messageTitle.setText(StringUtil.getFromHtml(title));
                String post = wallPostItem.getWallPost().getPost();
                viewBinding.message.setVisibility(TextUtils.isEmpty(post) ? View.GONE : View.VISIBLE);
                viewBinding.message.setText(post);
                // LinkMovementMethod makes any link spans in the body text respond to taps.
                viewBinding.message.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Stores the passed RecyclerItem itself and marks the card as loaded; later changes to that
     * object show on the next bind.
     */
    public void setMessages(RecyclerItem item) {
        status = 1;
        mMessages = item;
    }

    @Override
    public int getLayout() {
        return R.layout.dashboard_message_wall;
    }
}
