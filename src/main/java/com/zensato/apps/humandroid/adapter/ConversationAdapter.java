package com.zensato.apps.humandroid.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zensato.app.core.model.Conversation;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.app.core.util.StringHelper;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.presenter.ConversationPresenter;
import com.zensato.apps.humandroid.ui.ColorResolver;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.util.List;

/**
 * Adapter for showing a list of conversations
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder> {
    public ConversationPresenter presenter;
    public List<Conversation> conversations;
    public Context context;
    public PermissionsManager permissions;
    public ItemClickListener<EmployeeItem> employeeClickListener;

    /**
     * Create adapter with default content
     * @param context Context used for resources and functions
     * @param conversations Default content
     */
    public ConversationAdapter(Context context, List<Conversation> conversations,
                               ConversationPresenter presenter, PermissionsManager permissions,
                               ItemClickListener<EmployeeItem> employeeClickListener) {
        this.context = context;
        // The list is kept, not copied. prependConversations adds to it, so it must be modifiable.
        this.conversations = conversations;
        this.presenter = presenter;
        this.permissions = permissions;
        this.employeeClickListener = employeeClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return conversations == null ? 0 : conversations.size();
    }

    /**
     * Prepend new message at the start of the conversation list
     * @param newConversations Messages to prepend
     */
    public void prependConversations(List<Conversation> newConversations) {
        // An empty batch returns early, so no empty range is notified.
        if(newConversations.size() == 0) {
            return;
        }
        conversations.addAll(0, newConversations);
        // A range insert at 0 shifts the existing rows instead of rebinding them all.
        notifyItemRangeInserted(0, newConversations.size());
    }

    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int position) {
        Conversation conversation = this.conversations.get(position);

        // Participants arrive through the callback, which writes into this holder's views.
        presenter.loadParticipants(conversation.getSenderId(), conversation.getPositions(),
                conversation.getIndividuals(), new ConversationPresenter.ParticipantsCallback() {
                    @Override
                    public void onParticipantsLoaded(EmployeeItem ei, String names) {
                        // The result is dropped while the activity reports itself unavailable, so
                        // no views are touched.
                        if(context instanceof BaseActivity
                                && ((BaseActivity)context).isUnavailable()) {
                            return;
                        }

                        // An unknown sender falls back to the no-info item, so the row still gets
                        // a name and an avatar.
                        if(ei == null) {
                            ei = EmployeeItem.getNoInfoItem(context);
                        }

                        UiHelper.loadImageWithPlaceholder(context, ei.getImageUrl(),
                                ei.getEmployee().getEmployeeFirstLastName(), holder.avatar,
                                ColorResolver.resolveColor(context, ei.getFirstPositionColor()));
                        holder.nameText.setText(ei.getEmployee().getDisplayFirstLast());
                        // ei is reassigned above, so the lambda needs this final copy.
                        final EmployeeItem employeeItem = ei;
                        holder.employeeArea.setOnClickListener(view
                                -> onEmployeeClicked(employeeItem, view));
                    }

                    @Override
                    public void onParticipantsFailed() {
                        // Resets the avatar and name so a reused holder does not show the previous
                        // row's sender.
                        holder.avatar.setImageResource(StyleIds.defaultAvatar);
                        holder.nameText.setText("");
                    }

                    public final void onEmployeeClicked(EmployeeItem emplItem, View view) {
                        // Clicks on employees the role resolver denies access to are ignored.
                        if(!permissions.getRoleResolver()
                                .canViewEmployee(emplItem.getEmployee().getId())) {
                            return;
                        }

                        employeeClickListener.onItemClicked(emplItem);
                    }
                });

        // Show the whole message in the message text color
        SpannableString spannableString = new SpannableString(StringHelper.toHtml(conversation.getMessage()));
        // The span covers the whole text, from 0 to its length.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ColorIds.messageTextColor)),
                0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.messageText.setText(spannableString);

        // Urls should be linkified and clickable
        Linkify.addLinks(holder.messageText, Linkify.ALL);
        // Without a movement method, the links added above would not respond to taps.
        holder.messageText.setMovementMethod(LinkMovementMethod.getInstance());

        holder.timeText.setText(DateViewUtils.formatDateTime(context, conversation.getSentTS()));
    }

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(StringIds.conversationItem, parent, false);

        return new ConversationViewHolder(itemView);
    }

    /**
     * Conversation holder view
     */
    public static class ConversationViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nameText;
        public TextView timeText;
        public TextView messageText;
        public View employeeArea;

        public ConversationViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(ResourceIds.employeeImage);
            nameText = itemView.findViewById(ResourceIds.employeeName);
            timeText = itemView.findViewById(ResourceIds.conversationTime);
            messageText = itemView.findViewById(ResourceIds.conversationMessage);
            employeeArea = itemView.findViewById(ResourceIds.employeeArea);
        }
    }
}
