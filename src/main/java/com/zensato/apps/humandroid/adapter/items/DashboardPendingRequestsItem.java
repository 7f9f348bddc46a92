/*
 * Shows a count badge and a message for one kind of pending item on the dashboard, chosen by the
 * type constant passed to setType. Setting the count through setNumberOfPendingRequests also moves
 * status to 1, which bind hands to UiUtils.loadShimmerOrShake before drawing. The badge color
 * depends on the count and the type, and the message text depends on the type. A tap on the card
 * routes to a screen in BottomNavigationMainActivity according to the type. For
 * TYPE_MANAGE_REQUESTS the number is replaced by a notification icon.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity;
import com.zensato.apps.humandroid.databinding.DashboardPendingRequestsItemBinding;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

/**
 * This item represents the pending requests on the dashboard
 *
 */
public class DashboardPendingRequestsItem extends Item<DashboardPendingRequestsItemBinding> {

    /**
     * For the message and the tap, any value other than TYPE_REQUESTS, TYPE_MESSAGES or
     * TYPE_MANAGE_REQUESTS falls into the final else branches, so it behaves like
     * TYPE_PENDING_LEAVE.
     */
    public static final int TYPE_REQUESTS = 1;
    public static final int TYPE_MESSAGES = 2;
    public static final int TYPE_PENDING_LEAVE = 3;

    public static final int TYPE_MANAGE_REQUESTS = 4;
    /**
     * Counts above this show the plenty_requests string instead of a number: 99 shows "99", while
     * 100 shows the string.
     */
    private static final int NOTIFICATION_THRESHOLD = 99;

    private int status = 0;
    private int mNumberOfPendingRequests;
    /**
     * Defaults to 0 if setType is never called. 0 matches no constant, so it gets the primary
     * badge color and the leave message and tap.
     */
    private int mType;


    @Override
    public void bind(final DashboardPendingRequestsItemBinding viewBinding, int position) {
        if (!UiUtils.loadShimmerOrShake(viewBinding.content, viewBinding.emptyView,
                viewBinding.shimmerViewContainer, status)) return;

        final Context context = viewBinding.getRoot().getContext();

        int colorId;
        String pendingNumber;

        // A zero count is always gray. Otherwise the color is orange for requests, the leave color
        // for pending leave, and the primary color for messages, manage requests and any other
        // type.
        if (mNumberOfPendingRequests == 0) {
            colorId = R.color.notification_gray_color;

        } else {
            switch (mType) {
                case TYPE_REQUESTS:
                    colorId = R.color.notification_orange;
                    break;
                case TYPE_PENDING_LEAVE:
                    colorId = R.color.leave_color;
                    break;
                default:
                    colorId = R.color.colorPrimary;
                    break;
            }
        }

        // If the layout is for manage employee request set the notification icon
        if(mType == TYPE_MANAGE_REQUESTS){
            // Hide number if there are any
            viewBinding.pendingNumber.setVisibility(View.GONE);
            //Show notification icon
            viewBinding.notificationIcon.setVisibility(View.VISIBLE);
            // Set empty string to the number
            pendingNumber = "";
        }else{
            // Show the number of request if there are
            viewBinding.pendingNumber.setVisibility(View.VISIBLE);
            //Hide notification icon
            viewBinding.notificationIcon.setVisibility(View.GONE);
            // The badge color is applied only on the numbered path; the manage type shows the icon
            // instead.
            DateViewUtils.setBackgroundColor(viewBinding.pendingNumber, ContextCompat.getColor(context, colorId));
            // Set the pending number
            pendingNumber = mNumberOfPendingRequests <= NOTIFICATION_THRESHOLD ? String.valueOf(mNumberOfPendingRequests) : context.getString(R.string.plenty_requests);
        }

        // For the manage type the text is set to an empty string, which clears any number bound to
        // this view earlier.
        viewBinding.pendingNumber.setText(pendingNumber);

        String pendingMessage;
        if(mType == TYPE_REQUESTS){
            // getQuantityString picks the plural form from the first count argument and formats
            // the second into the text, so the count is passed twice.
            pendingMessage = context.getResources().getQuantityString(R.plurals.pending_requests, mNumberOfPendingRequests, mNumberOfPendingRequests);
        } else if(mType == TYPE_MANAGE_REQUESTS){
            pendingMessage = context.getString(R.string.you_have_manage_requests);
        }
        else if(mType == TYPE_MESSAGES){
            pendingMessage = context.getResources().getQuantityString(R.plurals.number_messages, mNumberOfPendingRequests, mNumberOfPendingRequests);
        } else {
            pendingMessage = context.getResources().getQuantityString(R.plurals.number_leaves, mNumberOfPendingRequests, mNumberOfPendingRequests);
        }

        viewBinding.pendingNumberMessage.setText(pendingMessage);

        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing unless the context is BottomNavigationMainActivity. Requests and
                // manage requests share one call and differ only in its flag.
                if (context instanceof BottomNavigationMainActivity) {
                    if (mType == TYPE_REQUESTS) {
                        ((BottomNavigationMainActivity) context).showDropTradeRelease(/*Show all employee request for admins*/false);
                    } else if(mType == TYPE_MESSAGES){
                        ((BottomNavigationMainActivity) context).openMessages(-1, true);
                    } else if(mType == TYPE_MANAGE_REQUESTS){
                        ((BottomNavigationMainActivity) context).showDropTradeRelease(/*Show all employee request for admins*/true);
                    } else {
                        ((BottomNavigationMainActivity) context).openLeave();
                    }
                }
            }
        });
    }

    public int getNumberOfPendingRequests() {
        return mNumberOfPendingRequests;
    }

    /**
     * Only this setter marks the card loaded; setType leaves status alone. Both values are read
     * only inside bind, so they can be set in either order before it runs.
     */
    public void setNumberOfPendingRequests(int numberOfPendingRequests) {
        status = 1;
        mNumberOfPendingRequests = numberOfPendingRequests;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    @Override
    public int getLayout() {
        return R.layout.dashboard_pending_requests_item;
    }
}
