/*
 * Binds one row of a conversation list and lets the row travel through a Parcel. In
 * ConversationManager.INBOX_MODE the row shows the sender's photo and name. In any other mode it
 * shows the first individual's photo and a comma-joined list of positions, then individuals. Read
 * state picks plain or bold type, and in inbox mode also greys subject and message. Callers set
 * the fields before bind; bind dereferences mConversation directly, so it must be set.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;

import com.zensato.app.core.manager.ConversationManager;
import com.zensato.app.core.model.Conversation;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.ConversationItemBinding;
import com.zensato.apps.humandroid.ui.ColorPalette;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

import java.util.List;

/**
 * Conversation row; in inbox mode it shows the sender, otherwise the recipients
 * (positions and individuals).
 */
public class ConversationItem extends Item<ConversationItemBinding> implements Parcelable {
    private static final String DELIMITER = ", ";

    private int mMode;
    private Conversation mConversation;
    private EmployeeItem mSender;
    private List<Position> mPositions;
    private List<EmployeeItem> mIndividuals;
    /**
     * Drives only the row background and is not written to the Parcel, so an item rebuilt from one
     * starts unselected.
     */
    private boolean mSelected;

    public ConversationItem() {
    }

    public Conversation getConversation() {
        return mConversation;
    }

    /**
     * Must read in the order writeToParcel writes: mode, conversation, sender, positions,
     * individuals. A list written as null comes back as null from createTypedArrayList.
     */
    protected ConversationItem(Parcel in) {
        mMode = in.readInt();
        mConversation = in.readParcelable(Conversation.class.getClassLoader());
        mSender = in.readParcelable(EmployeeItem.class.getClassLoader());
        mPositions = in.createTypedArrayList(Position.CREATOR);
        mIndividuals = in.createTypedArrayList(EmployeeItem.CREATOR);
    }

    public static final Creator<ConversationItem> CREATOR = new Creator<ConversationItem>() {
        @Override
        public ConversationItem createFromParcel(Parcel in) {
            return new ConversationItem(in);
        }

        @Override
        public ConversationItem[] newArray(int size) {
            return new ConversationItem[size];
        }
    };

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setConversation(Conversation conversation) {
        mConversation = conversation;
    }

    public void setSender(EmployeeItem sender) {
        mSender = sender;
    }

    public void setPositions(List<Position> positions) {
        mPositions = positions;
    }

    public void setIndividuals(List<EmployeeItem> individuals) {
        mIndividuals = individuals;
    }

    public void setSelected(boolean isSelected) {
        mSelected = isSelected;
    }

    public boolean isSelected() {
        return mSelected;
    }

    @Override
    public void bind(ConversationItemBinding viewBinding, int position) {
        Context context = viewBinding.getRoot().getContext();

        // Both branches set a colour because a recycled view may still carry the background of a
        // previous row.
        if (mSelected) {
            viewBinding.rootRelative.setBackgroundColor(ContextCompat.getColor(context,
                    R.color.selection_color));
        } else {
            viewBinding.rootRelative.setBackgroundColor(ContextCompat.getColor(context,
                    R.color.white));
        }

        if (mMode == ConversationManager.INBOX_MODE) {
            UiHelper.loadImageWithPlaceholder(context, mSender.getImageUrl(),
                    mSender.getEmployee().getEmployeeFirstLastName(), viewBinding.employeeImage,
                    ColorPalette.getColorForId(context, mSender.getFirstPositionColor()));
            viewBinding.employeeName.setText(mSender != null ? mSender.getEmployee()
                    .getDisplayFirstLast() : "");
        } else {

            // Only the first individual's photo is shown; with no individuals the default avatar
            // is used even when positions exist.
            if (mIndividuals != null && mIndividuals.size() > 0) {
                UiHelper.loadImageWithPlaceholder(context, mIndividuals.get(0).getImageUrl(),
                        mIndividuals.get(0).getEmployee().getEmployeeFirstLastName(),
                        viewBinding.employeeImage, ColorPalette.getColorForId(context,
                                mIndividuals.get(0).getFirstPositionColor()));

            } else {
                viewBinding.employeeImage.setImageResource(R.drawable.avatar);
            }

            // Entries are joined with DELIMITER. For positions "Cook", "Host" and individual "Ann
            // Lee" the text is "Cook, Host, Ann Lee"; with no positions it is just "Ann Lee".
            String combined = "";
            if (mPositions != null) {
                for (int i = 0; i < mPositions.size(); i++) {
                    if (i > 0) {
                        combined += DELIMITER;
                    }
                    combined += mPositions.get(i).getName();
                }
            }

            // The separator between the two groups is added only when position text was
            // written and there are individuals to follow it.
            if (!TextUtils.isEmpty(combined) && mIndividuals != null && !mIndividuals.isEmpty()) {
                combined += DELIMITER;
            }

            if (mIndividuals != null) {
                for (int i = 0; i < mIndividuals.size(); i++) {
                    if (i > 0) {
                        combined += DELIMITER;
                    }
                    combined += mIndividuals.get(i).getEmployee().getDisplayFirstLast();
                }
            }

            viewBinding.employeeName.setText(combined);
        }

        // Time, type weight and colours below apply in both modes; unread conversations get a bold
        // name and subject.
        viewBinding.conversationTime.setText(DateViewUtils.formatMonthDayTime(context, mConversation
                .getSentTS()));
        viewBinding.employeeName.setTypeface(mConversation.isRead() ? Typeface.DEFAULT :
                Typeface.DEFAULT_BOLD);
        viewBinding.conversationSubject.setTypeface(mConversation.isRead() ? Typeface.DEFAULT :
                Typeface.DEFAULT_BOLD);

        int subjectTextColor = ContextCompat.getColor(context, R.color.black);
        int messageTextColor;

        // In inbox mode a read conversation greys both subject and message, and an unread one
        // shows both in black. Other modes always use black for the subject and the sentbox colour
        // for the message.
        if (mMode == ConversationManager.INBOX_MODE) {
            if (mConversation.isRead()) {
                subjectTextColor = ContextCompat.getColor(context, R.color.text_light_gray);
            }
            messageTextColor = subjectTextColor;
        } else {
            subjectTextColor = ContextCompat.getColor(context, R.color.black);
            messageTextColor = ContextCompat.getColor(context, R.color.sentbox_message_text);
        }

        viewBinding.conversationSubject.setTextColor(subjectTextColor);
        viewBinding.conversationSubject.setText(mConversation.getSubject());

        viewBinding.conversationText.setTextColor(messageTextColor);
        viewBinding.conversationText.setText(mConversation.getMessage());
    }

    @Override
    public int getLayout() {
        return R.layout.conversation_item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable stores each object's class name so the reader can rebuild it with the class
     * loader passed in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMode);
        dest.writeParcelable(mConversation, flags);
        dest.writeParcelable(mSender, flags);
        dest.writeTypedList(mPositions);
        dest.writeTypedList(mIndividuals);
    }
}
