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

import com.zensato.app.core.manager.ConversationManager;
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
import com.zensato.apps.humandroid.adapter.items.ConversationItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.presenter.ConversationPresenter;
import com.zensato.apps.humandroid.ui.ColorResolver;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import com.xwray.groupie.Item;

import java.util.ArrayList;
import java.util.Iterator;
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

    /**
     * Conversation rows of the inbox or sent box (InboxOutboxFragment): built with no content,
     * the adapter shows the ConversationItems added to it, filtered by read state, with a
     * selection. allItems holds every added row, shownItems those the filter lets through.
     */
    public List<Item> allItems;
    public List<Item> shownItems;

    public ConversationAdapter() {
        allItems = new ArrayList<>();
        shownItems = new ArrayList<>();
    }

    /**
     * The rows fill one column whatever the count.
     */
    public void setSpanCount(int spanCount) {
    }

    public Item getItem(int position) {
        return shownItems.get(position);
    }

    public void addItems(RecyclerItem items) {
        int start = shownItems.size();
        for (int i = 0; i < items.getItemCount(); i++) {
            allItems.add(items.getItem(i));
            shownItems.add(items.getItem(i));
        }
        notifyItemRangeInserted(start, items.getItemCount());
    }

    /**
     * Filter 1 shows every row, 2 the read and 3 the unread ones; the sent box is never filtered.
     */
    public void applyFilter(int mode, int filter) {
        shownItems.clear();
        for (Item item : allItems) {
            boolean read = ((ConversationItem) item).getConversation().isRead();
            if (mode != ConversationManager.INBOX_MODE || filter == 1 || (filter == 2 && read) || (filter == 3 && !read)) {
                shownItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        ConversationItem item = (ConversationItem) shownItems.get(position);
        item.setSelected(!item.isSelected());
        notifyItemChanged(position);
    }

    public int getSelectedCount() {
        return getSelectedConversations().size();
    }

    /**
     * The conversation ids of the selected rows.
     */
    public List<Long> getSelectedConversations() {
        List<Long> ids = new ArrayList<>();
        for (Item item : allItems) {
            if (((ConversationItem) item).isSelected()) {
                ids.add(((ConversationItem) item).getConversation().getConversation());
            }
        }
        return ids;
    }

    public void deselectItems() {
        for (Item item : allItems) {
            ((ConversationItem) item).setSelected(false);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        allItems.clear();
        shownItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Drops the selected rows, then filters the rest again.
     */
    public void deleteSelectedItems(int filter, int mode) {
        Iterator<Item> rows = allItems.iterator();
        while (rows.hasNext()) {
            if (((ConversationItem) rows.next()).isSelected()) {
                rows.remove();
            }
        }
        applyFilter(mode, filter);
    }

    @Override
    public int getItemViewType(int position) {
        return shownItems != null ? shownItems.get(position).getLayout() : 0;
    }

    @Override
    public int getItemCount() {
        if (shownItems != null) {
            return shownItems.size();
        }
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
        if (shownItems != null) {
            Item item = shownItems.get(position);
            item.bind(item.initializeViewBinding(holder.itemView), position);
            return;
        }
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
        if (shownItems != null) {
            // A conversation row: the view type is the row's layout.
            return new ConversationViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false));
        }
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
